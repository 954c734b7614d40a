/*
 * Callback for an asynchronous request: onSuccess receives an untyped result and onError a
 * message.
 */
package com.myapp.android.askForDoubts.interfaces;

public interface ApiCallBackTwoMethod {
    void onSuccess(Object resource);
    void onError(String displayableString);
}

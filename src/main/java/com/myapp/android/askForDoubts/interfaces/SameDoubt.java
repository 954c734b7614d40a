/*
 * Callback fired when a doubt is clicked, with its position and a source string.
 */
package com.myapp.android.askForDoubts.interfaces;

import com.myapp.android.askForDoubts.model.DoubtsModel;

public interface SameDoubt {
    void doubtClick(DoubtsModel category,int position,String from);
}

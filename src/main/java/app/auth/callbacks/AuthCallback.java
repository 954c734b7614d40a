/*
 * Single-method callback that reports an authentication step has finished.
 */
package app.auth.callbacks;

public interface AuthCallback {

  void onFinished();
}

/*
 * Single-method callback that reports an operation finished, with a boolean result.
 */
package app.launcher;

public interface CompletionCallback {

  void onCompleted(boolean result);
}

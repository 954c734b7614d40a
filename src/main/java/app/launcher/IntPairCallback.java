/*
 * Callback that receives a pair of integers whenever a range changes.
 */
package app.launcher;

public interface IntPairCallback {

  void onRangeChanged(int first, int second);
}

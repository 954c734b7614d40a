/*
 * Adapts a Kotlin one-argument function to a LiveData Observer. Each changed value is passed to
 * the function unchanged.
 */
package app.launcher;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class LambdaObserver implements Observer<Object> {
  public final Function1 callback;

  public LambdaObserver(Function1 callback) {
    this.callback = callback;
  }

  @Override
  public final void onChanged(Object value) {
    this.callback.invoke(value);
  }
}

/*
 * LiveData Observer that forwards each changed value to the wrapped Kotlin one-argument function.
 * It behaves the same as LambdaObserver.
 */
package app.stepper.observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class StepperObserver implements Observer<Object> {
  public final Function1 callback;

  public StepperObserver(Function1 callback) {
    this.callback = callback;
  }

  @Override
  public final void onChanged(Object value) {
    this.callback.invoke(value);
  }
}

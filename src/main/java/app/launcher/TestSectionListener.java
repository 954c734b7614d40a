package app.launcher;

import com.myapp.android.testSerise.model.TestSection;

/**
 * Callback for a section click, with three int values.
 */
public interface TestSectionListener {

  void onClickSectionItem(TestSection section, int firstValue, int secondValue, int thirdValue);
}

package app.launcher;

import com.myapp.android.testSerise.model.TestSection;

/**
 * Callback for a section click: the section opened, the section left and the question to open.
 */
public interface TestSectionListener {

  void onClickSectionItem(TestSection section, int newSectionPos, int oldSectionPos, int newQuePos);
}

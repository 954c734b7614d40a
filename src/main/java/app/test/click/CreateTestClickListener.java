/*
 * A click listener that calls CheckValidation on the CreateTestFragmentThree it was given when
 * created, so a tapped view runs that fragment's validation.
 */
package app.test.click;

import android.view.View;

import com.myapp.android.createTest.fragment.CreateTestFragmentThree;

public final class CreateTestClickListener implements View.OnClickListener {
    public final CreateTestFragmentThree fragment;

    @Override
    public final void onClick(View view) {
        fragment.CheckValidation();
    }

    public CreateTestClickListener(CreateTestFragmentThree fragment) {
        this.fragment = fragment;
    }
}

/*
 * Switches the concept screen back to its light look when clicked, mirroring
 * DarkThemeClickListener. It resets the stored theme colour to 0 and reapplies the theme to the
 * web view. It swaps which selector shows the highlight colour and paints the next-concept bar
 * white with dark text.
 */
package app.courses.handlers;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.myapp.android.R;
import com.myapp.android.courses.activity.Concept_newActivity;

public final class LightThemeClickListener implements View.OnClickListener {

    public final Concept_newActivity activity;

    public LightThemeClickListener(Concept_newActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        Concept_newActivity activity = this.activity;

        // In themeColor, 0 marks the light theme, while the dark listener stores R.color.black.
        activity.themeColor = 0;
        activity.applyTheme(activity.webView, 0);

        activity.lightThemeView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimaryDark));

        activity.darkThemeView.setBackgroundColor(Color.parseColor("#333333"));

        activity.nextConceptView.setBackgroundResource(R.color.white);
        ((TextView) activity.nextConceptView.findViewById(R.id.nameLabel)).setTextColor(Color.parseColor("#000000"));
        ((TextView) activity.nextConceptView.findViewById(R.id.chapterNameTxt)).setTextColor(Color.parseColor("#000000"));
        ((AppCompatImageView) activity.nextConceptView.findViewById(R.id.nextImageView)).clearColorFilter();
    }


}

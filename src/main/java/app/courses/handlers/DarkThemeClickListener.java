/*
 * Switches the concept screen to its dark look when clicked, changing state that lives on the
 * activity rather than here. It records black as the theme colour and reapplies the theme to the
 * web view. It marks the dark selector as active and the light one as inactive. It then recolours
 * the next-concept bar, its two labels and its arrow icon.
 */
package app.courses.handlers;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.myapp.android.R;
import com.myapp.android.courses.activity.Concept_newActivity;

public final class DarkThemeClickListener implements View.OnClickListener {

    public final Concept_newActivity activity;

    public DarkThemeClickListener(Concept_newActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // Stored on the activity as the current theme; LightThemeClickListener resets it to 0.
        activity.themeColor = R.color.black;

        activity.applyTheme(activity.webView, R.color.black);

        // The dark selector gets the highlight colour while the light one gets a fixed neutral
        // colour, showing which option is active.
        activity.darkThemeView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimaryDark));

        activity.lightThemeView.setBackgroundColor(Color.parseColor("#F2F2F2"));

        activity.nextConceptView.setBackgroundResource(R.color.black);
        ((TextView) activity.nextConceptView.findViewById(R.id.nameLabel)).setTextColor(Color.parseColor("#ffffff"));
        ((TextView) activity.nextConceptView.findViewById(R.id.chapterNameTxt)).setTextColor(Color.parseColor("#ffffff"));
        ((AppCompatImageView) activity.nextConceptView.findViewById(R.id.nextImageView)).setColorFilter(Color.parseColor("#ffffff"));
    }
}

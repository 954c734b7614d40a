/*
 * Handles taps on a ThemeActivity's bottom navigation bar by switching on the tapped menu item id.
 * Four ids (home, library, live class, downloads) swap the fragment in the activity's nav
 * controller and record the choice in the activity's shared currentNavItem index, so a repeat tap
 * on the current destination can be refused. The other ids open SubCatActivity with extras, open a
 * social link through openUrl, or show the contact bottom sheet. The boolean returned tells the
 * view whether to mark the tapped item as selected.
 */
package app.subcat.data;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.myapp.android.R;
import com.myapp.android.model.theme.HomeTab;
import com.myapp.android.theme.activity.SubCatActivity;
import com.myapp.android.theme.activity.ThemeActivity;
import com.myapp.android.databinding.ActivityThemeBinding;
import app.util.AppUtils;
import app.validity.SocialLinks;
import kotlin.jvm.internal.Intrinsics;
import app.extensions.AppExtensions;

public final class BottomNavItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Activity whose nav controller, binding and currentNavItem are read or written on taps; fixed
     * at construction.
     */
    public final ThemeActivity activity;

    public BottomNavItemListener(ThemeActivity themeActivity) {
        this.activity = themeActivity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        ThemeActivity themeActivity = this.activity;
        Intrinsics.checkNotNullParameter(themeActivity, "this$0");
        Intrinsics.checkNotNullParameter(item, "it");
        // Items that open SubCatActivity or an external link return true without changing
        // currentNavItem. Only the four in-place destinations update that index.
        switch (item.getItemId()) {
            case R.id.currentAffair:
                // If the activity has no current-affairs tab, only a toast is shown, but the
                // handler still returns true.
                HomeTab homeTab = themeActivity.getHomeTab();
                if (homeTab != null) {
                    Intent intent = new Intent(themeActivity, SubCatActivity.class);
                    // The tab's id, revert_api, type and title go to SubCatActivity as extras,
                    // together with is_wild set to true.
                    intent.putExtra("is_wild", true);
                    intent.putExtra("tab_id", homeTab.id);
                    intent.putExtra("revert_api", homeTab.revert_api);
                    intent.putExtra("tab_type", homeTab.type);
                    intent.putExtra("tab_name", homeTab.title);
                    themeActivity.startActivity(intent);
                    // Each startActivity in this listener is followed by the same
                    // activity_in/activity_out pair, which replaces the default transition.
                    themeActivity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                } else {
                    AppExtensions.showToast(themeActivity, "Please Attach Current Affairs In Browse Mode Section");
                }
                return true;

            case R.id.contactUs:
                AppUtils.showContactBottomSheet(themeActivity);
                return true;

            case R.id.createTest:
                Intent intent2 = new Intent(themeActivity, SubCatActivity.class);
                intent2.putExtra("title", themeActivity.getString(R.string.create_test));
                // The isHomeType code is passed as a string; createTest, doubts and feeds differ
                // only in this code and in the title.
                intent2.putExtra("isHomeType", "1092");
                themeActivity.startActivity(intent2);
                themeActivity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                return true;

            case R.id.doubts:
                Intent intent3 = new Intent(themeActivity, SubCatActivity.class);
                intent3.putExtra("title", "Doubts");
                intent3.putExtra("isHomeType", "1090");
                themeActivity.startActivity(intent3);
                themeActivity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                return true;

            case R.id.downloadFragment:
                // Index 4 marks downloads as current, so a repeat tap returns false and nothing is
                // navigated.
                if (themeActivity.currentNavItem == 4) {
                    return false;
                }
                // Only downloads passes an argument bundle, with is_nav set to true; the other
                // three destinations navigate with null arguments.
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_nav", true);
                // All four in-place cases use this order: prepareNavigation, then the
                // currentNavItem update, then navigate.
                themeActivity.prepareNavigation();
                themeActivity.currentNavItem = 4;
                themeActivity.getNavController().navigate(R.id.downloadFragment, bundle);
                return true;

            case R.id.feeds:
                Intent intent4 = new Intent(themeActivity, SubCatActivity.class);
                intent4.putExtra("title", themeActivity.getString(R.string.jobs));
                intent4.putExtra("isHomeType", "1091");
                themeActivity.startActivity(intent4);
                themeActivity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                return true;

            case R.id.homefrgament:
                // Example: after a My Library tap currentNavItem is 2, so a home tap passes this
                // check, sets 0 and navigates, and a second home tap returns false.
                if (themeActivity.currentNavItem == 0) {
                    return false;
                }
                themeActivity.prepareNavigation();
                themeActivity.currentNavItem = 0;
                themeActivity.getNavController().navigate(R.id.homefrgament, null);
                return true;

            case R.id.myLibrary:
                if (themeActivity.currentNavItem == 2) {
                    return false;
                }
                themeActivity.prepareNavigation();
                themeActivity.currentNavItem = 2;
                themeActivity.getNavController().navigate(R.id.myLibrary, null);
                return true;

            case R.id.myLiveClass:
                if (themeActivity.currentNavItem == 3) {
                    return false;
                }
                themeActivity.prepareNavigation();
                themeActivity.currentNavItem = 3;
                themeActivity.getNavController().navigate(R.id.myLiveClass, null);
                return true;

            case R.id.telegram:
                // The link is read from SocialLinks on each tap and checked first, so a null link
                // throws here before openUrl is reached.
                String telegramLink = SocialLinks.telegram;
                Intrinsics.checkNotNullExpressionValue(telegramLink, "telegram");
                themeActivity.openUrl(telegramLink);
                return true;

            case R.id.whatsapp:
                // Both entries of the colour list are black, so the same colour applies whichever
                // of the two state sets matches; nothing in this handler restores the earlier
                // tint.
                ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{-16842912}, new int[]{16842912}},
                        new int[]{themeActivity.getColor(R.color.black),
                                themeActivity.getColor(R.color.black)});
                ActivityThemeBinding themeBinding = themeActivity.getBinding();
                // A null binding makes this check throw before the tint is applied.
                Intrinsics.checkNotNull(themeBinding);
                themeBinding.bottomNavView.setItemIconTintList(colorStateList);
                ActivityThemeBinding themeBinding2 = themeActivity.getBinding();
                Intrinsics.checkNotNull(themeBinding2);
                themeBinding2.bottomNavView.setItemTextColor(colorStateList);
                // After recolouring the bar, this opens the same contact sheet as contactUs.
                AppUtils.showContactBottomSheet(themeActivity);
                return true;

            case R.id.youtube:
                String youtubeLink = SocialLinks.youtube;
                Intrinsics.checkNotNullExpressionValue(youtubeLink, "youtube");
                themeActivity.openUrl(youtubeLink);
                return true;

            // Any other id returns false, so the selection is left unchanged.
            default:
                return false;
        }
    }
}

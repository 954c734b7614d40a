/*
 * Runs the action for one menu entry of a ThemeActivity, chosen by the entry's type_code string.
 * Depending on the code it opens PDF downloads, live tests, translation, purchase history, the
 * help desk or a details page for terms, privacy or about. Other codes open the store page, share
 * the app, show the contact sheet, open a radio archive in a web view, open a web page in the
 * browser, or start the logout confirmation. A null code or one not listed does nothing.
 */
package app.subcat.data;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.myapp.android.R;
import com.myapp.android.appDetailsDesc.AppDetailsActivity;
import com.myapp.android.helpDesk.HelpDeskActivity;
import com.myapp.android.home.model.Menu;
import com.myapp.android.learning_activities.air.AirWebViewActivity;
import com.myapp.android.learning_activities.translator.TransaltionActivity;
import com.myapp.android.liveTest.activity.MyAppLiveTestActivity;
import com.myapp.android.pdfvideodownload.activity.activity.ViewPagerPdfDownloadActivity;
import com.myapp.android.purchasehistory.PurchaseHistoryNewActivity;
import com.myapp.android.theme.activity.ThemeActivity;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MenuActionRunnable implements Runnable {

    /**
     * Its type_code selects the action and is read once per run.
     */
    public final Menu menu;

    public final ThemeActivity activity;

    public MenuActionRunnable(Menu menu, ThemeActivity themeActivity) {
        this.menu = menu;
        this.activity = themeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Menu menu = this.menu;
        ThemeActivity themeActivity = this.activity;
        Intrinsics.checkNotNullParameter(menu, "$menu");
        Intrinsics.checkNotNullParameter(themeActivity, "this$0");
        String type_code = menu.getType_code();
        if (type_code != null) {
            // The switch uses String.hashCode, and each case rechecks equals because different
            // strings can share a hash; a hash match with another string just returns. Example: a
            // single digit hashes to its char code, so "1" is 49, and "15" is 49*31+53 = 1572.
            switch (type_code.hashCode()) {
                case 49:
                    if (type_code.equals("1")) {
                        AppUtils.startActivityWithAnim(new Intent(themeActivity, ViewPagerPdfDownloadActivity.class), themeActivity);
                        return;
                    }
                    return;
                case 50:
                    if (type_code.equals("2")) {
                        AppUtils.openPlayStore(themeActivity);
                        return;
                    }
                    return;
                case 51:
                    if (type_code.equals("3")) {
                        // An empty Bundle is attached, so the intent carries an extras object that
                        // has no keys.
                        AppUtils.startActivityWithAnim(new Intent(themeActivity, MyAppLiveTestActivity.class).putExtras(new Bundle()), themeActivity);
                        return;
                    }
                    return;
                case 52:
                    if (type_code.equals("4")) {
                        // Cases that call startActivity directly add the activity_in/activity_out
                        // pair themselves. Cases that use AppUtils.startActivityWithAnim leave the
                        // transition to that helper. Code 28 keeps the default transition.
                        themeActivity.startActivity(new Intent(themeActivity, TransaltionActivity.class));
                        themeActivity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                        return;
                    }
                    return;
                case 53:
                    if (type_code.equals("5")) {
                        AppUtils.showContactBottomSheet(themeActivity);
                        return;
                    }
                    return;
                case 54:
                    if (type_code.equals("6")) {
                        AppUtils.shareApp(themeActivity);
                        return;
                    }
                    return;
                case 55:
                    if (type_code.equals("7")) {
                        Intent intent = new Intent(themeActivity, AirWebViewActivity.class);
                        intent.putExtra("title", "All India Radio");
                        intent.putExtra("url", "https://newsonair.gov.in/Audio-Archive-Search.aspx");
                        themeActivity.startActivity(intent);
                        themeActivity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                        return;
                    }
                    return;
                // Code 8 and every code not listed either reach default or fail equals, so they do
                // nothing.
                case 57:
                    if (type_code.equals("9")) {
                        // The activity registers itself as the logout callback before the dialog
                        // opens, and both strings are resolved and checked for null first.
                        themeActivity.setLogoutInterface(themeActivity);
                        String string = themeActivity.getString(R.string.logout_confirmation_message);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.logout_confirmation_message)");
                        String string2 = themeActivity.getString(R.string.logout_title);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.logout_title)");
                        // The message string is passed before the title string.
                        themeActivity.exitLogoutDialog(themeActivity, string, string2);
                        return;
                    }
                    return;
                case 1572:
                    if (type_code.equals("15")) {
                        themeActivity.startActivity(new Intent(themeActivity, PurchaseHistoryNewActivity.class));
                        themeActivity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                        return;
                    }
                    return;
                case 1599:
                    if (type_code.equals("21")) {
                        // Codes 21, 22 and 23 all open AppDetailsActivity and differ only in the
                        // title and api_url extras.
                        Intent intent2 = new Intent(themeActivity, AppDetailsActivity.class);
                        intent2.putExtra("title", "Terms of Service");
                        intent2.putExtra("api_url", "https://api.appbackend.example/index.php/api/master_hit/terms");
                        themeActivity.startActivity(intent2);
                        themeActivity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                        return;
                    }
                    return;
                case 1600:
                    if (type_code.equals("22")) {
                        Intent intent3 = new Intent(themeActivity, AppDetailsActivity.class);
                        intent3.putExtra("title", "Privacy Policy");
                        intent3.putExtra("api_url", "https://api.appbackend.example/index.php/api/master_hit/policies");
                        themeActivity.startActivity(intent3);
                        themeActivity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                        return;
                    }
                    return;
                case 1601:
                    if (type_code.equals("23")) {
                        Intent intent4 = new Intent(themeActivity, AppDetailsActivity.class);
                        intent4.putExtra("title", "About");
                        intent4.putExtra("api_url", "https://api.appbackend.example/index.php/api/master_hit/about");
                        themeActivity.startActivity(intent4);
                        themeActivity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                        return;
                    }
                    return;
                case 1603:
                    if (type_code.equals("25")) {
                        themeActivity.startActivity(new Intent(themeActivity, HelpDeskActivity.class));
                        themeActivity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                        return;
                    }
                    return;
                case 1606:
                    if (type_code.equals("28")) {
                        // This is an implicit VIEW intent, so the system picks the app that
                        // handles it. If no app can, startActivity throws
                        // ActivityNotFoundException.
                        themeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.bookshop.example/")));
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}

/*
 * Success callback for a pending Firebase Dynamic Link on the splash screen. It reads the link and
 * rewrites it from an optional Base64 "data" parameter. It then picks a target type from the first
 * recognized id parameter and copies the matching parameters into public fields of SplashScreen.
 * It only writes fields and starts no navigation itself. A link with no recognized key leaves
 * every target field as it was, except that a null parentId becomes empty.
 */
package app.login.deeplink;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.myapp.android.login.activity.SplashScreen;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

public final class SplashDeepLinkHandler implements OnSuccessListener {

    public final SplashScreen splashScreen;

    public SplashDeepLinkHandler(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onSuccess(Object obj) {
        SplashScreen splash = this.splashScreen;
        // The task result is cast to PendingDynamicLinkData. A null result leaves targetUrl null,
        // so no field is written.
        PendingDynamicLinkData pendingData = (PendingDynamicLinkData) obj;
        Objects.requireNonNull(splash);
        Uri targetUrl = null;
        if (pendingData != null) {
            targetUrl = pendingData.getLink();
            // The "data" parameter carries Base64-encoded query parameters
            if (targetUrl != null && targetUrl.getBooleanQueryParameter("data", false)) {
                // Malformed Base64 makes decode throw IllegalArgumentException, which the catch
                // below does not handle.
                byte[] decode = Base64.decode(targetUrl.getQueryParameter("data"), 0);
                try {
                    // The decoded text is appended after "?" on a fixed base URL, so its key=value
                    // pairs become this Uri's query parameters and the original link's parameters
                    // are dropped. For example, decoded "testcourseid=5&topicid=9" yields
                    // testcourseid 5 and topicid 9.
                    targetUrl = Uri.parse("https://links.example/?" + new String(decode, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // If converting the bytes to a string fails, targetUrl keeps the original
                    // link.
                    e.printStackTrace();
                }
            }
        }
        if (targetUrl != null) {
            // Keys are tried in a fixed order and the first one present wins: postid, maincouseid,
            // maincouseidlive, maincouseidjw, mainpdfid, then testcourseid. A link carrying both
            // postid and testcourseid therefore opens as a post.
            if (targetUrl.getBooleanQueryParameter("postid", false)) {
                splash.postId = targetUrl.getQueryParameter("postid");
                splash.targetType = "post";
            } else if (targetUrl.getBooleanQueryParameter("maincouseid", false)) {
                splash.targetType = "course";
                splash.courseId = targetUrl.getQueryParameter("maincouseid");
                // isCombo is stored as the raw parameter and is null when the key is absent.
                splash.isCombo = targetUrl.getQueryParameter("iscombo");
                // Only this branch turns a missing parent id into "" directly; the other branches
                // may store null, which the check after the chain handles.
                splash.parentId = targetUrl.getQueryParameter("parentcourseid") == null ? "" : targetUrl.getQueryParameter("parentcourseid");
            } else if (targetUrl.getBooleanQueryParameter("maincouseidlive", false)) {
                SplashScreen splashScreen = splash;
                splashScreen.targetType = "video";
                // In this branch and the ones that follow, a missing parameter is stored as null,
                // because getQueryParameter returns null for absent keys.
                splashScreen.courseId = targetUrl.getQueryParameter("maincouseidlive");
                SplashScreen splashScreen2 = splash;
                splashScreen2.fileId = targetUrl.getQueryParameter("fieldid");
                SplashScreen splashScreen3 = splash;
                splashScreen3.topicId = targetUrl.getQueryParameter("topicid");
                SplashScreen splashScreen4 = splash;
                splashScreen4.tileType = targetUrl.getQueryParameter("tile_type");
                SplashScreen splashScreen5 = splash;
                splashScreen5.folderId = targetUrl.getQueryParameter("folderid");
                SplashScreen splashScreen6 = splash;
                // extractRevertApi receives the whole link string, after any "data" rewrite,
                // rather than a single parameter.
                splashScreen6.revertApi = splashScreen6.extractRevertApi(targetUrl.toString());
                SplashScreen splashScreen7 = splash;
                splashScreen7.tileId = targetUrl.getQueryParameter("tileid");
                SplashScreen splashScreen8 = splash;
                splashScreen8.parentId = targetUrl.getQueryParameter("parentid");
            } else if (targetUrl.getBooleanQueryParameter("maincouseidjw", false)) {
                // Unlike the live-video, pdf and test branches, this branch leaves folderId
                // untouched, so it keeps any earlier value.
                SplashScreen splashScreen9 = splash;
                splashScreen9.targetType = "jwvideo";
                splashScreen9.courseId = targetUrl.getQueryParameter("maincouseidjw");
                SplashScreen splashScreen10 = splash;
                splashScreen10.fileId = targetUrl.getQueryParameter("fieldid");
                SplashScreen splashScreen11 = splash;
                splashScreen11.topicId = targetUrl.getQueryParameter("topicid");
                SplashScreen splashScreen12 = splash;
                splashScreen12.tileType = targetUrl.getQueryParameter("tile_type");
                SplashScreen splashScreen13 = splash;
                splashScreen13.revertApi = splashScreen13.extractRevertApi(targetUrl.toString());
                SplashScreen splashScreen14 = splash;
                splashScreen14.tileId = targetUrl.getQueryParameter("tileid");
                SplashScreen splashScreen15 = splash;
                splashScreen15.parentId = targetUrl.getQueryParameter("parentid");
            } else if (targetUrl.getBooleanQueryParameter("mainpdfid", false)) {
                SplashScreen splashScreen16 = splash;
                splashScreen16.targetType = "pdf";
                splashScreen16.courseId = targetUrl.getQueryParameter("mainpdfid");
                SplashScreen splashScreen17 = splash;
                splashScreen17.fileId = targetUrl.getQueryParameter("fieldid");
                SplashScreen splashScreen18 = splash;
                splashScreen18.topicId = targetUrl.getQueryParameter("topicid");
                SplashScreen splashScreen19 = splash;
                splashScreen19.tileType = targetUrl.getQueryParameter("tile_type");
                SplashScreen splashScreen20 = splash;
                splashScreen20.folderId = targetUrl.getQueryParameter("folderid");
                SplashScreen splashScreen21 = splash;
                splashScreen21.revertApi = splashScreen21.extractRevertApi(targetUrl.toString());
                SplashScreen splashScreen22 = splash;
                splashScreen22.tileId = targetUrl.getQueryParameter("tileid");
                SplashScreen splashScreen23 = splash;
                splashScreen23.parentId = targetUrl.getQueryParameter("parentid");
            } else if (targetUrl.getBooleanQueryParameter("testcourseid", false)) {
                SplashScreen splashScreen24 = splash;
                // This branch reads the same keys as the pdf branch, with testcourseid as the
                // course id.
                splashScreen24.targetType = "test";
                splashScreen24.courseId = targetUrl.getQueryParameter("testcourseid");
                SplashScreen splashScreen25 = splash;
                splashScreen25.fileId = targetUrl.getQueryParameter("fieldid");
                SplashScreen splashScreen26 = splash;
                splashScreen26.topicId = targetUrl.getQueryParameter("topicid");
                SplashScreen splashScreen27 = splash;
                splashScreen27.tileType = targetUrl.getQueryParameter("tile_type");
                SplashScreen splashScreen28 = splash;
                splashScreen28.folderId = targetUrl.getQueryParameter("folderid");
                SplashScreen splashScreen29 = splash;
                splashScreen29.revertApi = splashScreen29.extractRevertApi(targetUrl.toString());
                SplashScreen splashScreen30 = splash;
                splashScreen30.tileId = targetUrl.getQueryParameter("tileid");
                SplashScreen splashScreen31 = splash;
                splashScreen31.parentId = targetUrl.getQueryParameter("parentid");
            }
            // This check runs for any non-null link, even one that matched no key, so parentId is
            // never null after a link has been processed.
            if (splash.parentId == null) {
                splash.parentId = "";
            }
        }
    }
}

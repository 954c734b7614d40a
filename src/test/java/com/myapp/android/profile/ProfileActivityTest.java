/*
 * Drives the profile screen against a local stub backend and checks what reaches the backend's
 * account record. signedIn starts the server, points the app at it through the api.host property
 * and signs in a stored user, and stopBackend undoes this after each test. Each test builds
 * ProfileActivity, waits for its data to load, edits through taps and submits. It then reads the
 * account JSONObject, which the backend store is expected to update in place.
 */
package com.myapp.android.profile;

import static com.myapp.android.Screens.await;
import static com.myapp.android.Screens.click;
import static com.myapp.android.Screens.pickAndCrop;
import static com.myapp.android.Screens.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.myapp.android.R;
import com.myapp.android.model.Userinfo.Data;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.util.AppUtils;
import app.util.PrefsHelper;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private BackendServer backend;
    private JSONObject account;

    @Before
    public void signedIn() throws Exception {
        // Port 0 is passed here, and the port actually in use is read back from port() when
        // api.host is built.
        backend = BackendServer.start(0, "stubs/backend/data.json");
        System.setProperty("api.host", "http://127.0.0.1:" + backend.port());
        // The same token goes into the backend's user record and into preferences, so the backend
        // can match the app's requests to this account.
        account = backend.store().find("users", "mobile", "9876543210").put("jwt", "session-1");
        PrefsHelper.getInstance().editor.putString("jwt", "session-1").commit();
        Data user = new Data();
        user.setMobile("9876543210");
        PrefsHelper.getInstance().saveUser(user);
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.host");
        backend.stop();
        // Clearing the singleton makes the next test start with fresh preferences instead of this
        // test's user.
        PrefsHelper.instance = null;
    }

    @Test
    public void aChangedNameAndAPickedDistrictAreSaved() throws Exception {
        // as the drawer's profile header starts it
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)).setup().get();
        EditText name = profile.findViewById(R.id.nameInputEditText);
        // Waits for the profile fetch to fill the name and for the city list to exist before any
        // picker is used.
        await(() -> name.getText().toString().equals("Asha Verma") && ProfileActivity.cities != null);
        assertEquals("Panipat", ((TextView) profile.findViewById(R.id.subtitleText)).getText().toString());

        name.setText("Asha Sharma");
        click(profile, R.id.captionText);
        // Row 1 of the first list is the state, which the asserts below show is Punjab; the next
        // wait holds until the city list for that state has one entry.
        click(row(profile.getBinding().resultList, 1, View.NO_ID));
        await(() -> ProfileActivity.cities.getData().size() == 1);
        click(profile, R.id.subtitleText);
        click(row(profile.getBinding().resultList, 0, View.NO_ID));
        click(profile, R.id.submitButton);

        // Saving is finished once the locally stored user carries the new name, and only then are
        // the backend fields checked.
        await(() -> "Asha Sharma".equals(PrefsHelper.getInstance().getUser().getName()));
        assertEquals("Asha Sharma", account.getString("name"));
        // The picked city Ludhiana is sent as id 3 along with its state name.
        assertEquals("3", account.getString("city_id"));
        assertEquals("Punjab", account.getString("state"));
        assertEquals("Ludhiana", account.getString("city"));
    }

    @Test
    public void aPickedAndCroppedPhotoIsUploadedAndShownWhenTheProfileReopens() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)).setup().get();
        await(() -> ((EditText) profile.findViewById(R.id.nameInputEditText)).getText().length() > 0
                && ProfileActivity.cities != null);
        click(profile, R.id.userImageLayout);
        shadowOf(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView()).performItemClick(1); // gallery
        // pickAndCrop returns the cropped file the app produced, kept to compare with what the
        // backend received.
        File cropped = pickAndCrop(profile);
        await(() -> AppUtils.currentDialog == null); // the upload's progress closes
        click(profile, R.id.submitButton);

        // An upload URL appears in the record once the submit goes through, and its content must
        // match the cropped file byte for byte.
        await(() -> !account.optString("profile_picture").isEmpty());
        try (InputStream uploaded = new URL(account.getString("profile_picture")).openStream()) {
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), uploaded.readAllBytes());
        }
        // A fresh activity reloads the profile, so the image shown comes from the saved URL rather
        // than the local crop.
        ProfileActivity reopened = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)).setup().get();
        ImageView image = reopened.findViewById(R.id.userImage);
        // the photo the view shows is the one Glide loaded from that URL
        int request = com.bumptech.glide.R.id.glide_custom_view_target_tag;
        await(() -> image.getTag(request) instanceof Request && ((Request) image.getTag(request)).isComplete());
        // Glide's request string names its model, so matching "model=<url>," ties the completed
        // load to the uploaded picture.
        assertTrue(image.getTag(request).toString().contains("model=" + account.getString("profile_picture") + ","));
    }
}

/*
 * Robolectric tests of the doubts hub, run against the StandIn rule's backend. Each test signs in
 * and passes the splash screen. openHub then saves a user, launches the hub activity and waits
 * until both doubt lists have loaded. The tests act on the screens and check both the views and
 * the backend store. current() follows whichever fragment the navigation host shows, so it moves
 * from the hub to the ask form and back. The subjects the splash loads are kept in a static field,
 * which is cleared after each test.
 */
package com.myapp.android.askForDoubts;

import static com.myapp.android.Screens.await;
import static com.myapp.android.Screens.click;
import static com.myapp.android.Screens.leaveSplash;
import static com.myapp.android.Screens.pickAndCrop;
import static com.myapp.android.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.myapp.android.R;
import com.myapp.android.StandIn;
import com.myapp.android.askForDoubts.fragment.DoubtsMainFragment;
import com.myapp.android.login.activity.SplashScreen;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.profile.ProfileActivity;
import com.myapp.android.theme.activity.SubCatActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import app.util.PrefsHelper;
import app.validity.SocialLinks;

@RunWith(RobolectricTestRunner.class)
public class DoubtsTest {

    @Rule
    public final StandIn standIn = new StandIn();
    /**
     * Kept so a test can recreate the activity; hub is then reassigned, because current() reads
     * it.
     */
    private ActivityController<SubCatActivity> hubController;
    private SubCatActivity hub;

    @Before
    public void signedIn() {
        standIn.signIn();
        // the launcher fetches the settings, the doubt subjects among them
        leaveSplash(Robolectric.buildActivity(SplashScreen.class).setup().get());
    }

    @After
    public void forgetSubjects() {
        // The field is static, so without this the subjects of one test would carry into the next.
        SocialLinks.subjectsJson = "";
    }

    /** The doubts hub as the bottom bar's "doubts" item opens it. */
    private DoubtsMainFragment openHub(String name, String email) {
        Data user = new Data();
        // Id "1" is the value the store records in same_by when this user marks a doubt, as
        // sameDoubtFlipsTheMarkAndMovesTheCount checks.
        user.setId("1");
        user.setName(name);
        user.setEmail(email);
        // The user is saved before the activity is built, so it is in place when the hub starts.
        PrefsHelper.getInstance().saveUser(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubCatActivity.class)
                .putExtra("title", "Doubts").putExtra("isHomeType", "1090");
        hubController = Robolectric.buildActivity(SubCatActivity.class, intent).setup();
        hub = hubController.get();
        DoubtsMainFragment main = (DoubtsMainFragment) current();
        // Both lists load asynchronously. Waiting for non-empty adapters means every caller needs
        // a store in which this user has at least one doubt, or the wait cannot succeed.
        await(() -> main.allDoubtsFragment.doubtsAdapter != null && main.allDoubtsFragment.doubtsAdapter.getItemCount() > 0
                && main.myDoubtsFragment.doubtsAdapter != null && main.myDoubtsFragment.doubtsAdapter.getItemCount() > 0);
        return main;
    }

    private Fragment current() {
        // The primary navigation fragment is the screen on top: the hub, or the ask form after the
        // fab is clicked.
        return hub.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theHubShowsAllDoubtsAndMyDoubtsAndTheSubjectFilterNarrowsTheList() {
        DoubtsMainFragment main = openHub("Asha Verma", "asha@mail.example");
        assertEquals("All Doubts", main.binding.tabs.getTabAt(0).getText().toString());
        assertEquals("My Doubts", main.binding.tabs.getTabAt(1).getText().toString());
        // There are three doubts in all, one of them this user's, from the store's seed data.
        assertEquals(3, main.allDoubtsFragment.doubtsAdapter.getItemCount());
        assertEquals(1, main.myDoubtsFragment.doubtsAdapter.getItemCount());
        assertEquals("How does a lens form an image?",
                ((TextView) row(main.myDoubtsFragment.binding.recyclerList, 0, R.id.question)).getText().toString());
        assertEquals("Solved",
                ((TextView) row(main.myDoubtsFragment.binding.recyclerList, 0, R.id.review_status)).getText().toString());

        click(row(main.binding.recyclerView, 2, View.NO_ID)); // Chemistry
        // Picking a subject reloads the list, so the count is awaited rather than read at once.
        await(() -> main.allDoubtsFragment.doubtsAdapter.getItemCount() == 1);
        assertEquals("What is a mole?",
                ((TextView) row(main.allDoubtsFragment.binding.recyclerList, 0, R.id.question)).getText().toString());
    }

    @Test
    public void theSubjectFilterNarrowsTheListOfTheHubRecreated() {
        openHub("Asha Verma", "asha@mail.example");
        // recreate() builds a new activity and new fragments, so the hub and the main fragment are
        // looked up again.
        hub = hubController.recreate().get();
        DoubtsMainFragment main = (DoubtsMainFragment) current();
        await(() -> main.allDoubtsFragment.doubtsAdapter != null && main.allDoubtsFragment.doubtsAdapter.getItemCount() == 3);
        click(row(main.binding.recyclerView, 2, View.NO_ID)); // Chemistry
        await(() -> main.allDoubtsFragment.doubtsAdapter.getItemCount() == 1);
    }

    @Test
    public void sameDoubtFlipsTheMarkAndMovesTheCount() throws Exception {
        DoubtsMainFragment main = openHub("Asha Verma", "asha@mail.example");
        // Row 1 is the doubt the store keeps with id "2". One click marks it: count 1, selected,
        // and same_by holds user "1". A second click unmarks it: count 0 and an empty same_by.
        TextView button = (TextView) row(main.allDoubtsFragment.binding.recyclerList, 1, R.id.sameDoubt);
        assertEquals("Same doubt (0)", button.getText().toString());

        click(button);
        await(() -> "Same doubt (1)".equals(sameDoubtText(main, 1)));
        assertTrue(row(main.allDoubtsFragment.binding.recyclerList, 1, R.id.sameDoubt).isSelected());
        assertEquals("[\"1\"]", standIn.backend.store().find("doubts", "id", "2").getJSONArray("same_by").toString());

        click(row(main.allDoubtsFragment.binding.recyclerList, 1, R.id.sameDoubt));
        await(() -> "Same doubt (0)".equals(sameDoubtText(main, 1)));
        assertFalse(row(main.allDoubtsFragment.binding.recyclerList, 1, R.id.sameDoubt).isSelected());
        assertEquals(0, standIn.backend.store().find("doubts", "id", "2").getJSONArray("same_by").length());

        // a refused mark is told and leaves the list in view
        standIn.backend.store().list("doubts").remove(1);
        click(row(main.allDoubtsFragment.binding.recyclerList, 1, R.id.sameDoubt));
        await(() -> "No such doubt".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, main.allDoubtsFragment.binding.recyclerList.getVisibility());
    }

    @Test
    public void scrollingToTheEndOfAllDoubtsLoadsTheNextPage() throws Exception {
        // Ten more doubts by another user join the three seeded ones. The first page shows 10, and
        // reaching the end loads the other 3, giving 13.
        for (int i = 0; i < 10; i++) {
            standIn.backend.store().add("doubts", new JSONObject().put("user_id", "7").put("subject_id", "1")
                    .put("question", "Question " + i).put("created", "1765000000").put("status", "0"));
        }
        DoubtsMainFragment main = openHub("Asha Verma", "asha@mail.example");
        assertEquals(10, main.allDoubtsFragment.doubtsAdapter.getItemCount());
        // A y far past the content reaches the bottom, whatever the height of the rows.
        main.allDoubtsFragment.binding.scrollView.scrollTo(0, 100000);
        await(() -> main.allDoubtsFragment.doubtsAdapter.getItemCount() == 13);
    }

    private static String sameDoubtText(DoubtsMainFragment main, int position) {
        // The row is looked up again on each call, so the current text of a rebound view is read.
        return ((TextView) row(main.allDoubtsFragment.binding.recyclerList, position, R.id.sameDoubt)).getText().toString();
    }

    @Test
    public void aDoubtAskedWithAPhotoIsListedUnderMyDoubts() throws Exception {
        DoubtsMainFragment main = openHub("Asha Verma", "asha@mail.example");
        click(main.binding.fab);
        // After the fab click, current() is the ask form, not the hub.
        View form = current().requireView();
        ((Spinner) form.findViewById(R.id.spinner)).setSelection(2); // Chemistry
        ((EditText) form.findViewById(R.id.inputEdit)).setText("Why do salts dissolve?");

        // The permissions are granted up front, so choosing a photo goes straight on without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        click(form.findViewById(R.id.addButton));
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(options.getListView()).performItemClick(1); // Choose from Gallery
        pickAndCrop(hub);
        View files = form.findViewById(R.id.recyclerView);
        // One attachment in the form's file list shows that the cropped image was added.
        await(() -> ((androidx.recyclerview.widget.RecyclerView) files).getAdapter().getItemCount() == 1);

        click(form.findViewById(R.id.rootRelative));
        // The form returns to the hub after sending. This user's list grows from 1 to 2, with the
        // new doubt first.
        await(() -> current() instanceof DoubtsMainFragment && main.myDoubtsFragment.doubtsAdapter.getItemCount() == 2);
        assertEquals("Why do salts dissolve?",
                ((TextView) row(main.myDoubtsFragment.binding.recyclerList, 0, R.id.question)).getText().toString());
        assertEquals("Under review",
                ((TextView) row(main.myDoubtsFragment.binding.recyclerList, 0, R.id.review_status)).getText().toString());
        // With three seeded doubts, the new one is stored as id "4". Its subject_id "2" comes from
        // the spinner's third entry.
        JSONObject saved = standIn.backend.store().find("doubts", "id", "4");
        assertEquals("2", saved.getString("subject_id"));
        // The stored image address is fetched for real, which shows the upload reached the
        // backend.
        try (InputStream uploaded = new URL(saved.getString("question_image")).openStream()) {
            assertTrue(uploaded.readAllBytes().length > 0);
        }
    }

    @Test
    public void aUserWithNoNameAndNoEmailFillsTheProfileFirst() {
        DoubtsMainFragment main = openHub("", "");
        click(main.binding.fab);
        // With an empty name and email, the fab starts the profile screen instead of the form, and
        // the hub stays on top.
        assertEquals(ProfileActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertTrue(current() instanceof DoubtsMainFragment);
    }
}

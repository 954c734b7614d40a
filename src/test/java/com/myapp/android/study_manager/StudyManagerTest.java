/*
 * Walks the study manager's goals and sticky-notes screens as a user would, with data kept in the
 * app's Room database. Each test enters a screen through open, which starts StudyManagerActivity,
 * taps an entry and builds whichever activity it asked to start. pickTime and findSwatch drive the
 * time picker and the colour dialog. The goals test also fires the scheduled alarm's intent by
 * hand to check the reminder notification. tearDown restores the default time zone and drops the
 * database singleton so the next test starts from a new instance.
 */
package com.myapp.android.study_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.myapp.android.Screens.await;
import static com.myapp.android.Screens.click;
import static com.myapp.android.Screens.itemCount;
import static com.myapp.android.Screens.row;
import static com.myapp.android.Screens.setLocalTime;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.myapp.android.R;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.study_manager.mygoals.MyGoalsActivity;
import com.myapp.android.study_manager.mygoals.NotificationReceiver;
import com.myapp.android.study_manager.stickyNotes.StickyNotesActivity;
import com.myapp.android.table.MyGoals;
import com.myapp.android.table.StickyNoteTbl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** The study manager's goals and sticky notes, from the home tab's intent on. */
@RunWith(RobolectricTestRunner.class)
public class StudyManagerTest {

    /**
     * Captured when the test instance is created, before the test body runs.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        // Puts back the zone held before the test, so a zone set during it can't affect later
        // tests.
        TimeZone.setDefault(zone);
        MyAppRoom.connectionHolder.close();
        MyAppRoom.connectionHolder = null;
    }

    @Test
    public void goalForALaterTimeIsListedWithItsReminderAlarmAndAPastTimeIsRefused() {
        // The local clock reads 10:00, so 9:30 below is in the past and 10:30 is in the future.
        setLocalTime(10, 0);
        Activity goals = open(R.id.myGoals, MyGoalsActivity.class);
        click(goals, R.id.addIcon);
        ((EditText) goals.findViewById(R.id.txtTitle)).setText("Revise algebra");
        ((EditText) goals.findViewById(R.id.txtDescription)).setText("Chapters 3 and 4");

        // A past time is refused with a toast and not kept, so the submit that follows asks for a
        // time to be chosen.
        pickTime(goals, 9, 30);
        assertEquals("Please select a future time.", ShadowToast.getTextOfLatestToast());
        click(goals, R.id.btnSubmit);
        assertEquals("Choose time", ShadowToast.getTextOfLatestToast());

        pickTime(goals, 10, 30);
        assertEquals("10:30 AM", ((TextView) goals.findViewById(R.id.selectedTimeTv)).getText().toString());
        click(goals, R.id.btnSubmit);
        // The wait first checks that the list is in the layout, then that it holds the one new
        // goal.
        await(() -> goals.findViewById(R.id.stickyRecyclerView) != null
                && itemCount(goals, R.id.stickyRecyclerView) == 1);
        assertEquals("Goal Added Successfully", ShadowToast.getTextOfLatestToast());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) goals.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 10);
        at.set(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // The alarm fires today at exactly 10:30:00.000 local time, built here with seconds and
        // milliseconds zeroed.
        assertEquals(at.getTimeInMillis(), alarm.triggerAtTime);
        // The alarm's pending intent must target NotificationReceiver.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), fired.getComponent().getClassName());

        // the alarm goes off: the receiver posts the reminder
        new NotificationReceiver().onReceive(goals, fired);
        List<Notification> posted = shadowOf((NotificationManager)
                goals.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The notification takes its title and text from the goal's title and description.
        assertEquals("Revise algebra", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Chapters 3 and 4", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aTickedGoalIsCompletedAndACompletedGoalDeleted() {
        MyGoals goal = new MyGoals();
        goal.setTitle("Finish mock test");
        goal.setDescription("Full syllabus");
        goal.setTime("06:00 PM");
        goal.setStatus("0");
        // The pending goal is stored directly with status "0", so the screen lists it on opening.
        MyAppRoom.getInstance().goalDao().insertID(goal);
        Activity goals = open(R.id.myGoals, MyGoalsActivity.class);
        await(() -> itemCount(goals, R.id.stickyRecyclerView) == 1);

        // The delete button on a pending goal's row completes the goal instead of removing it: its
        // status becomes "1", it moves to the done list and the header shows.
        row(goals.findViewById(R.id.stickyRecyclerView), 0, R.id.deleteBtn).performClick();
        await(() -> itemCount(goals, R.id.goalsDoneRecyclerView) == 1);
        assertEquals("Goal completed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("1", MyAppRoom.getInstance().goalDao().getAllGoals().get(0).getStatus());
        assertEquals(View.VISIBLE, goals.findViewById(R.id.headerText).getVisibility());

        // The done section is tapped before its row's delete button is used, and that delete
        // removes the goal from the database.
        click(goals, R.id.doneCvr);
        row(goals.findViewById(R.id.goalsDoneRecyclerView), 0, R.id.deleteBtn).performClick();
        await(() -> itemCount(goals, R.id.goalsDoneRecyclerView) == 0);
        assertTrue(MyAppRoom.getInstance().goalDao().getAllGoals().isEmpty());
    }

    @Test
    public void stickyNoteWithAColourIsSavedEditedAndDeleted() {
        Activity notes = open(R.id.stickyNotes, StickyNotesActivity.class);
        click(notes, R.id.fabAdd);
        ((EditText) notes.findViewById(R.id.txtTitle)).setText("Formulae");
        ((EditText) notes.findViewById(R.id.txtDescription)).setText("a2 - b2 = (a + b)(a - b)");
        // The colour picker opens a dialog whose custom view holds the swatches, and the swatch
        // whose content description is "#64B5F6" is tapped.
        click(notes, R.id.ivColorPicker);
        ViewGroup swatch = (ViewGroup) ((AlertDialog) ShadowDialog.getLatestDialog()).getWindow()
                .getDecorView().findViewById(android.R.id.custom);
        findSwatch(swatch, "#64B5F6").performClick();
        click(notes, R.id.btnSubmit);
        await(() -> notes.findViewById(R.id.recyclerItems) != null && itemCount(notes, R.id.recyclerItems) == 1);
        assertEquals("Notes Inserted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("#64B5F6", MyAppRoom.getInstance().stickyNoteDao().getStickyNotes().get(0).getColorCode());

        // Tapping the row opens the note for editing with its fields filled in.
        row(notes.findViewById(R.id.recyclerItems), 0, View.NO_ID).performClick();
        await(() -> notes.findViewById(R.id.txtTitle) != null);
        assertEquals("Formulae", ((EditText) notes.findViewById(R.id.txtTitle)).getText().toString());
        ((EditText) notes.findViewById(R.id.txtTitle)).setText("Algebra formulae");
        click(notes, R.id.btnSubmit);
        // Still one item after saving, so the edit updated the note instead of adding one, and the
        // colour stayed.
        await(() -> notes.findViewById(R.id.recyclerItems) != null && itemCount(notes, R.id.recyclerItems) == 1);
        StickyNoteTbl saved = MyAppRoom.getInstance().stickyNoteDao().getStickyNotes().get(0);
        assertEquals("Algebra formulae", saved.getTitle());
        assertEquals("#64B5F6", saved.getColorCode());

        // Deleting the last note shows the empty-state text.
        row(notes.findViewById(R.id.recyclerItems), 0, R.id.deleteBtn).performClick();
        await(() -> itemCount(notes, R.id.recyclerItems) == 0);
        assertTrue(MyAppRoom.getInstance().stickyNoteDao().getStickyNotes().isEmpty());
        assertEquals(View.VISIBLE, notes.findViewById(R.id.textEmpty).getVisibility());
    }

    /** Opens the study manager as the home tab "sm1" does and taps one of its entries. */
    private static <T extends Activity> T open(int entry, Class<T> screen) {
        Context context = RuntimeEnvironment.getApplication();
        StudyManagerActivity manager = Robolectric.buildActivity(StudyManagerActivity.class,
                new Intent(context, StudyManagerActivity.class)).setup().get();
        click(manager, entry);
        // Robolectric records the started intent without launching it, so the screen is built here
        // from that exact intent, extras included.
        Intent started = shadowOf(manager).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static void pickTime(Activity activity, int hour, int minute) {
        click(activity, R.id.ivCalendarBtn);
        // The dialog just shown by the calendar button is the time picker.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the picker's callback, such as a toast or
        // label update, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth first through nested view groups and returns the first leaf view whose
     * content description equals colour, or null if none does; groups themselves are never
     * matched.
     */
    private static View findSwatch(ViewGroup grid, String colour) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (child instanceof ViewGroup) {
                View found = findSwatch((ViewGroup) child, colour);
                if (found != null) {
                    return found;
                }
            } else if (colour.contentEquals(child.getContentDescription())) {
                return child;
            }
        }
        return null;
    }
}

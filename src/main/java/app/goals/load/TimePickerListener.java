/*
 * Validates a time picked in a TimePickerDialog for the add-goal fragment. The chosen hour and
 * minute are placed on today's date and then compared against two bounds supplied by the caller,
 * currentTime and minTime. Only a time after both bounds is stored on the fragment, as epoch
 * millis and as a 12-hour label shown in selectedTimeTv. Otherwise a toast names the bound that
 * failed.
 */
package app.goals.load;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.myapp.android.study_manager.mygoals.fragments.AddGoalsFragment;

import com.myapp.android.databinding.FragmentAddGoalsBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Calendar;
import app.extensions.AppExtensions;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
   public final Calendar currentTime;
   public final Calendar minTime;
   public final AddGoalsFragment fragment;

   public TimePickerListener( Calendar currentTime,  Calendar minTime,  AddGoalsFragment fragment) {
      this.currentTime = currentTime;
      this.minTime = minTime;
      this.fragment = fragment;
   }

   public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
      Calendar currentTime = this.currentTime;
      Calendar minTime = this.minTime;
      AddGoalsFragment fragment = this.fragment;
      Intrinsics.checkNotNullParameter(currentTime, "$currentTime");
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // Calendar.getInstance starts at the current moment, so only its date is kept. Fields 11 to
      // 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, and zeroing the last two puts
      // the picked time exactly on the minute.
      Calendar selectedTimeCalendar = Calendar.getInstance();
      selectedTimeCalendar.set(11, hourOfDay);
      selectedTimeCalendar.set(12, minute);
      selectedTimeCalendar.set(13, 0);
      selectedTimeCalendar.set(14, 0);
      // Check if the selected time is after the current time
      if (selectedTimeCalendar.after(currentTime)) {
         // Check if the selected time is at least 2 minutes after the current time
         if (selectedTimeCalendar.after(minTime)) {
            // Valid time selected, set the time and update the UI
            fragment.setStartTime(selectedTimeCalendar.getTimeInMillis());
            // Converts to 12-hour form: hour 0 becomes 12 AM, 12 stays 12 PM, and 13 to 23 drop by
            // 12. For example, 13:05 gives "01:05 PM" and 00:30 gives "12:30 AM".
            String amPm,formattedTime;
            if (hourOfDay >= 12) {
               amPm = "PM";
               if (hourOfDay > 12) {
                  hourOfDay -= 12;
               }
            } else {
               amPm = "AM";
               if (hourOfDay == 0) {
                  hourOfDay = 12;
               }
            }

            // Format the time as "hh:mm AM/PM"
            formattedTime = String.format("%02d:%02d %s", Arrays.copyOf(new Object[]{hourOfDay, minute, amPm}, 3));
            Intrinsics.checkNotNullExpressionValue(formattedTime, "format(format, *args)");

            fragment.setSelectedTime(formattedTime);
            FragmentAddGoalsBinding binding = fragment.getBinding();
            // Throws NullPointerException if the fragment returns no binding at this point.
            Intrinsics.checkNotNull(binding);
            binding.selectedTimeTv.setText(fragment.getSelectedTime());
         } else {
            // minTime is checked second, so a time after currentTime but not after minTime gets
            // this message instead of the one below.
            AppExtensions.showToast(fragment.getHostContext(),
               "Please select a time at least 2 minutes into the future.");
         }
      } else {
         AppExtensions.showToast(fragment.getHostContext(),
            "Please select a future time.");
      }

   }
}

/*
 * Shows a form that creates a goal, or edits the one passed in the arguments, with a title, a
 * description and a time picked from a TimePickerDialog. onCreate chooses the mode from the
 * "records" argument, and onViewCreated fills the fields in edit mode and wires the two buttons.
 * The submit handler validates the form, then launches SaveGoalAction on an IO coroutine.
 * SaveGoalAction and TimePickerListener receive the fragment itself, whose public fields
 * selectedTime, goal, goalId and isEditing carry the form state.
 */
package com.myapp.android.study_manager.mygoals.fragments

import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.extensions.showToast

import com.myapp.android.R
import com.myapp.android.databinding.FragmentAddGoalsBinding
import app.goals.load.SaveGoalAction
import app.goals.load.TimePickerListener
import com.myapp.android.room.MyAppRoom
import com.myapp.android.study_manager.mygoals.MyGoalsActivity
import com.myapp.android.table.MyGoals

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import java.util.Calendar
import app.extensions.setOnSafeClickListener

class AddGoalsFragment : Fragment() {
    private var _binding: FragmentAddGoalsBinding? = null
    /**
     * "0" means no time has been chosen yet, and it blocks submission.
     */
    var selectedTime = "0"
    /**
     * A non-null goal puts onViewCreated into edit mode; onCreate replaces this default before the
     * view exists.
     */
    var goal: MyGoals? = MyGoals()
    var goalId: String = "";

    var startTime: Long = 0

    var isEditing = false

    private lateinit var hostContext: Context
    lateinit var roomDatabase: MyAppRoom

    private val viewCache = mutableMapOf<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireContext()
        roomDatabase = MyAppRoom.getInstance()
        hostContext = requireContext()

        // When arguments are present, a "records" entry is required: a missing entry fails the !!
        // and a value that is not MyGoals fails the cast.
        if (arguments != null) {
            goal = requireArguments().getParcelable<Parcelable>("records")!! as MyGoals
        } else {
            goal = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentAddGoalsBinding.inflate(inflater, container, false)
        this._binding = binding

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onResume() {
        super.onResume()

        // Assumes the fragment is hosted by MyGoalsActivity with its binding set; otherwise the
        // cast or !! throws.
        val activity = hostContext as MyGoalsActivity
        activity.binding!!.textLabel.text = ""
        activity.binding!!.imageIcon.setImageResource(R.drawable.white_cross)
    }

    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copies the field into a local so the smart cast to non-null holds for the block below.
        val goal = goal
        if (goal != null) {
            isEditing = true
            goalId = goal.id.toString()
            binding.txtTitle.setText(goal.title)
            binding.txtDescription.setText(goal.description)
            selectedTime = goal.time.toString()
            binding.selectedTimeTv.text = selectedTime
            binding.btnSubmit.text = "Update"
        }

        binding.btnSubmit.setOnSafeClickListener {
            var validated = true
            // The when stops at the first failure, so a blank title is reported before a missing
            // time and only one toast appears.
            when {
                binding.txtTitle.text.toString().trim().isEmpty() -> {
                    validated = false
                    getHostContext().showToast("Enter Title")
                }

                selectedTime == "0" -> {
                    validated = false
                    getHostContext().showToast("Choose time")
                }
            }

            if (validated) {
                // The save runs in a new standalone scope that is not tied to the fragment's
                // lifecycle, so it keeps running after the fragment goes away.
                CoroutineScope(Dispatchers.IO).launch { SaveGoalAction(this@AddGoalsFragment).execute() }
            }
        }

        binding.ivCalendarBtn.setOnSafeClickListener {
            val startCalender = Calendar.getInstance()
            val currentCalender = Calendar.getInstance()
            // Get Current Time
            val hour = startCalender[Calendar.HOUR_OF_DAY]
            val minute = startCalender[Calendar.MINUTE]
            currentCalender.add(Calendar.MINUTE, 2)

            val timePickerDialog =
                TimePickerDialog(
                    requireContext(),
                    TimePickerListener(startCalender, currentCalender, this),
                    hour,
                    minute,
                    false
                )
            timePickerDialog.show()
        }

    }

    /**
     * Throws before the first onCreateView and after onDestroy, because _binding is null at those
     * times.
     */
    val binding
        get() = _binding!!

    fun getHostContext(): Context {
        return hostContext
    }
}

/*
 * Shows the user's goals in two lists: active goals in stickyRecyclerView and completed goals in a
 * collapsible goalsDoneRecyclerView. onCreateView binds each list to an adapter built on
 * activeGoals or completedGoals, then launches LoadGoalsCoroutine with this fragment on the IO
 * dispatcher. The adapters' callbacks launch CompleteGoalAction or DeleteGoalAction the same way.
 * Tapping an active goal opens the add screen with that goal, while the add icon opens it empty.
 */
package com.myapp.android.study_manager.mygoals.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.myapp.android.R
import com.myapp.android.room.MyAppRoom
import com.myapp.android.study_manager.mygoals.MyGoalsActivity
import com.myapp.android.table.MyGoals

import app.goals.adapter.GoalsDoneAdapter
import app.goals.adapter.MyGoalsAdapter
import app.goals.load.CompleteGoalAction
import app.goals.load.DeleteGoalAction
import app.goals.load.LoadGoalsCoroutine
import app.validity.SocialLinks


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.extensions.showToast
import app.extensions.setOnSafeClickListener

class ShowAllGoalsFragment : androidx.fragment.app.Fragment() {
    lateinit var stickyNotesAdapter: MyGoalsAdapter
    lateinit var doneGoalsAdapter: GoalsDoneAdapter
    var binding: com.myapp.android.databinding.FragmentShowMygoalsBinding? = null
    var database: MyAppRoom? = null
    var allGoals: MutableList<MyGoals> = mutableListOf()
    var activeGoals: MutableList<MyGoals> = mutableListOf()
    /**
     * Its size decides whether the done header can expand; the done adapter is built on this same
     * list instance.
     */
    var completedGoals: MutableList<MyGoals> = mutableListOf()
    /**
     * True while the completed list is shown; it changes only when completedGoals is non-empty.
     */
    private var doneExpanded = false
    /**
     * Set in onCreate; onResume casts it to MyGoalsActivity, so any other host throws
     * ClassCastException there.
     */
    lateinit var activity: Context


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = requireContext()
        arguments?.getBoolean(SocialLinks.RESULT_KEY, false)
        requireContext()
        database = MyAppRoom.getInstance()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstance: Bundle?
    ): View {
        // Inflated only once per fragment instance, because only onDestroy clears binding; a
        // recreated view reuses the same root.
        if (binding == null) {
            binding = com.myapp.android.databinding.FragmentShowMygoalsBinding.inflate(inflater, container, false)
        }
        binding!!.stickyRecyclerView.setHasFixedSize(true)
        binding!!.stickyRecyclerView.layoutManager = LinearLayoutManager(this.requireContext())
        stickyNotesAdapter = MyGoalsAdapter(activeGoals, activity, {
            val bundle = Bundle()
            // it is the tapped position, used as an index into activeGoals and sent under the
            // "records" key.
            bundle.putParcelable("records", activeGoals[it])
             findNavController().navigate(
                R.id.action_allStickyNotesFragment_to_addStickyNotesFragment,
                 bundle
            )
        }, {
            // A new scope is made for each tap and is not cancelled with the fragment.
            CoroutineScope(Dispatchers.IO).launch {
                CompleteGoalAction(this@ShowAllGoalsFragment, it).execute()
            }
        })
        binding!!.stickyRecyclerView.adapter = stickyNotesAdapter

        binding!!.goalsDoneRecyclerView.setHasFixedSize(true)
        binding!!.goalsDoneRecyclerView.layoutManager = LinearLayoutManager(this.requireContext())
        doneGoalsAdapter = GoalsDoneAdapter(completedGoals, activity, {
            CoroutineScope(Dispatchers.IO).launch {
                DeleteGoalAction(
                    this@ShowAllGoalsFragment, it
                ).execute()
            }
        })
        binding!!.goalsDoneRecyclerView.adapter = doneGoalsAdapter

        // Runs each time the view is created, so returning to this screen launches a new load.
        CoroutineScope(Dispatchers.IO).launch {
            LoadGoalsCoroutine(this@ShowAllGoalsFragment).invoke()
        }
        binding!!.doneCvr.setOnSafeClickListener {
            // With zero completed goals the header only shows a toast and doneExpanded is left as
            // it is.
            if(completedGoals.size > 0) {
                if (doneExpanded) {
                    binding!!.goalsDoneRecyclerView.visibility = View.GONE
                    binding!!.arrowBtn.setImageResource(R.drawable.arrow_down)
                } else {
                    binding!!.goalsDoneRecyclerView.visibility = View.VISIBLE
                    binding!!.arrowBtn.setImageResource(R.drawable.arrow_up_24)
                }
                // Flipped after the views change, so from false the list shows with the up arrow
                // and the flag becomes true.
                doneExpanded = !doneExpanded
            } else {
                activity.showToast("Completed goals not found!")
            }
        }
        return binding!!.root
    }


    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * Sets the host toolbar's label and icon and shows includeAudio each time the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        (activity as MyGoalsActivity).binding!!.includeAudio?.root?.visibility =
            View.VISIBLE
        (activity as MyGoalsActivity).binding!!.textLabel.text = "My Goals"
        (activity as MyGoalsActivity).binding!!.imageIcon.setImageResource(R.mipmap.back_arrow_white)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes a null bundle, so the add screen gets no "records" goal, unlike a tap on a listed
        // goal.
        binding!!.addIcon.setOnSafeClickListener {
            findNavController().navigate(
                R.id.action_allStickyNotesFragment_to_addStickyNotesFragment
                , null
            )
        }
    }
}

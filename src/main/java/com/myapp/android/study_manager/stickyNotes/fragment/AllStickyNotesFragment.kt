/*
 * Shows the stored sticky notes in a two-column staggered grid and sends taps either to the
 * add/edit screen or to a background delete. onCreate must run first, because it sets the context
 * and database that onCreateView and onResume rely on. The load and delete coroutines are started
 * on the IO dispatcher and get this fragment itself, so they can reach its public list, adapter
 * and binding. The same stickyNotes list backs the adapter and is indexed by the click callbacks.
 */
package com.myapp.android.study_manager.stickyNotes.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.myapp.android.R
import com.myapp.android.room.MyAppRoom
import com.myapp.android.study_manager.stickyNotes.StickyNotesActivity
import com.myapp.android.table.StickyNoteTbl
import app.sticky.adapter.StickyNotesAdapter
import app.notes.save.DeleteStickyNoteCoroutine
import app.notes.save.LoadStickyNotesCoroutine
import app.databinding.FabListBinding
import app.validity.SocialLinks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.extensions.setOnSafeClickListener

class AllStickyNotesFragment : Fragment() {

    lateinit var database: MyAppRoom

    lateinit var activity: Context
    /**
     * Adapter positions from both click callbacks are used as indices into this list, so it must
     * stay in step with what the adapter shows.
     */
    var stickyNotes: MutableList<StickyNoteTbl> = ArrayList()
    lateinit var adapterStickyNotes: StickyNotesAdapter

    var binding: FabListBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getBoolean(SocialLinks.REFRESH_KEY, false)

        // Stored here because the adapter built in onCreateView and the cast in onResume both need
        // it.
        activity = requireContext()
        requireContext()
        database = MyAppRoom.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is cleared only in onDestroy, so when the view is recreated from the back
        // stack the already inflated layout is reused rather than inflated again.
        if (binding == null) {
            binding = FabListBinding.bind(
                inflater.inflate(
                    R.layout.fragment_all_sticky_notes,
                    container,
                    false
                )
            )
        }

        binding!!.recyclerItems?.setHasFixedSize(true)
        binding!!.recyclerItems?.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        // StickyNotesAdapter
        adapterStickyNotes = StickyNotesAdapter(
            stickyNotes, activity,
            ::onStickyNotesClick,
            ::onSticksDeleteClick
        )
        binding!!.recyclerItems?.adapter = adapterStickyNotes

        // Fragment Load StickyNotes
        CoroutineScope(Dispatchers.IO).launch { LoadStickyNotesCoroutine(this@AllStickyNotesFragment)() }

        return binding!!.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * This requires the host to be StickyNotesActivity, or the cast throws. It restores the shared
     * header every time this screen becomes visible.
     */
    override fun onResume() {
        super.onResume()

        (activity as StickyNotesActivity).binding!!.includeAudio?.root?.visibility = View.VISIBLE
        (activity as StickyNotesActivity).binding!!.rootView?.setBackgroundColor(activity.resources.getColor(R.color.white))
        (activity as StickyNotesActivity).binding!!.textLabel.text = "All Notes"
        (activity as StickyNotesActivity).binding!!.imageIcon.setImageResource(R.mipmap.back_arrow_white)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initListener
        binding!!.fabAdd.setOnSafeClickListener {
            // This goes to the same destination as onStickyNotesClick, but without the "records"
            // bundle that the edit path passes.
            findNavController().navigate(R.id.action_allStickyNotesFragment_to_addStickyNotesFragment)
        }
    }

    // Opens the selected note for editing
    private fun onStickyNotesClick(position: Int) {
        val bundle = Bundle().apply { putParcelable("records", stickyNotes[position]) }
        findNavController().navigate(R.id.action_allStickyNotesFragment_to_addStickyNotesFragment, bundle)
    }

    private fun onSticksDeleteClick(position: Int) {
        // The index is captured when the tap happens and is handed to the delete coroutine on the
        // IO dispatcher.
        CoroutineScope(Dispatchers.IO).launch { DeleteStickyNoteCoroutine(this@AllStickyNotesFragment, position)() }
    }

    companion object {

        const val DEFAULT_POSITION = 0

    }
}

/*
 * Shows a form for creating or editing one sticky note inside StickyNotesActivity. If the fragment
 * gets a StickyNoteTbl under the "records" argument, onCreate keeps it as record and onViewCreated
 * fills the title, description and colour from it and switches to edit mode; with no arguments
 * record is null and the form starts empty. Submit checks the title, then the description, then
 * the colour, and hands the fragment to SaveNoteCoroutine on the IO dispatcher. The fields noteId,
 * isEditing, colorCode and database are public, and the save and colour handlers both receive the
 * fragment itself.
 */
package com.myapp.android.study_manager.stickyNotes.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.extensions.showToast
import com.github.dhaval2404.colorpicker.MaterialColorPickerDialog
import com.github.dhaval2404.colorpicker.model.ColorSwatch
import com.myapp.android.R
import com.myapp.android.databinding.FragmentAddStickyNotesBinding
import com.myapp.android.room.MyAppRoom
import com.myapp.android.study_manager.stickyNotes.StickyNotesActivity
import com.myapp.android.table.StickyNoteTbl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.extensions.setOnSafeClickListener
import app.notes.save.ColorPickedHandler
import app.notes.save.SaveNoteCoroutine

class AddStickyNotesFragment : Fragment() {
    companion object {
        const val UNSET = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroy; every use unwraps it with !!, so it only works
     * between those two callbacks.
     */
    var binding: FragmentAddStickyNotesBinding? = null
    /**
     * Holds the edited note's id as text and stays empty for a new note.
     */
    var noteId: String = ""
    var isEditing: Boolean = false
    /**
     * "0" means no colour has been chosen, and submit is refused while it holds that; any other
     * value goes to Color.parseColor, so it must be a colour string such as "#ffffff".
     */
    var colorCode = "0"

    /**
     * Replaced in onCreate before any view exists, so null always means a new note by the time
     * onViewCreated runs.
     */
    var record: StickyNoteTbl? = StickyNoteTbl()
    private lateinit var activity: Context

    lateinit var database: MyAppRoom

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws early if the fragment is not attached
        requireContext()
        database = MyAppRoom.getInstance()

        activity = requireContext()
        if (arguments != null) {
            // When arguments exist, they must carry a StickyNoteTbl under "records"; otherwise !!
            // throws here.
            record = requireArguments().getParcelable<StickyNoteTbl>("records")!!
        } else {
            record = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_add_sticky_notes, container, false)
        binding = FragmentAddStickyNotesBinding.bind(view)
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
     * Each time the fragment resumes, it resets the host's header: it hides the audio include,
     * clears the label, shows the cross icon and, in edit mode, tints the host root with the
     * note's colour. The casts require the host to be StickyNotesActivity.
     */
    override fun onResume() {
        super.onResume()

        (getActivityContext() as StickyNotesActivity).binding!!.includeAudio?.root?.visibility =
            View.GONE

        if (isEditing) {
            (getActivityContext() as StickyNotesActivity).binding!!.rootView?.setBackgroundColor(
                Color.parseColor(colorCode)
            )
        }

        (getActivityContext() as StickyNotesActivity).binding!!.textLabel.setText("")
        (getActivityContext() as StickyNotesActivity).binding!!.imageIcon.setImageResource(R.drawable.white_cross)
    }

    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            // Example: a record with id 5 sets noteId to "5", turns on isEditing and relabels the
            // button "Update".
            record?.let {
                isEditing = true
                noteId = it.id.toString()
                txtTitle.setText(it.title)
                txtDescription.setText(it.description)
                colorCode = it.colorCode.toString()
                container.setBackgroundColor(Color.parseColor(colorCode))
                btnSubmit.text = "Update"
            }

            btnSubmit.setOnSafeClickListener {


                // Trimming makes whitespace-only input count as empty. The when below stops at the
                // first failing check, so only one toast is shown.
                val isNameValid = binding!!.txtTitle.text.toString().trim().isNotEmpty()
                val isDescriptionValid = binding!!.txtDescription.text.toString().trim().isNotEmpty()
                val isColorValid = colorCode != "0"

                when {
                    !isNameValid -> {
                        activity.showToast("Enter Title")
                        return@setOnSafeClickListener
                    }

                    !isDescriptionValid -> {
                        activity.showToast("Enter Description")
                        return@setOnSafeClickListener
                    }

                    !isColorValid -> {
                        activity.showToast("Choose color")
                        return@setOnSafeClickListener
                    }


                }



                // Room work runs on the IO dispatcher; SaveNoteCoroutine inserts or updates the
                // note, then toasts and returns to the board on the main thread.
                CoroutineScope(Dispatchers.IO).launch { SaveNoteCoroutine(this@AddStickyNotesFragment).invoke() }

            }

            ivColorPicker.setOnSafeClickListener {


                // Opens a picker with the 300 swatch and white as the default; ColorPickedHandler
                // gets the fragment to handle the picked colour.
                MaterialColorPickerDialog
                    .Builder(requireContext())
                    .setColorSwatch(ColorSwatch._300)
                    .setDefaultColor("#ffffff")
                    .setColorListener(ColorPickedHandler(this@AddStickyNotesFragment))
                    .show()

            }

        }
    }

    /**
     * Returns the context cached in onCreate; calling it earlier throws because activity is
     * lateinit.
     */
    fun getActivityContext(): Context {
        return activity
    }

}

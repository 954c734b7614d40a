/*
 * Shows a form for posting a question under a chosen subject, with attached media files, and
 * submits it through AskDoubtsController. onCreate builds the controller, publishes this instance
 * as the shared imageCallbacks and reads the stored user. onViewCreated then fills the header from
 * that user, loads the subject spinner, wires the add and submit buttons, and observes the host
 * activity's upload results. Picked or uploaded files land in mediaFileList, which validateDoubts
 * sends along with subjectId and the typed question. Host access mostly casts requireActivity() to
 * SubCatActivity, which throws ClassCastException inside any other activity.
 */
package com.myapp.android.askForDoubts.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.askForDoubts.adapter.FileAdapter
import com.myapp.android.askForDoubts.controller.AskDoubtsController
import com.myapp.android.askForDoubts.interfaces.ApiCallBackTwoMethod
import com.myapp.android.askForDoubts.interfaces.ImageCallbacks
import com.myapp.android.askForDoubts.model.SubjectListItem
import com.myapp.android.model.MediaFile
import com.myapp.android.model.Userinfo.Data
import com.myapp.android.theme.activity.SubCatActivity

import app.subcat.data.PhotoOptionsDialogListener
import app.databinding.ScrollFormBinding
import app.util.AppUtils
import app.util.PrefsHelper
import app.validity.SocialLinks

import org.json.JSONException
import org.json.JSONObject

import java.lang.reflect.Type
import app.extensions.showToast

class AskYourDoubtFragment : Fragment(), ImageCallbacks {

    companion object {
        private var STORAGE_REQUEST_CODE = 2

        @JvmField
        var imageCallbacks: ImageCallbacks? = null

        @JvmStatic
        fun newInstance(): AskYourDoubtFragment {
            return AskYourDoubtFragment()
        }
    }

    /**
     * Non-null from onCreateView until onDestroy; every use dereferences it with !!, so touching
     * it outside that window throws.
     */
    var binding: ScrollFormBinding? = null

    var data: Data? = null
    var fileAdapter: FileAdapter? = null
    /**
     * Replaced in onViewCreated, by the upload observer and by selectImage; whatever it holds at
     * submit time is what savePost receives.
     */
    var mediaFileList: MutableList<MediaFile> = ArrayList<MediaFile>()
    /**
     * Holds the parsed subjects minus the first entry, so spinner position n maps to index n - 1
     * here.
     */
    var subjectListItems: MutableList<SubjectListItem>? = null
    /**
     * An empty string means no subject has been chosen yet, and validateDoubts refuses to submit
     * in that case.
     */
    var subjectId: String = ""


    val REQUEST_CODE_PERMISSION_MULTIPLE = 123

    lateinit var askDoubtsController: AskDoubtsController

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // lateinit, so onCreate must run before the upload observer or validateDoubts touch it.
        askDoubtsController = AskDoubtsController(activity)
        imageCallbacks = this
        data = PrefsHelper.getInstance().user

    }

    /**
     * Checks camera and gallery permissions and shows the photo source dialog only when both are
     * already granted. If any are missing, it requests them and shows a toast instead, so the user
     * must tap add again after granting. For example, on API 34 with camera granted and images
     * denied, the list is [READ_MEDIA_IMAGES], a request is made and no dialog appears.
     */
    private fun checkStoragePermission() {
        (requireActivity() as SubCatActivity).apply {
            // Resets the host activity's counter and pendingRequest before a new permission round
            // starts.
            counter = 0
            pendingRequest = ""
        }
        val camera = ContextCompat.checkSelfPermission(requireActivity() as SubCatActivity, Manifest.permission.CAMERA)
        // From API 33 (TIRAMISU), image access is governed by READ_MEDIA_IMAGES rather than
        // READ_EXTERNAL_STORAGE, so the checked permission depends on the device version.
        val gallery: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                (requireActivity() as SubCatActivity),
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else {
            ContextCompat.checkSelfPermission(
                (requireActivity() as SubCatActivity),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        val listPermissionsNeeded = ArrayList<String>()

        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA)
        }

        if (gallery != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        var hasPermission = false

        if (!listPermissionsNeeded.isEmpty()) {
            // The request goes through the activity with its defaultMode as request code, so the
            // result reaches the activity's callback, not this fragment.
            ActivityCompat.requestPermissions(
                (requireActivity() as SubCatActivity),
                listPermissionsNeeded.toTypedArray(), (requireActivity() as SubCatActivity).defaultMode
            )
            hasPermission = false

        } else {
            hasPermission = true
        }

        if (hasPermission) {
            val options = arrayOf<CharSequence>(
                ((requireActivity() as SubCatActivity) as SubCatActivity).getString(R.string.takepic),
                ((requireActivity() as SubCatActivity) as SubCatActivity).getString(R.string.choosegallery),
                ((requireActivity() as SubCatActivity) as SubCatActivity).getString(R.string.cancel)
            )
            val builder: AlertDialog.Builder =
                AlertDialog.Builder((requireActivity() as SubCatActivity) as SubCatActivity)
            builder.setTitle("Add Photo!")
            // The choice is handled by PhotoOptionsDialogListener, which gets the option labels
            // and the activity.
            builder.setItems(options, PhotoOptionsDialogListener(options, (requireActivity() as SubCatActivity)))
            builder.show()
        } else {
            // Shown as soon as the request is launched, before the user has answered it.
            requireActivity().showToast("Please Allow All Permissions", Toast.LENGTH_SHORT)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): View {
        binding = ScrollFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Fills the spinner from the subjects array in SocialLinks.subjectsJson, dropping its first
     * entry and prepending a "Select" placeholder. For example, subjects [A, B, C] become items
     * [B, C] and labels [Select, B, C], so position 2 picks C. An empty JSON string leaves the
     * spinner without an adapter, and malformed JSON or a missing "subjects" key is rethrown as
     * RuntimeException.
     */
    private fun setSubject() {
        try {
            if (!SocialLinks.subjectsJson.isEmpty()) {
                val jsonObject = JSONObject(SocialLinks.subjectsJson)
                val subjects = jsonObject.getJSONArray("subjects").toString()
                val gson = Gson()
                val type: Type = object : TypeToken<List<SubjectListItem?>?>() {}.getType()
                // The cast works because Gson builds an ArrayList when deserializing to a List
                // type.
                subjectListItems = gson.fromJson<List<SubjectListItem>>(subjects, type) as MutableList<SubjectListItem>?
                if (subjectListItems != null && subjectListItems!!.size > 0) {
                    // Remove the first item
                    subjectListItems!!.removeAt(0)
                    val subjectName = ArrayList<String>()
                    subjectName.add("Select")
                    // If removing the first entry emptied the list, the spinner shows only the
                    // placeholder.
                    if (!subjectListItems.isNullOrEmpty()) {
                        for (i in subjectListItems!!.indices) {
                            subjectName.add(subjectListItems!![i].title)
                        }
                    }

                    val adapter =
                        ArrayAdapter<Any?>(
                            requireActivity(),
                            android.R.layout.simple_list_item_1,
                            subjectName as List<Any?>
                        )
                    binding!!.spinner.setAdapter(adapter)
                }
            }
        } catch (e: JSONException) {
            throw java.lang.RuntimeException(e)
        }


    }


    override fun onResume() {
        super.onResume()
    }


    /**
     * Builds a new adapter on every call rather than notifying the old one, so each list change is
     * shown by calling this again.
     */
    private fun setupItemAdapter(mediaFileList: MutableList<MediaFile>) {

        fileAdapter = FileAdapter(mediaFileList, requireActivity())
        binding!!.recyclerView.setAdapter(fileAdapter)
    }


    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh list per view creation, so attachments from an earlier view are dropped.
        mediaFileList = ArrayList()

        (requireActivity() as SubCatActivity).setToolbarTitle("Ask Doubt")
        val data = PrefsHelper.getInstance().user
        Glide.with(requireActivity())
            .load(data.profilePicture).placeholder(R.drawable.profile_grey).error(
                R.drawable.profile_grey
            ).into(binding!!.avatar)
        // validateString shows "N/A" for a missing name or email.
        binding!!.subtitleText.text = validateString(data.name)
        binding!!.titleText.text = validateString(data.email)
        setSubject()
        setupItemAdapter(mediaFileList)

        // Position 0 leaves subjectId unchanged, so going back to "Select" after picking a subject
        // keeps the earlier id.
        binding!!.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 is the "Select" placeholder
                if (position > 0) {
                    subjectId = subjectListItems!!.get(position - 1)
                        .id
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }
        binding!!.rootRelative.setOnClickListener {
            validateDoubts()
        }
        binding!!.addButton.setOnClickListener {
            checkStoragePermission()
        }

        (requireActivity() as SubCatActivity).awsUpload?.uploadedFile!!.observe(getViewLifecycleOwner()) { file ->

            AppUtils.dismissDialog()
            // Runs for each upload result posted by the host activity while the view is alive. A
            // result with a non-empty file path is tagged "image", passed to sendFile, and becomes
            // the only entry in mediaFileList.
            if (file != null && file.file != null && !file.file
                    .equals("", ignoreCase = true)
            ) {
                file.setFile_type("image")
                askDoubtsController.sendFile(file.file)
                mediaFileList.clear()
                mediaFileList.add(file)
                setupItemAdapter(mediaFileList)

            }
        }

    }

    /**
     * Returns "N/A" for null or empty input, and the input unchanged otherwise; for example, ""
     * gives "N/A".
     */
    private fun validateString(s: String?): String {
        return if (s == null || s.equals(
                "",
                ignoreCase = true
            )
        ) "N/A" else s
    }


    /**
     * Checks the subject first, then the question, reporting only the first problem. On success it
     * sets the activity's testLangViewModel title to "1" and navigates back; on error it toasts
     * the returned message.
     */
    private fun validateDoubts() {
        val question = binding!!.inputEdit.text.toString()
        if (subjectId.equals("", ignoreCase = true)) {
            Toast.makeText(context, "Select Subject", Toast.LENGTH_SHORT).show()
        } else if (question.equals("", ignoreCase = true)) {
            binding!!.inputEdit.setError("Enter Question")
        } else {
            askDoubtsController.savePost(subjectId,question,mediaFileList,object : ApiCallBackTwoMethod {
                override fun onError(error: String?) {
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show()

                }

                override fun onSuccess(data: Any?) {
                    (requireActivity() as SubCatActivity).
                    testLangViewModel.title!!.value = "1"
                    (requireActivity() as SubCatActivity).navController.navigateUp()
                }
            })

        }
    }

    /**
     * Keeps the caller's list instance itself, so later clear and add calls in the upload observer
     * change that same list.
     */
    override fun selectImage(mediaFiles: MutableList<MediaFile>) {
        mediaFileList = mediaFiles
        setupItemAdapter(mediaFileList)

    }


}

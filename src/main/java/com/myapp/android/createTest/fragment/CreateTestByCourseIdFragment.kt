/*
 * Shows the subjects returned for the configured course ids as a checkable list, then passes the
 * chosen ones and a language code to the next test-creation screen. On first view creation it
 * requests subjects through NetworkCall, which calls getAPIB to build the encrypted request and
 * then calls SuccessCallBack or ErrorCallBack with the outcome. A successful response fills
 * createTestSubjects and installs the inner adapter. Each adapter row flips its subject's isSelect
 * flag and refreshes the header text and the button look. The language popup sets type through
 * onMenuItemClick, and the proceed button reads type and the isSelect flags, so both must be set
 * before it navigates.
 */
package com.myapp.android.createTest.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.createTest.model.CreateTestData
import com.myapp.android.createTest.model.CreateTestSubject
import com.myapp.android.createTest.model.TypeTest
import com.myapp.android.encryptionModel.EncryptionData

import app.databinding.FragmentCreateTestBinding
import app.util.AppUtils
import app.utils.EncryptionUtil
import app.network.api.ApiService
import app.network.api.NetworkCall
import com.myapp.android.config.Constants

import org.json.JSONObject

import retrofit2.Call
import app.extensions.showAuthDialog

class CreateTestByCourseIdFragment : Fragment(), View.OnClickListener, PopupMenu.OnMenuItemClickListener, NetworkCall.ApiCallback {

    /**
     * Kept across view recreation: onCreateView inflates it only once, so returning to this
     * fragment reuses the same views.
     */
    lateinit var binding: FragmentCreateTestBinding
    var hostActivity: Activity? = null
    /**
     * Shared by the request result, the adapter and the proceed check; each CreateTestSubject's
     * isSelect flag holds the user's choice.
     */
    var createTestSubjects: ArrayList<CreateTestSubject> = ArrayList()
    /**
     * Sent in the subjects request, used to filter the adapter rows and passed on to the next
     * screen under "courseIds".
     */
    var courseIds = Constants.createTestCourseIds
    /**
     * Language code "1", "2" or "3", set from the popup; while it is null or empty the proceed
     * button refuses to navigate.
     */
    var type: String ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostActivity = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        if (!::binding.isInitialized) {
            binding = FragmentCreateTestBinding.inflate(inflater, container, false)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fetches only when nothing is loaded, so coming back from the next screen keeps the
        // earlier list and its selections.
        if(createTestSubjects.size == 0) {
            RefreshDataList()
        }

        binding?.apply {
            if ("brandoneflavor".equals("brandtwoflavor", ignoreCase = true)) {
                typeSpinner.setText("English")
                type = "1"
            } else {
                // Both views route to onClick, which opens the language popup.
                spinnerLL.setOnClickListener(this@CreateTestByCourseIdFragment)
                typeSpinner.setOnClickListener(this@CreateTestByCourseIdFragment)
            }

            // Checks run in order: language, then network, then at least one selected subject; it
            // navigates only when all three pass.
            buttonProceed.setOnClickListener { p0: View? ->
                if (type.isNullOrEmpty() || type.equals("", ignoreCase = true)) {
                    Toast.makeText(
                        hostActivity,
                        "Please select language first",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (!AppUtils.isNetworkAvailable(hostActivity)) {
                    Toast.makeText(hostActivity, "No Internet Conenction", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    val createTestSubjectsSelected = ArrayList<CreateTestSubject>()
                    // Scans the full subject list, not only the rows the adapter shows after its
                    // course id filter.
                    for (s in createTestSubjects) {
                        if (s.isSelect) {
                            createTestSubjectsSelected.add(s)
                        }
                    }

                    if(createTestSubjectsSelected.size > 0) {
                        val bundle = Bundle()
                        bundle.putString("Lang", type)
                        // The selected subjects go in as one JSON string, alongside the language
                        // code and course ids.
                        bundle.putString("create_course_subject_data", Gson().toJson(createTestSubjectsSelected))
                        bundle.putString("courseIds", courseIds)
                        Navigation.findNavController(p0!!).navigate(R.id.action_createTestByCourseIdFragment_to_createTestFragmentThree, bundle)
                    } else {
                        Toast.makeText(
                            hostActivity,
                            "Please select atleast one subject",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

        }
    }

    fun RefreshDataList() {
        // The request body comes from getAPIB, and the result comes back through SuccessCallBack
        // or ErrorCallBack, matched by this same URL.
        NetworkCall(this, requireActivity()).callApi(
            "https://api.example/index.php/api/test/gen_get_course_subjects",
            "",
            false,
            false
        )
    }

    override fun SuccessCallBack(jsonObject: JSONObject, apiType: String, tag: String?, cached: Boolean) {
        // Only responses for the subjects URL are handled; other api types are ignored here.
        if(apiType.equals("https://api.example/index.php/api/test/gen_get_course_subjects")) {
            try {

                // Status is compared as the string "true": a boolean true also matches through
                // optString, while a missing field gives an empty string and takes the failure
                // path.
                if (jsonObject.optString("status") == "true") {

                    val createTestData = Gson().fromJson(
                        jsonObject.toString(),
                        CreateTestData::class.java
                    )

                    if (createTestData.data.size > 0) {

                        // A fresh list replaces the old one, so selections from an earlier load
                        // are dropped.
                        createTestSubjects = ArrayList()
                        binding.createTestRV.setVisibility(View.VISIBLE)
                        binding.nodata.nodata.setVisibility(View.GONE)
                        createTestSubjects.addAll(createTestData.data)
                        binding.createTestRV.setLayoutManager(
                            LinearLayoutManager(
                                hostActivity,
                                LinearLayoutManager.VERTICAL,
                                false
                            )
                        )
                        // A new adapter is built on each load and shows only subjects whose
                        // courseId equals courseIds, ignoring case. For example, courseIds "12"
                        // keeps a subject with courseId "12" but drops one with "13".
                        val expandableListAdapter =
                            SubjectItemRecyclerAdapter(
                                createTestSubjects,
                                courseIds
                            )
                        binding.createTestRV.setAdapter(expandableListAdapter)
                        binding.createTestRV.setNestedScrollingEnabled(false)
                    } else {
                        binding.createTestRV.setVisibility(View.GONE)
                        binding.nodata.nodata.setVisibility(View.VISIBLE)
                    }
                } else {
                    binding!!.createTestRV.setVisibility(View.GONE)
                    binding!!.nodata.nodata.setVisibility(View.VISIBLE)
                    // auth_code is optional and falls back to empty. A missing message field makes
                    // getString throw, which the catch below prints, so no dialog appears.
                    var authCode = ""
                    if (jsonObject.has("auth_code")) {
                        authCode = jsonObject.getString("auth_code")
                    }
                    activity.showAuthDialog(
                        authCode,
                        jsonObject.getString("message"),
                        false
                    )
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun ErrorCallBack(errorCode: String?, errorMessage: String?, apiType: String?) {
        // On any network failure, hides the shown progress dialog and switches to the empty-state
        // view.
        AppUtils.dismissDialog()

        if(binding!!.nodata.nodata != null) {
            binding!!.createTestRV.setVisibility(View.GONE)
            binding!!.nodata.nodata.setVisibility(View.VISIBLE)
        }
    }

    /**
     * NetworkCall calls this to build the request: the course ids and current language are
     * serialized to JSON, encrypted and sent. On first load, type is still null unless a language
     * was already picked. Any other api type gets null.
     */
    override fun getAPIB(apiType: String, tag: String?, service: ApiService): Call<String>? {
        if(apiType.equals("https://api.example/index.php/api/test/gen_get_course_subjects")) {
            val encryptionData =
                EncryptionData()
            encryptionData.setCourse_ids(courseIds)
            encryptionData.setType(type)
            val encryptionString =
                EncryptionUtil.encrypt(Gson().toJson(encryptionData))
            return service.genGetCourseSubjects(
                encryptionString
            )
        } else {
            return null
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Popup items carry only display names, and onMenuItemClick maps each name back to its
            // code, so the names here and there must match.
            R.id.spinnerLL, R.id.typeSpinner-> {
                val types: ArrayList<TypeTest> = ArrayList<TypeTest>()
                types.add(TypeTest("English", "1"))
                types.add(TypeTest("Hindi", "2"))
                types.add(TypeTest("Both", "3"))
                val popupMenu = PopupMenu(
                    requireContext(), binding.typeSpinner, Gravity.LEFT
                )
                for (i in types.indices) {
                    popupMenu.menu.add(types[i].name)
                }
                popupMenu.setOnMenuItemClickListener(this) // Implement this interface on your Class having view
                popupMenu.show()
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        binding.typeSpinner.setText(item.title)

        if(item.title.toString().equals("English", ignoreCase = true)) {
            type = "1"
        } else if(item.title.toString().equals("Hindi", ignoreCase = true)) {
            type = "2"
        } else if(item.title.toString().equals("Both", ignoreCase = true)) {
            type = "3"
        }
        // Returning false reports the click as not consumed.
        return false
    }

    inner class SubjectItemRecyclerAdapter(
        var createTestSubjects: ArrayList<CreateTestSubject>,
        var selectedCourseID: String
    ) : RecyclerView.Adapter<SubjectItemRecyclerAdapter.SubjectItemHolder>() {

        /**
         * Holds the rows actually displayed, filtered once in init; later changes to
         * createTestSubjects are not filtered again.
         */
        var createTestSubjectsFinal = ArrayList<CreateTestSubject>()

        init {
            for(i in createTestSubjects) {
                if(selectedCourseID.equals(i.courseId, true)) {
                    createTestSubjectsFinal.add(i)
                }
            }
        }

        /**
         * Recomputes from the full subject list. The header shows the count (two selected gives "2
         * Chapters Selected"), and the button gets the solid background if anything is selected,
         * otherwise the faded one.
         */
        fun checkProceedButton(buttonProceed: Button) {

            var isActive = false
            for (createTestSubject in createTestSubjects) {
                if(createTestSubject.isSelect) {
                    isActive = true
                    break
                }
            }

            val createTestSubjectsSelected = ArrayList<CreateTestSubject>()
            for (s in createTestSubjects) {
                if (s.isSelect) {
                    createTestSubjectsSelected.add(s)
                }
            }

            if(createTestSubjectsSelected.size > 0) {
                binding.topText.setText("" + createTestSubjectsSelected.size + " Chapters Selected")
            } else {
                binding.topText.setText("Select single or multiple Chapter(S)")
            }

            if(isActive) {
                buttonProceed.setBackground(hostActivity!!.resources.getDrawable(R.drawable.bg_round_corners_button))
            } else {
                buttonProceed.setBackground(hostActivity!!.resources.getDrawable(R.drawable.bg_round_corners_button_fade))
            }
        }

        override fun getItemCount(): Int {
            return createTestSubjectsFinal.size
        }

        /**
         * Replaces the shown rows with the given list as it is, without applying the course id
         * filter.
         */
        fun updateAdapter(subjectsFinal: ArrayList<CreateTestSubject>) {
            createTestSubjectsFinal = subjectsFinal
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: SubjectItemHolder, position: Int) {
            holder!!.setSingleFAQData(createTestSubjectsFinal, position)
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectItemHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.single_row_subject_item, parent, false)
            return SubjectItemHolder(view)
        }

        inner class SubjectItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val questiontextTV: TextView
            private val selectCB: CheckBox
            private val parentLL: LinearLayout

            /**
             * Numbers rows from 1 by position and shows "N/A" for an empty title; the checkbox
             * state comes from the model flag.
             */
            fun setSingleFAQData(createTestSubjectsFinal: ArrayList<CreateTestSubject>, position: Int) {
                val singleFAQData: CreateTestSubject = createTestSubjectsFinal.get(position)
                var question = singleFAQData.title
                var questiondata = ""
                questiondata = (position + 1).toString() + ". " + if (TextUtils.isEmpty(question)) "N/A" else question
                questiontextTV.setText(questiondata)

                selectCB.setChecked(singleFAQData.isSelect)

                // The listener is replaced on each bind, so a recycled row toggles only its
                // current subject. Toggling reads the model flag rather than the box, which keeps
                // the two in step.
                selectCB.setOnClickListener {

                    singleFAQData.isSelect = !singleFAQData.isSelect

                    // Refreshes the header count and the button look after each toggle.
                    checkProceedButton(binding.buttonProceed)

                }
            }

            init {
                questiontextTV = itemView.findViewById(R.id.questiontextTV)
                parentLL = itemView.findViewById(R.id.parentLL)
                selectCB = itemView.findViewById(R.id.selectCB)
            }
        }
    }
}

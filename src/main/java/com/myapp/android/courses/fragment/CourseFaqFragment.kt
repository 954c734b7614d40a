/*
 * Shows a course's FAQ list. onCreate parses the "meta" argument's JSON "list" array into FaqData
 * objects with Gson, and onViewCreated fills in the toolbar and back button before setupData gives
 * that list to FaqAdapter. Tapping an item swaps in a toggled copy inside a fresh list, and
 * faqList is then pointed at that list.
 */
package com.myapp.android.courses.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.findNavController

import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.model.faqs.FaqData


import app.download.listener.FaqItemListener
import app.course.adapter.FaqAdapter
import app.databinding.CourseFaqBinding

import org.json.JSONObject
import app.extensions.setOnSafeClickListener

class CourseFaqFragment : Fragment(), FaqItemListener {
    private lateinit var faqListAdapter: FaqAdapter
    private var faqList = ArrayList<FaqData>()
    private var binding: CourseFaqBinding? = null
    private lateinit var courseName:String
    private var faqJson: String? = null
    /**
     * The item and the list are copied rather than changed in place, so submitList gets a new list
     * instance. Reassigning faqList lets the next click start from the latest expanded states.
     */
    override fun onFaqItemClick(dataFaq: FaqData, position: Int) {
        dataFaq.copy().apply {
            val list = ArrayList<FaqData>()
            list.addAll(faqList)
            expanded = !expanded
            list[position] = this
            faqListAdapter.submitList(list)
            faqList = list
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            faqJson = requireArguments().getString("meta")
            // If "course_name" is absent, the mycourse string resource is used as the title.
            courseName = requireArguments().getString("course_name",requireActivity().resources.getString(R.string.mycourse)).toString()

            // When "meta" is missing, faqJson is null and every parsing step is skipped, leaving
            // faqList empty.
            val jsonObject = faqJson?.let { JSONObject(it) }
            val jsonArray = jsonObject?.getJSONArray("list")
           jsonArray?.let {
               for(i in 0 until it.length()) {
               // Each array element is turned back into a string and deserialized on its own.
               val jsonItem: FaqData = Gson().fromJson(it.opt(i).toString(), FaqData::class.java)
               faqList.add(jsonItem)
               }
           }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_course_faq, container, false)
        binding = CourseFaqBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroy() {
        binding?.apply {
            comboList.adapter = null
        }
        binding = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaches the adapter from comboList before the view hierarchy is released.
        binding!!.apply {
            comboList.adapter = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.llTitle.visibility = View.GONE

        binding!!.toolbarTitleTV.text=courseName
        binding!!.toolbarTitleTV.isSelected = true
        binding!!.ivBack.setOnSafeClickListener(500){
            it.findNavController().navigateUp()
        }
        setupData()
    }

    private fun setupData() {
        // This fragment is passed as the listener, so item clicks come back to onFaqItemClick.
        faqListAdapter = FaqAdapter(requireActivity(), this)
        binding!!.comboList.adapter = faqListAdapter
        faqListAdapter.submitList(faqList)
    }
}

/*
 * Builds and shows a full-screen instruction dialog for a test: it inflates the layout, fills the
 * summary counts from InstructionData, links a ViewPager2 of per-section fragments to a TabLayout,
 * and attaches the language, start, checkbox and back handlers. The dialog and selectedLang are
 * shared state on this object, and each call overwrites both. The dialog is shown before its views
 * are filled. The adapter must be set on the pager before TabLayoutMediator.attach, because attach
 * throws when the ViewPager2 has no adapter.
 */
package app.launcher

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2
import app.scorecard.SectionFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.myapp.android.R
import com.myapp.android.testSerise.model.InstructionData
import com.myapp.android.testSerise.model.TestBasicInst
import com.myapp.android.testSerise.model.TestSectionInst
import app.extensions.setOnSafeClickListener

object InstructionPopup {

    @JvmField
    var selectedLang = 1
    /**
     * Reading this before the first showInstructionPopup call throws
     * UninitializedPropertyAccessException, because lateinit has no default value.
     */
    lateinit var quizBasicInfoDialog: Dialog

    fun showInstructionPopup(
        context: Context,
        data: InstructionData,
        courseId: String,
        firstAttempt: String?,
        resultDate: String?,
        endDate: String?,
        testState: String = ""
    ) {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


        val view = layoutInflater.inflate(
            R.layout.test_instruction_popup,
            null
        )


        // A new Dialog is created on each call, and the reference to the previous one is replaced.
        quizBasicInfoDialog = Dialog(context, R.style.CustomAlertDialog)

        //require to remove Dialog default heading
        quizBasicInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        quizBasicInfoDialog.setCanceledOnTouchOutside(true)

        quizBasicInfoDialog.setContentView(view)

        // The layout is set after setContentView so the window fills the screen in both
        // directions.
        quizBasicInfoDialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        quizBasicInfoDialog.show()


        val basicInfo: TestBasicInst = data.testBasic

        val quizTitleTV =
            view.findViewById(R.id.quizTitleTV) as TextView


        val nestedScroll =
            view.findViewById(R.id.nestedScroll) as NestedScrollView
        val hindiLang =
            view.findViewById(R.id.hindiLang) as TextView
        val engLang = view.findViewById(R.id.engLang) as TextView

        val tabLayout = view.findViewById(R.id.tab_layout) as TabLayout


        val pager = view.findViewById(R.id.view_pager) as ViewPager2
        pager.isUserInputEnabled = true
        pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        pager.registerOnPageChangeCallback(PageChangeCallback())

        //set Adapter view
        val adapter =
            InstructionPagerAdapter(
                context as FragmentActivity,
                data.testSections
            )
        pager.setAdapter(adapter)

        ////////////Dynamic margin between tabs////////
        val child = tabLayout.getChildAt(0)
        if (child is ViewGroup) {
            val vg = child

            val tabCount = vg.childCount
            for (i in 0 until tabCount) {
                val tabView = vg.getChildAt(i)
                if (tabView.layoutParams is MarginLayoutParams) {
                    (tabView.layoutParams as MarginLayoutParams).leftMargin =
                        16//LEFT MARGIN
                    (tabView.layoutParams as MarginLayoutParams).rightMargin =
                        16//RIGHT MARGIN
                }
            }
            tabLayout.requestLayout()
        }


        // The mediator keeps tab selection and pager position in step and builds one tab per
        // adapter item.
        TabLayoutMediator(
            tabLayout, pager,
            PagerTabConfigurator(adapter, pager)
        ).attach()


        val marksTextValueTV =
            view.findViewById(R.id.marksTextValueTV) as TextView
        val numQuesValueTV =
            view.findViewById(R.id.numQuesValueTV) as TextView
        val sectionValueTV =
            view.findViewById(R.id.sectionValueTV) as TextView
        val quizTimeValueTV =
            view.findViewById(R.id.quizTimeValueTV) as TextView
        val checkBox =
            view.findViewById(R.id.check_box) as CheckBox

        val startQuizBtn =
            view.findViewById(R.id.startQuizBtn) as TextView
        val ivBack =
            view.findViewById(R.id.iv_back) as ImageView

        // The loop counts only questions that are not optional. For example, totalQuestions "25",
        // optional_que "5" and marksPerQuestion "2" add 20 to totQue and 40.0 to marks.
        var totQue = 0
        var marks = 0f
        for (section in data.testSections) {

            // A null optional_que is written back as "0" on the section object itself, so the
            // SectionFragment pages see the same value; a non-numeric string in any of these
            // fields throws NumberFormatException.
            if (section.optional_que == null)
                section.optional_que = "0"
            totQue = totQue + (section.totalQuestions.toInt() - section.optional_que.toInt())
            marks =
                marks + ((section.totalQuestions.toInt() - section.optional_que.toInt()) * section.marksPerQuestion.toFloat())

        }

        numQuesValueTV.text = "" + totQue
        marksTextValueTV.text = "" + marks
        Log.e("langlanth", "" + basicInfo.lang_id.toString())
        // A three-character lang_id such as "1,2" lists two languages, so both toggles are shown
        // and English is preselected.
        if (basicInfo.lang_id.length == 3) {

            selectedLang = 1
            engLang.visibility = View.VISIBLE
            hindiLang.visibility = View.VISIBLE
        }


        // The first comma-separated entry picks the default. "2" highlights the Hindi toggle and
        // sets selectedLang to 2; any other first entry leaves selectedLang as it was.
        if (basicInfo.lang_id.split(",").toTypedArray().get(0) == "1") {

            engLang.visibility = View.VISIBLE
            selectedLang = basicInfo.lang_id.split(",").toTypedArray().get(0).toInt()
        } else if (basicInfo.lang_id.split(",").toTypedArray().get(0) == "2") {

            hindiLang.visibility = View.VISIBLE
            hindiLang.setBackground(context.getResources().getDrawable(R.drawable.selected_lang_bg))
            selectedLang = basicInfo.lang_id.split(",").toTypedArray().get(0).toInt()
        }
        engLang.setOnSafeClickListener(500, SelectFirstLanguage(engLang, context, hindiLang) as (View) -> Unit)
        hindiLang.setOnSafeClickListener(500, SelectSecondLanguage(engLang, context, hindiLang) as (View) -> Unit)


        quizTitleTV.text = basicInfo.testSeriesName
        quizTimeValueTV.text = basicInfo.timeInMins

        sectionValueTV.text = "" + data.testSections.size

        // The tag keeps the basic info on the button so that its click handler can read it from
        // the view.
        startQuizBtn.tag = basicInfo
        startQuizBtn.setOnSafeClickListener(
            500,
            StartTestAction(
                context,
                basicInfo,
                checkBox,
                nestedScroll,
                courseId,
                firstAttempt,
                endDate,
                resultDate,
                testState
            ) as (View) -> Unit
        ) //this Is the listener on the Okay Tv Button

        checkBox.setOnCheckedChangeListener(CheckBoxErrorListener(checkBox))

        ivBack.setOnSafeClickListener(500, DismissQuizInfoAction.instance as (View) -> Unit)
        // The key listener gives the hardware back key a handler of its own, separate from the
        // iv_back icon.
        quizBasicInfoDialog.setOnKeyListener(DismissOnBackKeyListener.instance)

    }

    /**
     * Supplies one SectionFragment page per section, in list order, so page index and tab index
     * match the testSections order.
     */
    class InstructionPagerAdapter(
        fm: FragmentActivity,
        tilelist: List<TestSectionInst>
    ) : FragmentStateAdapter(fm) {
        val tilesInfoModel: List<TestSectionInst> = tilelist


        override fun createFragment(position: Int): Fragment {

            // FragmentStateAdapter can destroy and recreate pages, so each fragment is rebuilt
            // from the list entry at its position rather than cached here.
            return SectionFragment(tilesInfoModel.get(position))

        }


        override fun getItemCount(): Int {

            return tilesInfoModel.size
        }


        /**
         * This override and the one below only delegate to super and add no behaviour.
         */
        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {

            super.onDetachedFromRecyclerView(recyclerView)
        }

        override fun onViewDetachedFromWindow(holder: FragmentViewHolder) {
            super.onViewDetachedFromWindow(holder)
        }

    }
}

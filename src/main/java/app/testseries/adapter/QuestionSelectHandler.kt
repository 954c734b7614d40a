/*
 * Handles a tap on a question palette cell in ViewSolutionActivityNew by moving the active
 * question to the tapped position. It first closes the watchlist dialog if it is showing. If the
 * position differs from currentPos, it clears the active flag on the old question, updates
 * currentPos and sets the flag on the new one, then calls ViewUtils.logJsonState. Which list
 * changes depends on isMultiLanguage and language.
 */
package app.testseries.adapter

import android.view.View
import com.google.gson.Gson
import com.myapp.android.testSerise.ViewSolutionActivityNew
import app.util.ViewUtils

/**
 * Implementing (View) -> Unit lets an instance be passed where a click lambda is expected, with
 * position fixed at construction. holder.context must be a ViewSolutionActivityNew, or every cast
 * throws.
 */
class QuestionSelectHandler(private val holder: QuestionPaletteAdapter, private val position: Int) :
        (View) -> Unit {
    override fun invoke(it: View) {

        // The dialog is closed before the position check, so tapping the current cell only closes
        // the watchlist.
        if ((holder.context as ViewSolutionActivityNew).watchlist.isShowing) {
            (holder.context as ViewSolutionActivityNew).watchlist.dismiss()
            (holder.context as ViewSolutionActivityNew).watchlist.cancel()
        }
        // The old entry is cleared through the old currentPos before that field is overwritten.
        // For example, with currentPos 3 and position 7, entry 3 is set false, currentPos becomes
        // 7, and entry 7 is set true.
        if ((holder.context as ViewSolutionActivityNew).currentPos != position)
            // With multiple languages, language 1 uses questionList and any other value uses
            // questionListHindi. Otherwise questionList is always used. Only the chosen list's
            // flags change.
            if ((holder.context as ViewSolutionActivityNew).isMultiLanguage) {
                if ((holder.context as ViewSolutionActivityNew).language == 1) {
                    (holder.context as ViewSolutionActivityNew).questionList.get((holder.context as ViewSolutionActivityNew).currentPos).setActiveStatus(false)
                    (holder.context as ViewSolutionActivityNew).currentPos = position
                    (holder.context as ViewSolutionActivityNew).questionList.get((holder.context as ViewSolutionActivityNew).currentPos).setActiveStatus(true)
                    // Called after currentPos is updated, with the new position, a fresh Gson, a
                    // label string and the activity.
                    ViewUtils.logJsonState((holder.context as ViewSolutionActivityNew).questionList,
                            (holder.context as ViewSolutionActivityNew).currentPos,
                            Gson(), "Gson().toJson(questionList[currentPos])",
                            holder.context as ViewSolutionActivityNew,
                            (holder.context as ViewSolutionActivityNew).currentPos)
                } else {
                    (holder.context as ViewSolutionActivityNew).questionListHindi.get((holder.context as ViewSolutionActivityNew).currentPos).setActiveStatus(false)
                    (holder.context as ViewSolutionActivityNew).currentPos = position
                    (holder.context as ViewSolutionActivityNew).questionListHindi.get((holder.context as ViewSolutionActivityNew).currentPos).setActiveStatus(true)

                    ViewUtils.logJsonState((holder.context as ViewSolutionActivityNew).questionListHindi,
                            (holder.context as ViewSolutionActivityNew).currentPos,
                            Gson(), "Gson().toJson(questionListHindi[currentPos])",
                            holder.context as ViewSolutionActivityNew,
                            (holder.context as ViewSolutionActivityNew).currentPos)
                }
            } else {
                (holder.context as ViewSolutionActivityNew).questionList.get((holder.context as ViewSolutionActivityNew).currentPos).setActiveStatus(false)
                (holder.context as ViewSolutionActivityNew).currentPos = position
                (holder.context as ViewSolutionActivityNew).questionList.get((holder.context as ViewSolutionActivityNew).currentPos).setActiveStatus(true)

                ViewUtils.logJsonState((holder.context as ViewSolutionActivityNew).questionList,
                        (holder.context as ViewSolutionActivityNew).currentPos,
                        Gson(), "Gson().toJson(questionList[currentPos])",
                        holder.context as ViewSolutionActivityNew,
                        (holder.context as ViewSolutionActivityNew).currentPos)
            }
    }

}

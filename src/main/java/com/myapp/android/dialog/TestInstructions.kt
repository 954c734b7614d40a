package com.myapp.android.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.myapp.android.R
import com.myapp.android.testSerise.model.InstructionData

/**
 * Shell for issue 11 (the test series writes the instruction popup): shows that the test's
 * instructions were reached, for the test of courseId.
 */
fun openTestInstructions(
    context: Context,
    data: InstructionData,
    courseId: String,
    firstAttempt: String,
    resultDate: String,
    endDate: String,
    screenType: Int
) {
    AlertDialog.Builder(context)
        .setTitle(R.string.test_instructions)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

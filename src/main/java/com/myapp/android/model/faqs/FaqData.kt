package com.myapp.android.model.faqs

/** One question and answer of a course's FAQ tile; expanded shows the answer. */
data class FaqData(
    val question: String = "",
    val description: String = "",
    var expanded: Boolean = false,
)

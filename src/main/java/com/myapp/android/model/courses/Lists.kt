package com.myapp.android.model.courses

/**
 * One entry of a wild course's "meta": a subject or a topic, with its own nested list (a subject's
 * topics). selectStatus marks the entry chosen in a tab row.
 */
class Lists : Cloneable {
    var id: String = ""
    var title: String = ""
    var image_icon: String = ""
    /**
     * JvmName fixes the Java getter names to getIs_live and isSelectStatus.
     */
    @get:JvmName("getIs_live")
    var is_live: String = "0"
    var list: List<Lists> = emptyList()
    @get:JvmName("isSelectStatus")
    var selectStatus: Boolean = false

    /**
     * Shallow: the copy shares list with the original.
     */
    public override fun clone(): Lists = super.clone() as Lists
}

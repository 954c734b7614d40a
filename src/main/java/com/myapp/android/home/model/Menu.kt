package com.myapp.android.home.model

/**
 * A drawer entry: its id and type_code pick the action (ThemeActivity.onMenuSelected,
 * MenuActionRunnable), name is the label, image the icon, value a link where the entry has one.
 */
data class Menu(
    val id: String,
    val parent_id: String,
    val name: String,
    val title: String,
    val type_code: String,
    val position: String,
    val image: Int,
    val value: String,
    val sub_menu: ArrayList<Menu>
)

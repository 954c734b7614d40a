/*
 * Holds one tile's string fields; each defaults to empty and only metaData is mutable.
 */
package com.myapp.android.courses.modal

data class TileModel(
    val id: String = "",
    val tile_name: String = "",
    val type: String = "",
    val revert_api: String = "",
    var metaData: String = "",
)

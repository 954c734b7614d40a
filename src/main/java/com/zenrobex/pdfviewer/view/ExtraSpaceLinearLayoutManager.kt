/*
 * Makes a vertical RecyclerView lay out items one screen height beyond the visible area, measured
 * from the activity's default display.
 */
package com.zenrobex.pdfviewer.view

import android.app.Activity
import android.content.Context
import android.graphics.Point

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ExtraSpaceLinearLayoutManager(val context: Context) :
    LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    // Lays out one full screen height of extra space
    public override fun getExtraLayoutSpace(state: RecyclerView.State?): Int {
        // Throws ClassCastException if the manager was built with a context that is not an
        // Activity.
        val windowManager = (context as Activity).windowManager
        val defaultDisplay = windowManager.defaultDisplay
        val point = Point()
        defaultDisplay.getSize(point)
        return point.y
    }

}

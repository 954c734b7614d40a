/*
 * Lazily walks a view and its descendants depth-first, yielding each parent before its children.
 */
package androidx.core.view

import android.view.View
import android.view.ViewGroup

internal val View.allViews: Sequence<View>
    get() = sequence {
        yield(this@allViews)
        if(this@allViews is ViewGroup) {
            yieldAll(children.flatMap { it.allViews })
        }
    }

/*
 * Callback that, when invoked, hands the stored smooth scroller to the layout manager, so the
 * scroll starts then and not when the callback is built.
 */
package com.velrodor.feature.mealplan

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SmoothScrollStarter(
    private val layoutManager: LinearLayoutManager,
    private val smoothScroller: RecyclerView.SmoothScroller
) : (() -> Unit) {

    override fun invoke() {
        layoutManager.startSmoothScroll(smoothScroller)
    }

}

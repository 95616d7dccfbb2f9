package com.velrodor.base.ui.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds vertical or horizontal spacing to the inside of a [RecyclerView].
 *
 * @param verticalSpacing The spacing value to add to the top and bottom of a recycler view.
 * @param horizontalSpacing The spacing value be added to the left and right of a recycler view.
 * @param orientation The direction the View is heading in.
 * @param ignoreFirst Skip the spacing for first item.
 * @param ignoreLast Skip spacing for the very last item.
 */
class MultiSpacingDecorator(
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int,
    private val orientation: Orientation,
    private val ignoreFirst: Boolean = false,
    private val ignoreLast: Boolean = false
) : RecyclerView.ItemDecoration() {

    /**
     * Specifies the orientation the recyclerView is behaving in.
     */
    enum class Orientation {
        VERTICAL,
        HORIZONTAL
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Without an adapter, no offsets are set.
        parent.adapter?.let { adapter ->

            val totalCount = adapter.itemCount

            when (orientation) {
                Orientation.VERTICAL -> {
                    outRect.left = horizontalSpacing
                    outRect.right = horizontalSpacing
                    // Only the first item gets top spacing and every item gets bottom spacing, so
                    // each gap is verticalSpacing, not double. For example, 3 items with spacing 8
                    // give item 0 a top and bottom of 8, and items 1 and 2 a bottom of 8.
                    onItemPositionCallback(
                        position = position,
                        totalCount = totalCount,
                        onItemBetween = {
                            outRect.bottom = verticalSpacing
                        },
                        onFirstItem = {
                            outRect.top = verticalSpacing
                        },
                        onLastItem = {
                            outRect.bottom = verticalSpacing
                        }
                    )
                }
                // This mirrors the vertical case on the left and right sides.
                Orientation.HORIZONTAL -> {
                    outRect.top = verticalSpacing
                    outRect.bottom = verticalSpacing

                    onItemPositionCallback(
                        position = position,
                        totalCount = totalCount,
                        onItemBetween = {
                            outRect.right = horizontalSpacing
                        },
                        onFirstItem = {
                            outRect.left = horizontalSpacing
                        },
                        onLastItem = {
                            outRect.right = horizontalSpacing
                        }
                    )
                }
            }
        }
    }

    /**
     * Simplifies the identification of the first, last, and in between items
     * for the developer using this decorator, so they don't have to perform the
     * index check themselves.
     */
    private fun onItemPositionCallback(
        position: Int,
        totalCount: Int,
        onItemBetween: () -> Unit,
        onFirstItem: () -> Unit,
        onLastItem: () -> Unit
    ) {
        // ignoreFirst removes only the leading edge; the first item still gets the spacing between
        // items.
        if (!ignoreFirst) {
            if (position == 0) {
                onFirstItem()
            }
        }
        // The strict comparison leaves the last item out, so ignoreLast can drop its trailing
        // spacing.
        if (position < totalCount - 1) {
            onItemBetween()
        }
        if (!ignoreLast) {
            // With a single item, position 0 is both first and last, so both callbacks run.
            if (position == totalCount - 1) {
                onLastItem()
            }
        }
    }
}

/*
 * Draws grid dividers over a RecyclerView laid out in a fixed number of columns, using only the
 * children currently attached. onDraw draws column lines first and then row lines, reusing one
 * Drawable whose bounds are reset before each draw.
 */
package com.velrodor.base.ui.recyclerview

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * columns must be greater than zero, since both drawing passes divide the child count by it.
 */
class DrawableItemDecorator(private val divider: Drawable, private val columns: Int) :
    RecyclerView.ItemDecoration() {

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawHorizontalDividers(canvas, parent)
        drawVerticalDividers(canvas, parent)
    }

    /**
     * Draws a divider to the right of each column of the first row, spanning the
     * height of all full rows.
     */
    private fun drawHorizontalDividers(c: Canvas, parent: RecyclerView) {
        val verticalNum = parent.childCount / columns
        val last = parent.getChildAt(parent.childCount - 1) ?: return
        // Counts only full rows and treats every row as being as tall as the last child. For
        // example, 7 children in 3 columns give 2 rows, so 100-pixel rows end the lines at 200.
        val parentBottom = verticalNum * last.height
        val parentTop = parent.getChildAt(0).paddingTop

        for (i in 0 until columns) {
            val child = parent.getChildAt(i) ?: return
            val params = child.layoutParams as RecyclerView.LayoutParams
            val parentRight = child.right + params.rightMargin
            // The divider starts just past the column's right margin and is intrinsicWidth wide.
            val parentLeft = parentRight + divider.intrinsicWidth
            divider.setBounds(parentRight, parentTop, parentLeft, parentBottom)
            divider.draw(c)
        }
    }

    /**
     * Draws a divider along the bottom of each row, plus one along the top of the
     * first row.
     */
    private fun drawVerticalDividers(c: Canvas, parent: RecyclerView) {
        val parentLeft = parent.paddingLeft
        val parentRight = parent.width - parent.paddingRight
        val totalItems = parent.childCount
        val extra = totalItems % columns

        //rows
        val rows = totalItems / columns
        // Includes a partial last row when there is one. With 3 columns, 6 children draw under
        // children 0 and 3, while 7 children draw under 0, 3 and 6. No children give an empty
        // range.
        val numToCount = if (extra == 0) rows - 1 else rows

        for (i in 0..numToCount) {
            val child = parent.getChildAt(i * columns)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val offset = child.bottom + params.bottomMargin
            val parentTop = offset - divider.intrinsicHeight
            divider.setBounds(parentLeft, parentTop, parentRight, offset)
            divider.draw(c)
        }

        // Divider along the top of the first row.
        val topChild = parent.getChildAt(0) ?: return
        val topParams = topChild.layoutParams as RecyclerView.LayoutParams
        val parentTop = topChild.top + topParams.topMargin
        val parentBottom = parentTop + divider.intrinsicHeight
        divider.setBounds(parentLeft, parentTop, parentRight, parentBottom)
        divider.draw(c)
    }
}

/*
 * Draws the swipe feedback behind grocery rows in a RecyclerView. A right swipe shows a
 * colorPrimary strip with a check or uncheck icon, chosen by the item's purchased flag, and a left
 * swipe shows a purple_900 strip with a delete icon. Only UiProduct rows can be swiped, and
 * reordering is disabled. Paints, margins, icons and title-cased labels are built once in the
 * constructor and reused on every frame. onChildDraw paints the background, then the icon and
 * label, then lets the base class move the row, while subclasses supply onSwiped.
 */
package com.velrodor.feature.grocerylist

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.velrodor.R
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.toTitleCase
import com.velrodor.base.ui.delegates.product.BaseProductItem
import com.velrodor.base.ui.delegates.product.UiProduct
import com.velrodor.base.ui.list.adapter.DelegatesAdapter

abstract class GroceryListSwipeCallback(context: Context, recyclerView: View) :
    ItemTouchHelper.SimpleCallback(0, 0) {
    private val textPaint = TextPaint().apply {
        isAntiAlias = true
        textSize = recyclerView.getDimenPixel(R.dimen.text_size_10).toFloat()
        color = context.getColor(R.color.white)
        typeface = ResourcesCompat.getFont(context, R.font.open_sans_extra_bold)
    }
    /**
     * leftMargin is the icon's inset from whichever edge it sits at, so drawRightIcon measures it
     * from the right edge.
     */
    private val leftMargin = recyclerView.getDimenPixel(R.dimen.margin_22)
    private val topMargin = recyclerView.getDimenPixel(R.dimen.margin_7_5)
    private val background = ColorDrawable()
    private val backgroundRightSwipeColor = context.getColor(R.color.colorPrimary)
    private val backgroundLeftSwipeColor = context.getColor(R.color.purple_900)
    /**
     * CLEAR mode erases pixels to transparent instead of painting a color.
     */
    private val clearPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    private val iconUncheck = ContextCompat.getDrawable(context, R.drawable.ic_uncheck)!!
    private val textUncheck = context.getString(R.string.uncheck).toTitleCase()
    private val iconDelete = ContextCompat.getDrawable(context, R.drawable.ic_delete_grocery)!!
    private val textDelete = context.getString(R.string.delete).toTitleCase()
    private val iconCheck = ContextCompat.getDrawable(context, R.drawable.ic_check)!!
    private val textCheck = context.getString(R.string.check).toTitleCase()


    /**
     * Returns LEFT or RIGHT only for rows whose adapter UI class is UiProduct, and 0 makes every
     * other row unswipeable. The adapter must be a DelegatesAdapter or the cast throws.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val adapter = recyclerView.adapter as DelegatesAdapter

        val itemClass = adapter.getItemUiClass(viewHolder.absoluteAdapterPosition)
        val isSwipeEnable = itemClass == UiProduct::class
        val swipeFlag = if (isSwipeEnable) ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT else 0
        return swipeFlag
    }


    /**
     * Returning false rejects every drag move, and drag directions are also 0 in the constructor.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false


    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView

        // A zero offset with no active touch means the row has come back to rest, so the old
        // background area is cleared and the base class draws the row without a strip.
        if (dX == 0f && !isCurrentlyActive) {
            clearCanvas(
                c,
                itemView.right + dX,
                itemView.top.toFloat(),
                itemView.right.toFloat(),
                itemView.bottom.toFloat()
            )
            super.onChildDraw(
                c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive
            )
            return
        }

        // Positive dX is a right swipe, and zero or negative dX falls to the left-swipe branch.
        if (dX > 0) {
            background.color = backgroundRightSwipeColor
            background.setBounds(
                itemView.left + dX.toInt() + 20,
                itemView.top,
                itemView.left,
                itemView.bottom
            )
            background.draw(c)

            // If the position is NO_POSITION or out of range, or the item is not a
            // BaseProductItem, the exception is swallowed and only the colored strip is drawn.
            try {
                val adapter = recyclerView.adapter as DelegatesAdapter
                val item = adapter.currentList[viewHolder.absoluteAdapterPosition]

                if ((item as BaseProductItem).purchased) drawLeftIcon(
                    c, itemView, iconUncheck, textUncheck
                )
                else {
                    drawLeftIcon(
                        c, itemView, iconCheck, textCheck
                    )
                }
            } catch (ignore: Exception) {
            }

        } else {
            background.color = backgroundLeftSwipeColor
            background.setBounds(
                itemView.right + dX.toInt() - 20,
                itemView.top,
                itemView.right,
                itemView.bottom
            )
            background.draw(c)

            drawRightIcon(c, itemView, iconDelete, textDelete)
        }
        // Called last so the base class translates the row over the strip just drawn.
        super.onChildDraw(
            c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive
        )
    }


    private fun clearCanvas(c: Canvas?, left: Float, top: Float, right: Float, bottom: Float) {
        c?.drawRect(left, top, right, bottom, clearPaint)
    }

    private fun drawLeftIcon(c: Canvas, itemView: View, icon: Drawable, text: String) {
        val intrinsicHeight = icon.intrinsicHeight
        val intrinsicWidth = icon.intrinsicWidth

        icon.setBounds(
            itemView.left + leftMargin,
            itemView.top + topMargin,
            itemView.left + leftMargin + intrinsicWidth,
            itemView.top + topMargin + intrinsicHeight,
        )
        icon.draw(c)

        // Centers the label under the icon: a 60px label under a 24px icon gives an offset of 18,
        // so the text starts 18px left of the icon.
        val bottomTextOffset = (textPaint.measureText(text) - intrinsicWidth) / 2

        // The baseline sits two topMargins below the icon's bottom edge.
        c.drawText(
            text,
            itemView.left.toFloat() + leftMargin - bottomTextOffset,
            (itemView.top + topMargin * 3 + intrinsicHeight).toFloat(),
            textPaint
        )
    }

    private fun drawRightIcon(c: Canvas, itemView: View, icon: Drawable, text: String) {
        val intrinsicHeight = icon.intrinsicHeight
        val intrinsicWidth = icon.intrinsicWidth

        icon.setBounds(
            itemView.right - leftMargin - intrinsicWidth,
            itemView.top + topMargin,
            itemView.right - leftMargin,
            itemView.top + topMargin + intrinsicHeight,
        )
        icon.draw(c)

        val bottomTextOffset = (textPaint.measureText(text) - intrinsicWidth) / 2

        // x is the icon's left edge minus the same offset, which centers the label under the
        // right-hand icon, and the baseline matches drawLeftIcon.
        c.drawText(
            text,
            itemView.right.toFloat() - leftMargin - bottomTextOffset - intrinsicWidth,
            (itemView.top + topMargin * 3 + intrinsicHeight).toFloat(),
            textPaint
        )
    }

    /**
     * The row must travel half its width before a release counts as a swipe.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder) = 0.5f
}

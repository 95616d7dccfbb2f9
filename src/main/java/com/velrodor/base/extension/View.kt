/*
 * Extensions that read colors, drawables, strings, dimensions, fonts and integers through a View's
 * context or resources, hide the soft keyboard, rewrite margins and estimate whether the keyboard
 * is showing. Each call reads the view's current state and keeps nothing between calls.
 */
package com.velrodor.base.extension

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MarginLayoutParamsCompat

fun View.getColor(colorRes: Int): Int {
    return ContextCompat.getColor(context, colorRes)
}

fun View.getDrawable(drawableRes: Int): Drawable {
    // The !! turns a missing drawable into a NullPointerException instead of a null result.
    return ContextCompat.getDrawable(context, drawableRes)!!
}

fun View.getString(stringRes: Int): String {
    return context.getString(stringRes)
}

fun View.getString(stringRes: Int, vararg args: Any): String {
    return context.getString(stringRes, *args)
}

fun View.getQuantityString(stringRes: Int, quantity: Int): String {
    return context.resources.getQuantityString(stringRes, quantity)
}

fun View.getQuantityString(stringRes: Int, quantity: Int, vararg args: Any): String {
    return context.resources.getQuantityString(
        stringRes, quantity, *args
    )
}

fun View.getDimen(dimenRes: Int): Float {
    // Returns the scaled value without rounding: 0.3dp at density 1 gives 0.3f here, but
    // getDimenPixel gives 1, since getDimensionPixelSize rounds and keeps any nonzero size at
    // least one pixel.
    return resources.getDimension(dimenRes)
}

fun View.getDimenPixel(dimenRes: Int): Int {
    return resources.getDimensionPixelSize(dimenRes)
}

/**
 * Uses [ResourcesCompat] to get a font and throws an exception if the
 * font resource can't be found.
 *
 * @param fontRes Font resource ID.
 */
fun View.getFont(fontRes: Int): Typeface {
    return ResourcesCompat.getFont(context, fontRes) ?: throw IllegalStateException("Font not found")
}

fun View.getInt(intRes: Int): Int {
    return resources.getInteger(intRes)
}

fun View.hideSoftKeyboard() {
    val imm = context.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager

    // Uses this view's own window token, so only the keyboard of the window the view is attached
    // to is hidden.
    imm.hideSoftInputFromWindow(
        windowToken, 0
    )
}

/**
 * Sets the view's margins; each omitted side keeps its current margin.
 */
fun View.updateMargin(
    left: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0,
    top: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
    right: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0,
    bottom: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
) {
    // The cast requires MarginLayoutParams and throws ClassCastException otherwise.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(
        left,
        top,
        right,
        bottom
    )
    // Assigning layoutParams back makes the view request a new layout, so the new margins take
    // effect.
    layoutParams = params
}

/**
 * Treats the keyboard as visible when the visible window frame ends more
 * than 100dp above the root view's bottom.
 */
fun View.keyboardIsVisible(rootView: View): Boolean {
    val r = Rect()
    rootView.getWindowVisibleDisplayFrame(r)
    // Example: at density 2.75 the threshold is 275px, so a visible frame ending 800px above the
    // root's bottom counts as keyboard shown, while a 100px gap does not.
    val heightDiff = rootView.bottom - r.bottom
    val dp = 100
    val margin = (dp * rootView.resources.displayMetrics.density)
    return heightDiff > margin
}

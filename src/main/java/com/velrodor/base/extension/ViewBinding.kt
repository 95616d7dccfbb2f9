/*
 * Offers the same resource, keyboard and margin helpers as the View extensions, applied to a
 * ViewBinding through its root view's context, resources, window token and layout params. Nothing
 * is cached: each helper resolves through root at call time.
 */
package com.velrodor.base.extension

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.viewbinding.ViewBinding

val ViewBinding.context: Context
    get() = root.context

/**
 * Function form of context; the JVM name differs from the property's getter.
 */
@JvmName("bindingContext")
fun ViewBinding.getContext(): Context = root.context

fun ViewBinding.getColor(colorRes: Int): Int {
    return ContextCompat.getColor(root.context, colorRes)
}

fun ViewBinding.getDrawable(drawableRes: Int): Drawable {
    // Throws NullPointerException if the resource yields no drawable.
    return ContextCompat.getDrawable(root.context, drawableRes)!!
}

fun ViewBinding.getString(stringRes: Int): String {
    return root.context.getString(stringRes)
}

fun ViewBinding.getString(stringRes: Int, vararg args: Any): String {
    return root.context.getString(stringRes, *args)
}

fun ViewBinding.getDimen(dimenRes: Int): Float {
    return root.resources.getDimension(dimenRes)
}

fun ViewBinding.getDimenPixel(dimenRes: Int): Int {
    // Rounds to whole pixels and keeps any nonzero size at least 1px, whereas getDimen returns the
    // unrounded float.
    return root.resources.getDimensionPixelSize(dimenRes)
}

/**
 * Uses [ResourcesCompat] to get a font and throws an exception if the
 * font resource can't be found.
 *
 * @param fontRes Font resource ID.
 */
fun ViewBinding.getFont(fontRes: Int): Typeface {
    return ResourcesCompat.getFont(root.context, fontRes) ?: throw IllegalStateException("Font not found")
}

fun ViewBinding.getInt(intRes: Int): Int {
    return root.resources.getInteger(intRes)
}

fun ViewBinding.getDrawableFromRes(drawableRes: Int): Drawable {
    // Does the same lookup as getDrawable, with the same NullPointerException on a missing
    // drawable.
    return ContextCompat.getDrawable(root.context, drawableRes)!!
}

fun ViewBinding.hideSoftKeyboard() {
    val imm = root.context.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager

    // Uses the root's window token, so it acts on the window that the bound layout is attached to.
    imm.hideSoftInputFromWindow(
        root.windowToken, 0
    )
}

/**
 * Sets the root view's margins; each omitted side keeps its current margin.
 */
fun ViewBinding.updateMargin(
    start: Int = (root.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0,
    top: Int = (root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
    end: Int = (root.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0,
    bottom: Int = (root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
) {
    // The root must use MarginLayoutParams, or this cast throws ClassCastException.
    val params = root.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(
        start,
        top,
        end,
        bottom
    )
    // Assigning the params back makes the root request a layout, so the new margins apply.
    root.layoutParams = params
}

/*
 * Fragment shortcuts that resolve colors, drawables, dimensions, fonts and integers from
 * resources, and that hide the soft keyboard. Each goes through requireContext, resources or
 * requireView, so calling one while the fragment is detached, or has no view, throws
 * IllegalStateException.
 */
package com.velrodor.base.extension

import android.app.Activity
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.IntegerRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

fun Fragment.getColor(@ColorRes colorRes: Int): Int =
    ContextCompat.getColor(requireContext(), colorRes)

/**
 * The !! throws a NullPointerException when the drawable cannot be resolved.
 */
fun Fragment.getDrawableFromRes(@DrawableRes drawableRes: Int): Drawable =
    ContextCompat.getDrawable(requireContext(), drawableRes)!!

fun Fragment.getDimen(@DimenRes dimenRes: Int): Float =
    resources.getDimension(dimenRes)

/**
 * Unlike getDimen, the value is converted to whole pixels; for example, 10.4px becomes 10.
 */
fun Fragment.getDimenPixel(@DimenRes dimenRes: Int): Int =
    resources.getDimensionPixelSize(dimenRes)

fun Fragment.getFont(@FontRes fontRes: Int): Typeface =
    ResourcesCompat.getFont(requireContext(), fontRes)
        ?: throw IllegalStateException("Font not found")

fun Fragment.getInt(@IntegerRes intRes: Int): Int =
    resources.getInteger(intRes)

fun Fragment.hideSoftKeyboard() {
    val inputMethodManager = requireContext().getSystemService(
        Activity.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(requireView().windowToken, 0)
}

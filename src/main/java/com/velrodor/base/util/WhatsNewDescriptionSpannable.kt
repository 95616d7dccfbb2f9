/*
 * Builds the cookbook what's-new text with two tappable phrases, and shows a snackbar announcing
 * that the cookbook is unlocked. The description joins string resources in a fixed order. After
 * each button string is appended, a ClickableSpan is set over exactly that string and wired to the
 * matching callback. The snackbar method works on its own and takes its promotion name from
 * UserDataStorage.
 */
package com.velrodor.base.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.google.android.material.R.id.snackbar_text
import com.google.android.material.snackbar.Snackbar
import com.velrodor.R
import com.velrodor.base.datasource.preferences.UserDataStorage

object WhatsNewDescriptionSpannable {

    fun getWhatsNewDescriptionSpannable(
        context: Context,
        firstOnClick: () -> Unit,
        secondOnclick: () -> Unit,
    ): SpannableStringBuilder {
        return SpannableStringBuilder(context.getString(R.string.whats_new_cookbook_description_begin_first))
            .append(" ")
            .append(context.getString(R.string.whats_new_cookbook_description_button_first))
            .also {
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        firstOnClick.invoke()
                    }
                }
                // The span starts at the builder's length minus the button text's length, which is
                // correct only because it runs straight after that append: for a 50-character
                // builder ending in an 8-character button, it covers 42 to 50.
                it.setSpan(
                    clickableSpan,
                    it.length - context.getString(R.string.whats_new_cookbook_description_button_first).length,
                    it.length,
                    0,
                )
            }
            .append(" ")
            .append(context.getString(R.string.whats_new_cookbook_description_end_first))
            .append(context.getString(R.string.whats_new_cookbook_description_button_second))
            .also {
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        secondOnclick.invoke()
                    }
                }
                it.setSpan(
                    clickableSpan,
                    it.length - context.getString(R.string.whats_new_cookbook_description_button_second).length,
                    it.length,
                    0,
                )
            }
            .append(" ")
            .append(context.getString(R.string.whats_new_cookbook_description_second))
    }

    fun showSnackbarCookbookUnlocked(context: Context, view: View, userDataStorage: UserDataStorage) {
        // When promotionDetails is missing, the name slot is filled with an empty string.
        Snackbar.make(
            view,
            context.getString(
                R.string.whats_new_cookbook_snackbar_unlocked,
                userDataStorage.promotionDetails?.name ?: "",
            ),
            Snackbar.LENGTH_LONG,
        ).run {
            // The Material snackbar_text view is restyled to show the cookbook icon at its start,
            // 10 pixels from the text and vertically centred; the 0 ids leave the other sides
            // without a drawable.
            this.view.findViewById<TextView>(snackbar_text).apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_tab_cookbook,
                    0,
                    0,
                    0,
                )
                compoundDrawablePadding = 10
                gravity = Gravity.CENTER_VERTICAL
            }
            show()
        }
    }
}

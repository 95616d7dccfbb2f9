/*
 * Error state view, inflated into this FrameLayout. Callers use show, which resolves the message,
 * picks the button label and visibility from the page type and flags, replaces the click handler
 * and makes the view visible. The class itself never hides the view.
 */
package com.velrodor.base.ui.view.errorview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.velrodor.R
import com.velrodor.base.string.RString
import com.velrodor.databinding.ViewErrorBinding
import com.velrodor.feature.searchmeals.parent.model.SearchPageType

/**
 * Full-screen error state: an icon, the message and one button. On DEFAULT pages the button sends
 * the message to support; on search pages for foods or recipes it offers creating a food or
 * browsing recipes instead.
 */
class ErrorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding = ViewErrorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Shows the view with the message. onClick receives the message text; without it, or on a
     * DEFAULT page with sendErrorToSupport off, the button is hidden.
     */
    fun show(
        message: RString,
        searchType: SearchPageType = SearchPageType.DEFAULT,
        sendErrorToSupport: Boolean = true,
        onClick: ((String) -> Unit)? = null
    ) {
        // Resolved once; the same string is displayed and passed to onClick.
        val text = message.get(context)
        binding.message.text = text
        with(binding.button) {
            // The when is an expression, so it must cover every page type; adding a page type
            // means adding a label here.
            setText(
                when (searchType) {
                    SearchPageType.FOODS -> R.string.create_food
                    SearchPageType.RECIPES -> R.string.search_recipes
                    SearchPageType.DEFAULT -> R.string.contact_form
                }
            )
            // Example: FOODS with an onClick shows the button even when sendErrorToSupport is
            // false, while DEFAULT needs both onClick and the flag.
            isVisible = onClick != null && (searchType != SearchPageType.DEFAULT || sendErrorToSupport)
            // Replaced on every show, so a click never reaches the handler of an earlier error.
            setOnClickListener { onClick?.invoke(text) }
        }
        isVisible = true
    }
}

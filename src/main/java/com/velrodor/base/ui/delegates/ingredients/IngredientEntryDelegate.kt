/*
 * Renders a UiIngredientEntry as one text view with a bulleted line per ingredient, built up in a
 * SpannableStringBuilder. A linked ingredient name gets a clickable, coloured, underlined span,
 * and its click is emitted through addEvent as an IngredientEntryDelegateEvent. Notes and an
 * optional marker follow in grey.
 */
package com.velrodor.base.ui.delegates.ingredients

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.color
import androidx.core.text.inSpans
import com.velrodor.R
import com.velrodor.base.extension.clearHtmlTags
import com.velrodor.base.extension.fromHtml
import com.velrodor.base.extension.getColor
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.ui.spanny.ClickableSpan
import com.velrodor.databinding.ItemIngredientEntryBinding

class IngredientEntryDelegate : EventAdapterDelegate<UiIngredientEntry, IngredientEntryDelegateEvent,
    ItemIngredientEntryBinding>(UiIngredientEntry::class, IngredientEntryDelegateEvent::class) {

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
        ItemIngredientEntryBinding.inflate(inflater, parent, attachToParent)

    override fun bind(item: UiIngredientEntry, holder: BaseAdapterDelegate.BindingViewHolder<ItemIngredientEntryBinding>) {
        val binding = holder.binding
        val ssb = SpannableStringBuilder()
        // Each ingredient yields one line, e.g. amount "2", unit "cups", name "flour", optional
        // with no notes gives "• 2 cups flour (optional)\n". A null amount or unit is skipped, but
        // a blank one still adds a space.
        item.ingredients.forEach { ingredient ->
            ssb.append("\u2022 ")

            ingredient.amount?.let {
                ssb.append(it + " ")
            }
            ingredient.unit?.let {
                ssb.append(it + " ")
            }

            // Append name
            if (ingredient.link.isNullOrBlank()) {
                ssb.append(ingredient.name)
            } else {
                ssb.inSpans(
                    ClickableSpan {
                        // The lambda captures this ingredient, so each span reports its own link.
                        addEvent(IngredientEntryDelegateEvent.OnIngredientLinkClicked(ingredient.link))
                    },
                    ForegroundColorSpan(binding.getColor(R.color.colorPrimary)),
                    UnderlineSpan()
                ) {
                    // Only the linked name has its HTML tags stripped; the plain branch appends
                    // the name as it is.
                    append(ingredient.name.clearHtmlTags())
                }
            }

            // Append notes and "optional" text
            if (ingredient.notes.isNullOrBlank()) {
                if (ingredient.isOptional == true) ssb.color(binding.getColor(R.color.grey_800)) { append(" (optional)") }
            } else {
                ssb.append(" ").color(binding.getColor(R.color.grey_800)) {
                    val htmlStr = ingredient.notes.fromHtml()
                    // When the ingredient is optional and the notes don't mention it, the notes'
                    // first character is replaced, e.g. "(finely chopped)" becomes "(optional,
                    // finely chopped)".
                    if (ingredient.isOptional == true && !htmlStr.contains("optional", ignoreCase = true)) {
                        // Add "optional" to notes, replacing their first character
                        ssb.append(htmlStr.replaceRange(0, 1, "(optional, "))
                    } else {
                        ssb.append(htmlStr)
                    }
                }
            }

            ssb.append("\n")
            // Text and movement method are set on every iteration, so the view ends up showing all
            // lines. LinkMovementMethod is what makes the ClickableSpan respond to taps.
            binding.root.movementMethod = LinkMovementMethod.getInstance()
            binding.root.text = ssb
        }
    }
}

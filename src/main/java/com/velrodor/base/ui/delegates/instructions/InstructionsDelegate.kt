/*
 * Shows a UiInstruction as one text view. Each HTML instruction is turned into plain text,
 * optionally numbered and joined with blank lines. Some links are then re-attached as URLSpans,
 * and taps on them are sent through addEvent as OnInstructionLinkClicked.
 */
package com.velrodor.base.ui.delegates.instructions

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.extension.findAndSpan
import com.velrodor.base.extension.fromHtml
import com.velrodor.base.extension.getTitlesAndLinksFromHtmlTags
import com.velrodor.base.extension.handleUrlClicks
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemInstructionBinding

class InstructionsDelegate :
    EventAdapterDelegate<UiInstruction, InstructionsDelegateEvent, ItemInstructionBinding>(
        UiInstruction::class,
        InstructionsDelegateEvent::class
    ) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ) = ItemInstructionBinding.inflate(inflater, parent, attachToParent)

    override fun bind(item: UiInstruction, holder: BaseAdapterDelegate.BindingViewHolder<ItemInstructionBinding>) {
        with(holder.binding) {
            val spannableBuilder = SpannableStringBuilder()
            // Index of the final instruction. On an empty list it is -1, the loop never runs, and
            // the text stays empty.
            val lastElement = item.instructions.size.minus(1)

            item.instructions.forEachIndexed { index, instruction ->
                if (item.numberOfInstructionIsVisible) {
                    // Numbering is one-based, so the first instruction gets "1. " because
                    // index.inc() turns 0 into 1.
                    spannableBuilder.append("${index.inc()}. ")
                }
                // toString() drops the spans that fromHtml produced, so only the links spanned
                // below end up clickable.
                spannableBuilder.append(instruction.fromHtml().trim().toString())
                // Puts a blank line between instructions but none after the last one; for example,
                // three items give "1. a\n\n2. b\n\n3. c".
                if (index != lastElement) {
                    spannableBuilder.append("\n\n")
                }

                instruction.getTitlesAndLinksFromHtmlTags().forEach { titleAndLink ->
                    // Skip entries where the title or the link is missing
                    if (titleAndLink.title.isNullOrBlank() || titleAndLink.link.isNullOrBlank()) {
                        return@forEach
                    }
                    // Only links containing the text "type": followed by the RECIPE query
                    // parameter are spanned, and every other link stays plain text.
                    if (titleAndLink.link!!.contains("\"type\": \"${RecipeType.RECIPE.queryParameter}\"")) {
                        spannableBuilder.findAndSpan(titleAndLink.title, URLSpan(titleAndLink.link))
                    }
                }
            }

            root.apply {
                // LinkMovementMethod lets taps on the view reach the URLSpans set in its text.
                movementMethod = LinkMovementMethod.getInstance()
                text = spannableBuilder
                handleUrlClicks { url ->
                    addEvent(InstructionsDelegateEvent.OnInstructionLinkClicked(url))
                }
            }
        }
    }
}

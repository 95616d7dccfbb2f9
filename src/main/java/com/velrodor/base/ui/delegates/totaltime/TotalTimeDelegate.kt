/*
 * Renders a UiTotalTime as a "prep + cook = total" row of labelled minute values. bind first
 * decides whether the prep and cook parts are worth showing, then sets visibility, then builds
 * each label, styling the number with the same bold font and cyan colour. The plus sign appears
 * only when both parts show, and the equals sign when at least one does. A lone total therefore
 * appears without any operators.
 */
package com.velrodor.base.ui.delegates.totaltime

import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getFont
import com.velrodor.base.extension.getString
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.base.util.CustomTypefaceSpan
import com.velrodor.databinding.ItemTotalTimeBinding

class TotalTimeDelegate : TypeBoundAdapterDelegate<UiTotalTime, ItemTotalTimeBinding>(
    UiTotalTime::class
) {
    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemTotalTimeBinding = ItemTotalTimeBinding.inflate(inflater, parent, attachToParent)

    override fun bind(item: UiTotalTime, holder: BaseAdapterDelegate.BindingViewHolder<ItemTotalTimeBinding>) {
        with(holder.binding) {
            val font = getFont(R.font.open_sans_bold)

            // A part is shown only when it is non-null, non-zero and differs from the total. For
            // example, prep 10, cook 20 and total 30 shows both parts, while prep 30 with total 30
            // hides prep because it would only repeat the total.
            val showPrepTime =
                item.prepTime?.let { it != 0 && it != item.totalTime } == true
            val showCookTime =
                item.cookTime?.let { it != 0 && it != item.totalTime } == true

            prepTime.isVisible = showPrepTime
            cookTime.isVisible = showCookTime
            // Plus starts visible and is hidden below if either part is missing, so it only
            // appears between two shown parts.
            plusImage.isVisible = true

            if (showPrepTime) {
                prepTime.text = buildSpannedString {
                    append(getString(R.string.prep_time))
                    append("\n")
                    inSpans(
                        CustomTypefaceSpan(font),
                        ForegroundColorSpan(getColor(R.color.cyan_400))
                    ) {
                        append("${item.prepTime} ${getString(R.string.min_unit)}")
                    }
                }
            } else {
                plusImage.isGone = true
            }

            if (showCookTime) {
                cookTime.text = buildSpannedString {
                    append(getString(R.string.cook_time))
                    append("\n")
                    inSpans(
                        CustomTypefaceSpan(font),
                        ForegroundColorSpan(getColor(R.color.cyan_400))
                    ) {
                        append("${item.cookTime} ${getString(R.string.min_unit)}")
                    }
                }
            } else {
                plusImage.isGone = true
            }

            // When neither part is shown, the total stands alone without an equals sign.
            equalsImage.isVisible = showPrepTime || showCookTime

            // The total is always set, whatever the visibility choices, using the same label,
            // newline and value layout as the parts.
            totalTime.text = buildSpannedString {
                append(getString(R.string.total_time))
                append("\n")
                inSpans(
                    CustomTypefaceSpan(font),
                    ForegroundColorSpan(getColor(R.color.cyan_400))
                ) {
                    append("${item.totalTime} ${getString(R.string.min_unit)}")
                }
            }
        }
    }
}

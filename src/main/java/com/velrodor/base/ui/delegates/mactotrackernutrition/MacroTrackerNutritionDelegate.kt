/*
 * Renders one macro nutrient row: a styled title with current and target amounts, a status line
 * saying how much is left or over, a progress tracker and an icon. Colors and the drawable come
 * from the row's MacroType. bind calls the two private text builders, which read string resources
 * through the view, and then sets the tracker. The status logic compares rounded whole numbers,
 * not raw floats, so rounding decides which message appears. Nothing here calls addEvent.
 */
package com.velrodor.base.ui.delegates.mactotrackernutrition

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.inSpans
import androidx.core.text.toSpannedString
import com.google.android.material.textview.MaterialTextView
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getFont
import com.velrodor.base.extension.getString
import com.velrodor.base.extension.toTitleCase
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.util.CustomTypefaceSpan
import com.velrodor.databinding.ItemMacroTrackerNutritionBinding
import com.velrodor.feature.macrotracker.model.MacroType
import java.util.Locale
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

class MacroTrackerNutritionDelegate : EventAdapterDelegate<UiMacroTrackerNutrition,
        MacroTrackerNutritionEvent, ItemMacroTrackerNutritionBinding>(
    UiMacroTrackerNutrition::class, MacroTrackerNutritionEvent::class
) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ) = ItemMacroTrackerNutritionBinding.inflate(inflater, parent, attachToParent)

    override fun bind(
        item: UiMacroTrackerNutrition,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemMacroTrackerNutritionBinding>
    ) {
        with(holder.binding) {
            titleAndValuesTv.setupTitleAndValues(item)
            leftToEatTv.setupLeftToEat(item)
            nutriTracker.value = item.value
            // A null maxValue sets the tracker maximum to 0f; the texts below handle the same case
            // by leaving out the target part and blanking the status line.
            nutriTracker.maxValue = item.maxValue ?: 0f
            nutriTracker.setupBackgroundColor(item.macroType.backgroundColorRes)
            nutriTracker.setupIndicatorColor(item.macroType.mainColorRes)
            image.setImageResource(item.macroType.drawableRes)
        }
    }

    private fun MaterialTextView.setupTitleAndValues(item: UiMacroTrackerNutrition) {
        val openSansBold = getFont(R.font.open_sans_bold)
        val openSansSemiBold = getFont(R.font.open_sans_semi_bold)
        // For value 42.6 and maxValue 120 this builds "<name> 43 <unit> / 120 <unit> <type>", with
        // the name and value bold, the slash semi-bold and the target part unstyled.
        text = SpannableStringBuilder().apply {
            inSpans(CustomTypefaceSpan(openSansBold)) {
                append(getString(item.macroType.nameRes).toTitleCase().plus(" "))
            }
            inSpans(CustomTypefaceSpan(openSansBold)) {
                append(item.value.roundToInt().toString())
            }
            if (item.unit != null) {
                inSpans(CustomTypefaceSpan(openSansBold)) {
                    append(" ".plus(getString(item.unit)))
                }
            }
            if (item.maxValue != null) {
                inSpans(CustomTypefaceSpan(openSansSemiBold)) {
                    append(" / ")
                }
                append((item.maxValue.roundToInt().toString()))
                if (item.unit != null) {
                    append(" ").append(getString(item.unit))
                }
                append(" ".plus(getString(item.type).lowercase(Locale.US)))
            }
        }.toSpannedString()
    }

    private fun MaterialTextView.setupLeftToEat(item: UiMacroTrackerNutrition) {
        // With no maxValue the line is empty and setTextColor is not called, so a recycled view
        // keeps whatever color its previous item set.
        text = if (item.maxValue != null) {
            // Both sides are rounded before subtracting: maxValue 120.4f and value 119.6f give 120
            // - 120 = 0, the reached branch, even though the raw gap is 0.8. maxValue 100f and
            // value 112.3f give -12, which shows as "12 <unit> over".
            val leftToEatValue = item.maxValue.roundToInt() - item.value.roundToInt()
            when {
                leftToEatValue > 0f -> {
                    setTextColor(getColor(R.color.grey_500))
                    getLeftToEatText(
                        leftToEatValue.toFloat(),
                        item,
                        getString(R.string.left),
                        this
                    )
                }
                leftToEatValue < 0f -> {
                    // Going over a goal macro counts as success, so the green goal message is
                    // shown instead of an over amount.
                    if (item.isGoal) {
                        setTextColor(getColor(R.color.green))
                        getGoalItemOverText(this)
                    } else {
                        setTextColor(getColor(R.color.deep_orange_a400))
                        getLeftToEatText(
                            leftToEatValue.toFloat(),
                            item,
                            getString(R.string.over),
                            this
                        )
                    }
                }
                else -> {
                    setTextColor(getColor(R.color.grey_500))
                    // This when is used as a value with no else, so it must cover every MacroType;
                    // a new constant needs a branch here before the code compiles.
                    when (item.macroType) {
                        MacroType.CALORIES, MacroType.NET_CARBS, MacroType.FAT ->
                            getString(R.string.you_have_reached_your_limit)
                        MacroType.PROTEIN,
                        MacroType.WATER -> {
                            // Protein and water replace the grey set above with green and show the
                            // goal message.
                            setTextColor(getColor(R.color.green))
                            getString(R.string.well_done_you_have_reached_your_goal)
                        }
                    }
                }
            }
        } else {
            ""
        }
    }

    private fun getLeftToEatText(
        leftToEatValue: Float,
        item: UiMacroTrackerNutrition,
        indicatorText: String,
        view: View
    ): SpannedString = SpannableStringBuilder().apply {
        // absoluteValue turns a negative over amount into a positive count; the float is already
        // whole, so roundToInt only converts it back to Int.
        append(leftToEatValue.roundToInt().absoluteValue.toString())
        if (item.unit != null) {
            append(" ").append(view.getString(item.unit))
        }
        append(" ".plus(indicatorText.lowercase(Locale.US)))
    }.toSpannedString()

    private fun getGoalItemOverText(view: MaterialTextView): String =
        view.getString(R.string.well_done_you_have_reached_your_goal)
}

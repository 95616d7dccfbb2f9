/*
 * Builds the ordered list of screen items for a macros page, in one of two layouts. When no macros
 * exist, the list is a fixed description, an attention info card and the buttons row without a
 * divider. When macros exist, the list shows a description, the buttons with a divider, the
 * calories, a pie chart or an error card, and the grams of each macro. The Context is used only to
 * resolve strings, and each call builds a new list. itemId values are numbered separately within
 * each item type, so several items share the id 0.
 */
package com.velrodor.feature.mymacros

import android.content.Context
import com.velrodor.R
import com.velrodor.base.extension.formatWithTheGramUnit
import com.velrodor.base.extension.round
import com.velrodor.base.extension.toTitleCase
import com.velrodor.base.ui.chart.ChartHelper
import com.velrodor.base.ui.delegates.charts.piechart.UiPieChart
import com.velrodor.base.ui.delegates.mealdetailsnutrition.UiMealDetailsNutrition
import com.velrodor.base.ui.delegates.mymacros.buttons.UiMyMacrosButtons
import com.velrodor.base.ui.delegates.mymacros.description.UiMyMacrosDescription
import com.velrodor.base.ui.delegates.mymacros.infocard.InfoCardType
import com.velrodor.base.ui.delegates.mymacros.infocard.UiInfoCard
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.calculatemymacros.model.Carb
import com.velrodor.feature.calculatemymacros.model.Fat
import com.velrodor.feature.calculatemymacros.model.Protein

/**
 * Holds no state besides the Context, so both methods can be called in any order and as often as
 * needed.
 */
class MyMacrosDelegateManager(
    private val context: Context
) {

    /**
     * Creates delegate items when macros not existing.
     */
    fun createDelegatesForEmptyMacros(): List<BaseDelegateItem> = listOf(
        UiMyMacrosDescription(
            itemId = 0,
            description = context.getString(R.string.my_macros_main_description),
            fontRes = R.font.open_sans_light_italic
        ),
        UiInfoCard(
            itemId = 0,
            infoCardType = InfoCardType.NORMAL,
            title = R.string.attention,
            titleIcon = R.drawable.ic_add_your_macros,
            marginTop = R.dimen.margin_36,
            content = context.getString(R.string.no_macros_content),
            calculateMyMacrosButtonIsVisible = false
        ),
        UiMyMacrosButtons(
            itemId = 0, dividerIsVisible = false
        )
    )

    /**
     * Creates delegate items when macros existing.
     */
    fun createDelegatesForExistsMacros(
        fat: Fat,
        protein: Protein,
        carb: Carb,
        calories: Double
    ) : List<BaseDelegateItem> {
        // The three percents are summed and passed through round(0) before the exact Float
        // comparison on the next line. For example, percents of 30 + 30 + 40 give 100.0 and the
        // chart is shown, while 30 + 30 + 30 gives 90.0 and the error card replaces it.
        val macrosPercentagesSum = (fat.percent + protein.percent + carb.percent).round(0)
        // This flag controls two things: whether the pie chart or the error card is shown, and the
        // top margin of the net carbs row that follows.
        val isMacrosCalculatedCorrect = macrosPercentagesSum == 100.0f
        // The rounded values are computed even when the chart is not shown. The list order fat,
        // protein, carb fixes the indices 0, 1 and 2 that UiPieChart reads below.
        val roundedPercentages = ChartHelper.roundPercentages(
            listOf(fat.percent, protein.percent, carb.percent)
        )

        // The items appear in this order: description, buttons, calories text, calories value,
        // chart text, chart or error card, net carbs, fat, protein. The calories value is
        // truncated by toInt, so 1850.9 shows as 1850. The net carbs row gets margin_12 after the
        // chart and margin_24 after the error card.
        return listOf(
            UiMyMacrosDescription(
                itemId = 0,
                description = context.getString(R.string.my_macros_main_description),
                fontRes = R.font.open_sans_light_italic
            ),
            UiMyMacrosButtons(
                itemId = 0, dividerIsVisible = true
            ),
            UiMyMacrosDescription(
                itemId = 1,
                description = context.getString(R.string.calories_content),
            ),
            UiMealDetailsNutrition(
                itemId = 0,
                name = context.getString(R.string.calories).toTitleCase(),
                value = "${calories.toInt()}",
                image = R.drawable.ic_calories,
                hasTransparentBackground = false,
                marginTop = R.dimen.margin_24
            ),
            UiMyMacrosDescription(
                itemId = 2,
                description = context.getString(R.string.chart_content),
            ),
            if (isMacrosCalculatedCorrect)
                UiPieChart(
                    itemId = 0,
                    fat = roundedPercentages[0],
                    protein = roundedPercentages[1],
                    netCarbs = roundedPercentages[2],
                    day = null,
                    marginBottom = R.dimen.margin_48,
                    dividerIsVisible = false
                )
            else
                UiInfoCard(
                    itemId = 0,
                    infoCardType = InfoCardType.ERROR,
                    title = R.string.you_should_now,
                    titleIcon = R.drawable.ic_attention,
                    marginTop = R.dimen.margin_36,
                    content = context.getString(R.string.wrong_calculated_macros_content),
                    calculateMyMacrosButtonIsVisible = false
                ),
            UiMealDetailsNutrition(
                itemId = 1,
                name = context.getString(R.string.net_carbs).toTitleCase(),
                value = carb.grams.formatWithTheGramUnit(),
                image = R.drawable.ic_carbs,
                hasTransparentBackground = false,
                marginTop = if (isMacrosCalculatedCorrect) R.dimen.margin_12 else R.dimen.margin_24,
                imageColor = R.color.colorPrimaryDark
            ),
            UiMealDetailsNutrition(
                itemId = 2,
                name = context.getString(R.string.fat).toTitleCase(),
                value = fat.grams.formatWithTheGramUnit(),
                image = R.drawable.ic_fat,
                hasTransparentBackground = true,
                imageColor = R.color.pink_a200
            ),
            UiMealDetailsNutrition(
                itemId = 3,
                name = context.getString(R.string.protein).toTitleCase(),
                value = protein.grams.formatWithTheGramUnit(),
                image = R.drawable.ic_protein,
                hasTransparentBackground = false,
                imageColor = R.color.cyan_400
            )
        )
    }

}

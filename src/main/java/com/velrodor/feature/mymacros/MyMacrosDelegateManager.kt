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
 * Builds the list items for the my-macros screen, in display order, with text read from the given
 * context.
 */
class MyMacrosDelegateManager(
    private val context: Context
) {

    /**
     * Creates delegate items when macros not existing.
     */
    fun createDelegatesForEmptyMacros(): List<BaseDelegateItem> = listOf(
        UiMyMacrosDescription(
            id = 0,
            description = context.getString(R.string.my_macros_main_description),
            font = R.font.open_sans_light_italic
        ),
        UiInfoCard(
            id = 0,
            type = InfoCardType.NORMAL,
            textResId = R.string.attention,
            icon = R.drawable.ic_add_your_macros,
            iconMarginResId = R.dimen.margin_36,
            content = context.getString(R.string.wrong_calculated_macros_content),
            isButtonVisible = false
        ),
        UiMyMacrosButtons(
            id = 0, isRemoveButtonVisible = false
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
        // Rounding the sum to whole numbers tolerates small drift. 33.3 + 33.3 + 33.4 gives 100
        // and passes, while 30 + 30 + 30 gives 90 and shows the error card.
        val macrosPercentagesSum = round((fat.percent + protein.percent + carb.percent), 0)
        val isMacrosCalculatedCorrect = macrosPercentagesSum == 100.0f
        // The order fat, protein, carb must match the indices 0, 1 and 2 read by the pie chart
        // below.
        val roundedPercentages = ChartHelper.roundPercentages(
            listOf(fat.percent, protein.percent, carb.percent)
        )

        // Ids repeat across item types, so an id is unique only among items of the same type. The
        // item after the calories row is the chart when the percentages add up and the error card
        // otherwise. The net-carbs row then takes a smaller margin after the chart (12) than after
        // the card (24).
        return listOf(
            UiMyMacrosDescription(
                id = 0,
                description = context.getString(R.string.my_macros_main_description),
                font = R.font.open_sans_light_italic
            ),
            UiMyMacrosButtons(
                id = 0, isRemoveButtonVisible = true
            ),
            UiMyMacrosDescription(
                id = 1,
                description = context.getString(R.string.calories_content),
            ),
            UiMealDetailsNutrition(
                id = 0,
                name = context.getString(R.string.calories).toTitleCase(),
                value = "${calories.toInt()}",
                icon = R.drawable.ic_calories,
                isLastItem = false,
                marginLastResId = R.dimen.margin_24
            ),
            UiMyMacrosDescription(
                id = 2,
                description = context.getString(R.string.chart_content),
            ),
            if (isMacrosCalculatedCorrect)
                UiPieChart(
                    id = 0,
                    fatProgress = roundedPercentages[0],
                    proteinProgress = roundedPercentages[1],
                    carbsProgress = roundedPercentages[2],
                    centerText = null,
                    bottomMargin = R.dimen.margin_48,
                    isAnimated = false
                )
            else
                UiInfoCard(
                    id = 0,
                    type = InfoCardType.ERROR,
                    textResId = R.string.you_should_now,
                    icon = R.drawable.ic_attention,
                    iconMarginResId = R.dimen.margin_36,
                    content = context.getString(R.string.wrong_calculated_macros_content),
                    isButtonVisible = false
                ),
            UiMealDetailsNutrition(
                id = 1,
                name = context.getString(R.string.net_carbs).toTitleCase(),
                value = carb.grams.formatWithTheGramUnit(),
                icon = R.drawable.ic_carbs,
                isLastItem = false,
                marginLastResId = if (isMacrosCalculatedCorrect) R.dimen.margin_12 else R.dimen.margin_24,
                switchTrackTintListId = R.color.colorPrimaryDark
            ),
            UiMealDetailsNutrition(
                id = 2,
                name = context.getString(R.string.fat).toTitleCase(),
                value = fat.grams.formatWithTheGramUnit(),
                icon = R.drawable.ic_fat,
                isLastItem = true,
                switchTrackTintListId = R.color.pink_a200
            ),
            UiMealDetailsNutrition(
                id = 3,
                name = context.getString(R.string.protein).toTitleCase(),
                value = protein.grams.formatWithTheGramUnit(),
                icon = R.drawable.ic_protein,
                isLastItem = false,
                switchTrackTintListId = R.color.cyan_400
            )
        )
    }

}

/*
 * Turns one day's macro data into the fixed list of eight rows the total macros table shows: a
 * header, breakfast, lunch, dinner, snacks, the day's total, the target from myMacros, and the
 * amount over that target. Each value row gets display strings, with calories as a bare number and
 * fat, protein and net carbs passed through formatWithTheGramUnit. Each meal and total row also
 * gets four flags telling whether that value is above the target. Every comparison treats a
 * missing target as zero. The Context is used only to resolve the row labels from string
 * resources.
 */
package com.velrodor.feature.totalmacros

import android.content.Context

import com.velrodor.R
import com.velrodor.base.datasource.model.daymacros.NetworkDayMacros
import com.velrodor.base.extension.formatWithTheGramUnit
import com.velrodor.base.ui.delegates.totalmacros.UiTotalMacros
import com.velrodor.base.ui.delegates.totalmacrosheader.UiTotalMacrosHeader
import com.velrodor.base.ui.list.base.BaseDelegateItem

/**
 * Holds a Context only for getString on the row labels, so the labels come from that context's
 * resources; the class keeps no other state and can be reused across calls.
 */
class TotalMacrosDelegateManager(private val context: Context) {

    /**
     * Builds a fresh list on each call. Breakfast, lunch, dinner and snacks are each checked
     * against the whole-day target in myMacros, not a share of it: with a target of 2000 calories
     * a 700-calorie lunch is not flagged, while with no myMacros any lunch above 0 calories is.
     */
    fun creteDelegates(data: NetworkDayMacros): List<BaseDelegateItem> {
        // Rows are appended in display order. Lunch, snacks and my macros set
        // hasTransparentBackground, so from breakfast down the rows alternate between the default
        // and a transparent background.
        val delegates: MutableList<BaseDelegateItem> = mutableListOf()
        // Here let only scopes the name macrosData; it is not a safe call, so data.data is used as
        // given and the block always runs.
        data.data.let { macrosData ->
            val breakfast = macrosData.breakfast
            val lunch = macrosData.lunch
            val dinner = macrosData.dinner
            val snacks = macrosData.snacks
            // The total row and the exceeded row both compare totalItem against myMacros with the
            // same expressions, so their four flags are always equal.
            val totalItem = macrosData.total
            // May be null; every use falls back to 0 or 0.0, which makes each positive value count
            // as exceeded and shows zeros in the my macros row.
            val myMacros = macrosData.myMacros

            // first row - header
            delegates.add(
                UiTotalMacrosHeader(
                    itemId = 0L
                )
            )

            // second row - breakfast
            delegates.add(
                UiTotalMacros(
                    itemId = 0L,
                    name = context.getString(R.string.breakfast),
                    calories = breakfast.calories.toString(),
                    fat = breakfast.fat.formatWithTheGramUnit(),
                    protein = breakfast.protein.formatWithTheGramUnit(),
                    netCarbs = breakfast.netCarbs.formatWithTheGramUnit(),
                    caloriesWereExceeded = breakfast.calories > (myMacros?.calories ?: 0),
                    fatWereExceeded = breakfast.fat > (myMacros?.fat ?: 0.0),
                    proteinWereExceeded = breakfast.protein > (myMacros?.protein ?: 0.0),
                    netCarbsWereExceeded = breakfast.netCarbs > (myMacros?.netCarbs ?: 0.0)
                )
            )

            // third row - lunch
            delegates.add(
                UiTotalMacros(
                    itemId = 1L,
                    name = context.getString(R.string.lunch),
                    calories = lunch.calories.toString(),
                    fat = lunch.fat.formatWithTheGramUnit(),
                    protein = lunch.protein.formatWithTheGramUnit(),
                    netCarbs = lunch.netCarbs.formatWithTheGramUnit(),
                    caloriesWereExceeded = lunch.calories > (myMacros?.calories ?: 0),
                    fatWereExceeded = lunch.fat > (myMacros?.fat ?: 0.0),
                    proteinWereExceeded = lunch.protein > (myMacros?.protein ?: 0.0),
                    netCarbsWereExceeded = lunch.netCarbs > (myMacros?.netCarbs ?: 0.0),

                    hasTransparentBackground = true
                )
            )

            // fourth row - dinner
            delegates.add(
                UiTotalMacros(
                    itemId = 2L,
                    name = context.getString(R.string.dinner),
                    calories = dinner.calories.toString(),
                    fat = dinner.fat.formatWithTheGramUnit(),
                    protein = dinner.protein.formatWithTheGramUnit(),
                    netCarbs = dinner.netCarbs.formatWithTheGramUnit(),
                    caloriesWereExceeded = dinner.calories > (myMacros?.calories ?: 0),
                    fatWereExceeded = dinner.fat > (myMacros?.fat ?: 0.0),
                    proteinWereExceeded = dinner.protein > (myMacros?.protein ?: 0.0),
                    netCarbsWereExceeded = dinner.netCarbs > (myMacros?.netCarbs ?: 0.0)
                )
            )

            // fifth row - snacks
            delegates.add(
                UiTotalMacros(
                    itemId = 3L,
                    name = context.getString(R.string.snacks),
                    calories = snacks.calories.toString(),
                    fat = snacks.fat.formatWithTheGramUnit(),
                    protein = snacks.protein.formatWithTheGramUnit(),
                    netCarbs = snacks.netCarbs.formatWithTheGramUnit(),
                    caloriesWereExceeded = snacks.calories > (myMacros?.calories ?: 0),
                    fatWereExceeded = snacks.fat > (myMacros?.fat ?: 0.0),
                    proteinWereExceeded = snacks.protein > (myMacros?.protein ?: 0.0),
                    netCarbsWereExceeded = snacks.netCarbs > (myMacros?.netCarbs ?: 0.0),

                    hasTransparentBackground = true
                )
            )

            // sixth row - total
            delegates.add(
                UiTotalMacros(
                    itemId = 4L,
                    name = context.getString(R.string.total),
                    calories = totalItem.calories.toString(),
                    fat = totalItem.fat.formatWithTheGramUnit(),
                    protein = totalItem.protein.formatWithTheGramUnit(),
                    netCarbs = totalItem.netCarbs.formatWithTheGramUnit(),
                    caloriesWereExceeded = totalItem.calories > (myMacros?.calories ?: 0),
                    fatWereExceeded = totalItem.fat > (myMacros?.fat ?: 0.0),
                    proteinWereExceeded = totalItem.protein > (myMacros?.protein ?: 0.0),
                    netCarbsWereExceeded = totalItem.netCarbs > (myMacros?.netCarbs ?: 0.0)
                )
            )

            // seventh row - my macros
            delegates.add(
                UiTotalMacros(
                    itemId = 5L,
                    name = context.getString(R.string.my_macros),
                    calories = (myMacros?.calories ?: 0).toString(),
                    fat = (myMacros?.fat ?: 0.0).formatWithTheGramUnit(),
                    protein = (myMacros?.protein ?: 0.0).formatWithTheGramUnit(),
                    netCarbs = (myMacros?.netCarbs ?: 0.0).formatWithTheGramUnit(),

                    hasTransparentBackground = true
                )
            )

            // eighth row - exceeded
            delegates.add(
                UiTotalMacros(
                    itemId = 6L,
                    name = context.getString(R.string.exceeded),
                    calories = run {
                        // The over-target amount is shown only when it is positive, otherwise a
                        // dash: a total of 2300 against a target of 2000 gives "300", while 1800
                        // gives "-" and an exact 2000 also gives "-".
                        val calories = totalItem.calories - (myMacros?.calories ?: 0)
                        if (calories > 0) calories.toString() else "-"
                    },
                    fat = run {
                        // Fat, protein and net carbs follow the same rule on Double values and are
                        // formatted with the gram unit only when the difference is above zero;
                        // with no myMacros the full total is shown.
                        val fat = totalItem.fat - (myMacros?.fat ?: 0.0)
                        if (fat > 0) fat.formatWithTheGramUnit() else "-"
                    },
                    protein = run {
                        val protein = totalItem.protein - (myMacros?.protein ?: 0.0)
                        if (protein > 0) protein.formatWithTheGramUnit() else "-"
                    },
                    netCarbs = run {
                        val netCarbs = totalItem.netCarbs - (myMacros?.netCarbs ?: 0.0)
                        if (netCarbs > 0) netCarbs.formatWithTheGramUnit() else "-"
                    },
                    caloriesWereExceeded = totalItem.calories > (myMacros?.calories ?: 0),
                    fatWereExceeded = totalItem.fat > (myMacros?.fat ?: 0.0),
                    proteinWereExceeded = totalItem.protein > (myMacros?.protein ?: 0.0),
                    netCarbsWereExceeded = totalItem.netCarbs > (myMacros?.netCarbs ?: 0.0)
                )
            )
        }

        // The list always holds eight items, whatever the input values.
        return delegates
    }
}

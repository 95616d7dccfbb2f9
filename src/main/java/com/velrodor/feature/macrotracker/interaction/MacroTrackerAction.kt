/*
 * Defines the closed set of lifecycle and user events that the macro tracker screen can report,
 * each implementing ViewAction so it can go wherever that type is expected. Events without a
 * payload are singleton objects. The rest are data classes carrying the water entry, meal, meal
 * header, day or tutorial bubble they concern, so two events with equal payloads compare equal.
 */
package com.velrodor.feature.macrotracker.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.macrotracker.meal.MacroTrackerBaseMeal
import com.velrodor.base.ui.delegates.macrotracker.meal.UiMacroTrackerMeal
import com.velrodor.base.ui.delegates.macrotracker.mealheader.UiMacroTrackerMealHeader
import com.velrodor.base.ui.delegates.macrotracker.water.UiMacroTrackerWater
import com.velrodor.feature.tutorial.BubbleTutorial
import org.joda.time.DateTime

/**
 * Because the class is sealed, every subclass is declared here, so a when over it can be
 * exhaustive without an else branch.
 */
sealed class MacroTrackerAction : ViewAction {

    object OnScreenStarted : MacroTrackerAction()

    object OnRefreshSwiped : MacroTrackerAction()

    data class OnDeleteWaterClicked(val item: UiMacroTrackerWater) : MacroTrackerAction()

    object OnAddWaterClicked: MacroTrackerAction()

    object OnWaterSettingsClicked: MacroTrackerAction()

    data class OnWaterEntryClicked(val item: UiMacroTrackerWater) : MacroTrackerAction()

    data class OnAddMealButtonClicked(val item: MacroTrackerBaseMeal) : MacroTrackerAction()

    data class OnMealItemClicked(val item: UiMacroTrackerMeal) : MacroTrackerAction()

    data class OnMoveOrCopyMealButtonClicked(val item: UiMacroTrackerMeal) : MacroTrackerAction()

    data class OnFavouriteButtonClicked(val item: UiMacroTrackerMeal) : MacroTrackerAction()

    data class OnSaveToMyGroupsClicked(val item: UiMacroTrackerMealHeader) : MacroTrackerAction()

    /**
     * DeleteMealConfirmed below carries the same meal type as a separate event, so a tap and its
     * confirmation can be handled apart.
     */
    data class OnDeleteButtonClicked(val item: UiMacroTrackerMeal) : MacroTrackerAction()

    data class DeleteMealConfirmed(val item: UiMacroTrackerMeal) : MacroTrackerAction()

    data class OnMoveOrCopyGroupClicked(val item: UiMacroTrackerMealHeader) : MacroTrackerAction()

    /**
     * A Joda DateTime carries a time of day and zone along with the date.
     */
    data class OnDayChanged(val day: DateTime) : MacroTrackerAction()

    data class OnBubbleDismissed(val bubble: BubbleTutorial) : MacroTrackerAction()
}

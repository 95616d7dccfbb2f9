/*
 * Defines the events the meal prep edit screen sends as ViewActions.
 */
package com.velrodor.feature.mealprepedit.interaction

import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.mealprepedit.form.MealPrepEditInput
import com.velrodor.feature.mealprepedit.model.UiCreateMealPrep

sealed class MealPrepEditAction : ViewAction {
    object ResetToDefaultClicked : MealPrepEditAction()
    object SaveClicked : MealPrepEditAction()
    object BackClicked : MealPrepEditAction()
    /**
     * Carries the meal prep the screen opens with.
     */
    data class ScreenStarted(val mealPrep: UiCreateMealPrep) : MealPrepEditAction()
    /**
     * Wraps a form change keyed by MealPrepEditInput.
     */
    data class FormUpdated(val update: FormUpdate<MealPrepEditInput>) : MealPrepEditAction()
}

/*
 * Handles the toolbar's save action. It hides the soft keyboard, then posts OnSaveButtonClicked to
 * the fragment, so whatever handles that action does the actual saving.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.base.ui.view.toolbar.CustomToolbar
import com.velrodor.feature.customize_meal.recipe.interaction.CustomizeRecipeAction

internal class ToolbarSaveAction(
    private val toolbar: CustomToolbar,
    private val fragment: CustomizeRecipeFragment
) : () -> Unit {
    override fun invoke() {
        toolbar.hideSoftKeyboard()
        fragment.postAction(
            CustomizeRecipeAction.OnSaveButtonClicked
        )
    }
}

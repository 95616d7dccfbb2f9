/*
 * Toolbar save handler that hides the soft keyboard and then sends the fragment a save action.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.base.ui.view.toolbar.CustomToolbar
import com.velrodor.feature.customize_meal.food.interaction.CustomizeFoodAction

internal class ToolbarSaveAction(
    private val toolbar: CustomToolbar,
    private val fragment: CustomizeFoodFragment
) : () -> Unit {
    override fun invoke() {
        toolbar.hideSoftKeyboard()
        fragment.postAction(
            action = CustomizeFoodAction.OnSaveButtonClicked(
                nutrients = fragment.binding.nutrientsEditor.nutrients
            )
        )
    }
}

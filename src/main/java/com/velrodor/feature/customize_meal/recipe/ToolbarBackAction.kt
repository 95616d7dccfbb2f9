/*
 * Handles the toolbar's back action. It hides the soft keyboard first, then pops the fragment's
 * navigation back stack.
 */
package com.velrodor.feature.customize_meal.recipe

import androidx.navigation.fragment.findNavController

import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.base.ui.view.toolbar.CustomToolbar

internal class ToolbarBackAction(
    private val toolbar: CustomToolbar,
    private val fragment: CustomizeRecipeFragment
) : () -> Unit {
    override fun invoke() {
        toolbar.hideSoftKeyboard()
        fragment.findNavController().popBackStack()
    }
}

/*
 * Toolbar back handler that hides the soft keyboard through the toolbar view first, then pops the
 * fragment's navigation back stack by one entry.
 */
package com.velrodor.feature.customize_meal.food

import androidx.navigation.fragment.findNavController
import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.base.ui.view.toolbar.CustomToolbar

internal class ToolbarBackAction(
    private val toolbar: CustomToolbar,
    private val fragment: CustomizeFoodFragment
) : () -> Unit {
    override fun invoke() {
        toolbar.hideSoftKeyboard()
        fragment.findNavController().popBackStack()
    }
}

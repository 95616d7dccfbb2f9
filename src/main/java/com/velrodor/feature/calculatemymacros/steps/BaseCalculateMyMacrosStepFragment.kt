/*
 * Base for step fragments that share the parent fragment's CalculateMyMacrosViewModel. While a
 * step is resumed, it collects the parent's navigationButtonState and passes each emitted
 * direction to the subclass's saveCollectedData. Pausing cancels that collection, so a paused step
 * stops saving data on navigation. Steps never show bottom navigation.
 */
package com.velrodor.feature.calculatemymacros.steps

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.calculatemymacros.parent.CalculateMyMacrosViewModel
import com.velrodor.feature.calculatemymacros.parent.model.NavigationButtonDirection
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseCalculateMyMacrosStepFragment<VB : ViewBinding, VC : ViewCommand, VA : ViewAction, VM : InteractionViewModel<VC, VA>> :
    InteractionFragment<VB, VC, VA, VM>() {
    val parentViewModel: CalculateMyMacrosViewModel by parentFragmentViewModel()
    private var navigationButtonsJob: Job? = null

    override fun onResume() {
        super.onResume()
        // Launched in onResume and kept in a field so that onPause can cancel it. This ties
        // collection to the foreground period, and resuming again starts a fresh collector.
        navigationButtonsJob = lifecycleScope.launch {
            parentViewModel.navigationButtonState.collect(::saveCollectedData)
        }
        hideSoftKeyboard()
    }

    override fun onPause() {
        super.onPause()
        navigationButtonsJob?.cancel()
        navigationButtonsJob = null
    }

    override fun hasBottomNavigation(): Boolean = false

    abstract fun saveCollectedData(direction: NavigationButtonDirection)
}

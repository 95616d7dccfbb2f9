/*
 * Shows the water-tracker settings screen: a daily-goal slider, a glass and a bottle selector, and
 * save, reset and back controls. Each user input becomes an action posted to the view model, and
 * the view model's state flows are collected while the view is started and written back into the
 * views. Commands from the view model either navigate up or show an error. Editing a capacity
 * opens a picker screen, and its answer returns through a fragment result that is turned into a
 * capacity-change action.
 */
package com.velrodor.feature.water.settings

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentWaterSettingsBinding
import com.velrodor.feature.water.add.model.Container
import com.velrodor.feature.water.settings.interaction.WaterSettingsAction
import com.velrodor.feature.water.settings.interaction.WaterSettingsCommand
import com.velrodor.feature.water.settings_picker.WaterSettingsPickerFragment
import com.velrodor.feature.water.settings_picker.model.WaterSettingsPickerArgs
import com.velrodor.feature.water.settings_picker.model.WaterSettingsPickerResult
import com.velrodor.firebase.FirebaseEvents
import kotlinx.coroutines.launch

class WaterSettingsFragment :
    InteractionFragment<FragmentWaterSettingsBinding, WaterSettingsCommand, WaterSettingsAction, WaterSettingsViewModel>() {

    override val viewModel: WaterSettingsViewModel by viewModel()
    override val useCachedView: Boolean = false

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentWaterSettingsBinding {
        return FragmentWaterSettingsBinding.inflate(inflater, parent, attachToParent)
    }

    override fun hasBottomNavigation(): Boolean = false

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        super.onFirstLaunch(view, savedInstanceState)
        firebaseAnalytics.logEvent(FirebaseEvents.WATER_TRACKER_SETTINGS.value, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDailyGoalSlider()
        setupListeners()
        observeUiState()
        observeFragmentResult()
    }

    /**
     * The view model is asked to persist its state whenever the fragment's state is saved, so
     * edits in progress can outlive process death.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.saveState()
    }

    /**
     * The when covers both command types, so adding a command forces a new branch here.
     */
    override fun renderCommand(command: WaterSettingsCommand) {
        when (command) {
            WaterSettingsCommand.NavigateUp -> findNavController().navigateUp()
            is WaterSettingsCommand.ShowErrorSnackbar -> errorHandler.makeError(command.message)
        }
    }

    private fun observeUiState() {
        // Each flow gets its own coroutine because collect suspends until cancelled.
        // repeatOnLifecycle cancels collection on stop and restarts it on start, so views are only
        // touched while visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.dailyGoal.collect {
                    with(binding) {
                        dailyGoalTextView.text = it.displayValue
                        defaultTextView.isVisible = it.isDefault
                        // The float written here must lie within the 30–200 range set in
                        // setupDailyGoalSlider.
                        dailyGoalSlider.value = it.value.toFloat()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.servingSize.collect {
                    binding.servingSizeTextView.text = it
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The first entry is the glass, the second the bottle.
                viewModel.drinks.collect {
                    with(binding.glassLiquidSelector) {
                        // Only the glass selector shows its default marker.
                        defaultIsVisible = true
                        isChecked = it[0].isChecked
                        capacity = it[0].capacity
                        setupContainerImage(it[0].drinkType.selectorDrawable)
                        setupContainerName(getString(R.string.glass))
                    }

                    with(binding.bottleLiquidSelector) {
                        defaultIsVisible = false
                        isChecked = it[1].isChecked
                        capacity = it[1].capacity
                        setupContainerImage(it[1].drinkType.selectorDrawable)
                        setupContainerName(getString(R.string.bottle))
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.progressViewState.collect {
                    binding.progressView.setVisible(it)
                }
            }
        }
    }

    private fun observeFragmentResult() {
        // The picker stores its result under RESULT_CODE inside a bundle sent with RESULT_KEY. The
        // listener is registered on every view creation.
        setFragmentResultListener(WaterSettingsPickerFragment.RESULT_KEY) { _, bundle ->
            val result = when {
                // From API 33 the typed getParcelable is used. Older versions fall back to the
                // untyped call plus a safe cast. A missing or mistyped entry gives null, and no
                // action is posted.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    bundle.getParcelable(
                        WaterSettingsPickerFragment.RESULT_CODE, WaterSettingsPickerResult::class.java
                    )
                }

                else -> @Suppress("DEPRECATION") (bundle.getParcelable<Parcelable>(
                    WaterSettingsPickerFragment.RESULT_CODE
                ) as? WaterSettingsPickerResult)
            }

            if (result != null) {
                postAction(WaterSettingsAction.OnCapacityChanged(result))
            }
        }
    }

    private fun setupListeners() = with(binding) {
        // The slider's float is truncated, not rounded, so 64.7 becomes 64. An analytics event is
        // logged on every change callback, not once per drag.
        dailyGoalSlider.addOnChangeListener { _, value, _ ->
            postAction(WaterSettingsAction.OnDailyGoalSliderValueChanged(value.toInt()))
            firebaseAnalytics.logEvent(
                FirebaseEvents.WATER_TRACKER_EDIT_FLUID_OUNCE.value, null
            )
        }

        resetToDefaultTextView.setOnClickListener {
            postAction(WaterSettingsAction.OnResetToDefaultButtonClicked)
            firebaseAnalytics.logEvent(
                FirebaseEvents.WATER_TRACKER_RESET_SETTINGS.value, null
            )
        }

        glassLiquidSelector.setOnClickListener {
            postAction(WaterSettingsAction.OnDrinkSizeSelected(Container.GLASS))
        }

        // The capacity passed to the picker is read from the selector view, which observeUiState
        // last filled from the drinks flow.
        glassLiquidSelector.onCapacityClickListener = {
            navigateToWaterSettingsPickerFragment(Container.GLASS, glassLiquidSelector.capacity)
        }

        bottleLiquidSelector.setOnClickListener {
            postAction(WaterSettingsAction.OnDrinkSizeSelected(Container.BOTTLE))
        }

        bottleLiquidSelector.onCapacityClickListener = {
            navigateToWaterSettingsPickerFragment(
                Container.BOTTLE, bottleLiquidSelector.capacity
            )
        }

        toolbar.onLeftIconClick = {
            postAction(WaterSettingsAction.OnLeftToolbarIconClicked)
            firebaseAnalytics.logEvent(FirebaseEvents.WATER_TRACKER_BACK.value, null)
        }

        saveSettingsButton.setOnClickListener {
            postAction(WaterSettingsAction.OnSaveButtonClicked)
            firebaseAnalytics.logEvent(FirebaseEvents.WATER_TRACKER_SAVE_SETTINGS.value, null)
        }
    }

    /**
     * The picker receives the container, its current capacity and a fixed 60, wrapped in
     * WaterSettingsPickerArgs.
     */
    private fun navigateToWaterSettingsPickerFragment(drinkType: Container, capacity: Float) {
        val args = WaterSettingsPickerArgs(drinkType, capacity, 60)

        findNavController().safeNavigate(
            WaterSettingsFragmentDirections.actionWaterSettingsFragmentToWaterSettingsPickerFragment(
                args
            )
        )
    }

    /**
     * The slider accepts values from 30 to 200, and the daily goal collected in observeUiState is
     * written into it unchanged.
     */
    private fun setupDailyGoalSlider() = with(binding.dailyGoalSlider) {
        valueFrom = 30f
        valueTo = 200f
    }
}

/*
 * Drives the body-fat step of the macro calculator by turning view actions into storage writes and
 * view commands. Activity-level items are built from the stored level at construction and rendered
 * at once. Selecting an item rebuilds the list, saves the new level and renders again. Slider
 * moves write body fat straight to storage, and view creation or resume reads it and the stored
 * gender back into setup commands.
 */
package com.velrodor.feature.calculatemymacros.steps.body_fat_percentage

import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.preferences.calculate_my_macros.CalculateMyMacrosStorage
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.calculatemymacros.activitylevel.UiActivityLevel
import com.velrodor.feature.calculatemymacros.model.ActivityLevel
import com.velrodor.feature.calculatemymacros.parent.model.NavigationButtonDirection
import com.velrodor.feature.calculatemymacros.steps.body_fat_percentage.interaction.BodyFatPercentageStepAction
import com.velrodor.feature.calculatemymacros.steps.body_fat_percentage.interaction.BodyFatPercentageStepAction.OnActivityLevelSelected
import com.velrodor.feature.calculatemymacros.steps.body_fat_percentage.interaction.BodyFatPercentageStepAction.OnBodyFatPercentageSliderValueChanged
import com.velrodor.feature.calculatemymacros.steps.body_fat_percentage.interaction.BodyFatPercentageStepAction.OnNavigationButtonClicked
import com.velrodor.feature.calculatemymacros.steps.body_fat_percentage.interaction.BodyFatPercentageStepAction.OnResume
import com.velrodor.feature.calculatemymacros.steps.body_fat_percentage.interaction.BodyFatPercentageStepAction.OnViewCreated
import com.velrodor.feature.calculatemymacros.steps.body_fat_percentage.interaction.BodyFatPercentageStepCommand
import com.velrodor.feature.calculatemymacros.steps.body_fat_percentage.interaction.BodyFatPercentageStepCommand.RenderDelegates
import com.velrodor.feature.calculatemymacros.steps.body_fat_percentage.interaction.BodyFatPercentageStepCommand.ResolveNextStep
import com.velrodor.feature.calculatemymacros.steps.body_fat_percentage.interaction.BodyFatPercentageStepCommand.SetupBodyFatPercentageImage
import com.velrodor.feature.calculatemymacros.steps.body_fat_percentage.interaction.BodyFatPercentageStepCommand.SetupBodyFatPercentageSlider
import com.velrodor.feature.userdata.UserSubscriptionPlan

class BodyFatPercentageStepViewModel(
    private val calculateMyMacrosStorage: CalculateMyMacrosStorage,
    private val userDataStorage: UserDataStorage
) : InteractionViewModel<BodyFatPercentageStepCommand, BodyFatPercentageStepAction>() {

    /**
     * This is declared before the init block so it is initialized first; if it came after, its
     * initializer would run later and reset the list built in init to empty.
     */
    var items = emptyList<UiActivityLevel>()

    init {
        // The list has to be filled from the stored level before RenderDelegates is posted, or the
        // first render would be empty.
        createItems(calculateMyMacrosStorage.activityLevel)
        postDisposableCommands(BodyFatPercentageStepCommand.RenderDelegates(items))
    }


    val userLevel: UserSubscriptionPlan
        get() = userDataStorage.subscriptionPlan

    override fun onAction(action: BodyFatPercentageStepAction) {
        when (action) {
            // Both view creation and resume re-post the setup, so the slider and image show the
            // current stored values each time the screen returns.
            OnViewCreated -> setupViews()
            OnResume -> setupViews()
            is OnActivityLevelSelected -> selectItem(action.item)
            is OnNavigationButtonClicked -> onNavigationButtonClicked(action.direction)
            is OnBodyFatPercentageSliderValueChanged -> {
                // No command is posted here, so the value only reaches the view again through
                // setupViews on the next creation or resume.
                calculateMyMacrosStorage.bodyFat = action.value
            }
        }
    }

    // View setup
    private fun setupViews() {
        postCommands(
            SetupBodyFatPercentageSlider(calculateMyMacrosStorage.bodyFat),
            SetupBodyFatPercentageImage(calculateMyMacrosStorage.gender)
        )
    }

    // Private
    private fun onNavigationButtonClicked(direction: NavigationButtonDirection) {
        when (direction) {
            NavigationButtonDirection.PREVIOUS -> {
                postDisposableCommands(ResolveNextStep)
            }
            NavigationButtonDirection.NEXT -> {
                postDisposableCommands(ResolveNextStep)
            }
        }
    }

    private fun selectItem(selectedItem: UiActivityLevel) {
        // Items are matched by activityLevel, not by itemId or identity, so only the item for the
        // chosen enum value ends up selected; with levels A, B and C, choosing B gives false,
        // true, false.
        items = items.map { it.copy(isSelected = it.activityLevel == selectedItem.activityLevel) }
        // If nothing matched, every item is left unselected and the stored level stays as it was,
        // but the list is still re-rendered.
        items.find { it.isSelected }?.let {
            calculateMyMacrosStorage.activityLevel = it.activityLevel
        }
        postDisposableCommands(RenderDelegates(items))
    }

    private fun createItems(selectedActivityLevel: ActivityLevel) {
        // The itemId is the enum position, so the third value gets itemId 2, and only the value
        // equal to the stored level starts out selected.
        items = ActivityLevel.values().mapIndexed { index, activityLevel ->
            UiActivityLevel(
                itemId = index.toLong(),
                activityLevel = activityLevel,
                isSelected = activityLevel == selectedActivityLevel
            )
        }
    }


}

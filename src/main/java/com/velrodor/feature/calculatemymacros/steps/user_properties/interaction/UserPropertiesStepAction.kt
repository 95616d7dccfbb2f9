/*
 * Sealed ViewAction events for the user-properties step: form edits, view creation, navigation
 * clicks and two button switches, so a `when` over them can be exhaustive.
 */
package com.velrodor.feature.calculatemymacros.steps.user_properties.interaction

import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.view.buttonswitch.SelectedButton
import com.velrodor.feature.calculatemymacros.parent.model.NavigationButtonDirection
import com.velrodor.feature.calculatemymacros.steps.user_properties.validation.UserPropertiesStepInput

sealed class UserPropertiesStepAction : ViewAction {

    /**
     * Edits arrive as a FormUpdate typed to UserPropertiesStepInput.
     */
    data class InputUpdated(val updates: FormUpdate<UserPropertiesStepInput>) : UserPropertiesStepAction()

    /**
     * No payload, so one shared instance serves every dispatch.
     */
    object OnViewCreated : UserPropertiesStepAction()

    data class OnNavigationButtonClicked(val direction: NavigationButtonDirection) : UserPropertiesStepAction()

    data class OnUnitOfMeasurementButtonSwitched(val selectedButton: SelectedButton) : UserPropertiesStepAction()

    data class OnGenderButtonSwitched(val selectedButton: SelectedButton) : UserPropertiesStepAction()

}

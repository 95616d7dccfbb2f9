package com.velrodor.feature.addstep.interaction

import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.addstep.validation.AddStepInput

/**
 * A model of interactions with the UI.
 */
sealed class AddStepAction : ViewAction {

    /**
     * When the screen has been started for the given source.
     */
    data class ScreenStarted(val source: AddStepSource) : AddStepAction()

    /**
     * When the form data has been updated.
     */
    data class FormUpdated(val update: FormUpdate<AddStepInput>) : AddStepAction()

    /**
     * When the user clicks on save.
     */
    object SaveClicked : AddStepAction()

    /**
     * When the back button has been clicked.
     */
    object BackClicked : AddStepAction()
}

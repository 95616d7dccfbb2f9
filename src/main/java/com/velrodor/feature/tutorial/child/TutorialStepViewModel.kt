/*
 * View model for a tutorial step. It sends no commands, and onAction has an empty body, so every
 * action is ignored.
 */
package com.velrodor.feature.tutorial.child

import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.feature.tutorial.child.interaction.TutorialStepAction
import com.velrodor.feature.tutorial.child.interaction.TutorialStepCommand

class TutorialStepViewModel :
    InteractionViewModel<TutorialStepCommand, TutorialStepAction>() {

    override fun onAction(action: TutorialStepAction) {
    }
}

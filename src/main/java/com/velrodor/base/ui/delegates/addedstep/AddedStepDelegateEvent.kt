/*
 * Events from an added step row: adding a step under a heading, which may be null, or deleting or
 * opening a given step.
 */
package com.velrodor.base.ui.delegates.addedstep

import com.velrodor.base.ui.list.delegate.DelegateEvent
import com.velrodor.feature.addstep.model.AddedStep

sealed class AddedStepDelegateEvent : DelegateEvent {
    data class AddStepClicked(val heading: String?) : AddedStepDelegateEvent()

    data class DeleteStepClicked(val step: AddedStep) : AddedStepDelegateEvent()

    data class StepClicked(val step: AddedStep) : AddedStepDelegateEvent()
}

/*
 * Turns validated add-step input into an AddedStep whose step text is the input's notes, while the
 * id, number and add-button flag keep their defaults.
 */
package com.velrodor.feature.addstep.mapper

import com.velrodor.base.datasource.mapper.general.InternalMapper
import com.velrodor.feature.addstep.model.AddedStep
import com.velrodor.feature.addstep.validation.AddStepInputModel

class AddedStepInternalMapper :
    InternalMapper<AddStepInputModel, AddedStep> {

    override fun mapToModel(model: AddStepInputModel): AddedStep =
        AddedStep(step = model.notes, heading = null)

    /**
     * Overload for callers that know the heading; the interface version always passes null.
     */
    fun mapToModel(model: AddStepInputModel, heading: String?): AddedStep =
        AddedStep(step = model.notes, heading = heading)
}

/*
 * Lists the outputs the body-fat step sends to its view: a request to resolve the next step,
 * delegate items to render, and the stored body fat and gender for slider and image setup.
 */
package com.velrodor.feature.calculatemymacros.steps.body_fat_percentage.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.calculatemymacros.model.Gender

sealed class BodyFatPercentageStepCommand : ViewCommand {
    object ResolveNextStep : BodyFatPercentageStepCommand()
    data class RenderDelegates(val delegates: List<BaseDelegateItem>) : BodyFatPercentageStepCommand()
    data class SetupBodyFatPercentageSlider(val bodyFat: Int) : BodyFatPercentageStepCommand()
    data class SetupBodyFatPercentageImage(val gender: Gender) : BodyFatPercentageStepCommand()
}

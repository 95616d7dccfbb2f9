/*
 * Wraps one tutorial step as Parcelable so it can be passed in a Bundle.
 */
package com.velrodor.feature.tutorial.child.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TutorialStepArgs(
    val step: TutorialAvailableSteps
) : Parcelable

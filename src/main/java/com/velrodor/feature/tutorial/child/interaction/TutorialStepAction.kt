/*
 * Sealed base type for tutorial step actions, built on ViewAction.
 */
package com.velrodor.feature.tutorial.child.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction

sealed class TutorialStepAction : ViewAction

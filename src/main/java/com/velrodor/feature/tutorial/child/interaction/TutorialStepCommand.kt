/*
 * Sealed base type for tutorial step commands, built on ViewCommand.
 */
package com.velrodor.feature.tutorial.child.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand

sealed class TutorialStepCommand : ViewCommand

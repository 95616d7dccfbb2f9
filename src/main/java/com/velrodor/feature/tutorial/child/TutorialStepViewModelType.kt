/*
 * Captures TutorialStepViewModel as a Kodein TypeReference whose superType yields its type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.tutorial.child

import org.kodein.type.TypeReference

internal class TutorialStepViewModelType : TypeReference<TutorialStepViewModel>()

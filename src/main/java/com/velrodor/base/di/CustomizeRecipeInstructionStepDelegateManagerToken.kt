/*
 * Records InstructionStepDelegateManager as the argument of TypeReference so the container can
 * resolve it by its full type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.common.manager.InstructionStepDelegateManager

import org.kodein.type.TypeReference

class CustomizeRecipeInstructionStepDelegateManagerToken : TypeReference<InstructionStepDelegateManager>()

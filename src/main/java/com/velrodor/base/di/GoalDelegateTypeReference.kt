/*
 * Captures GoalDelegate as the generic supertype, so Kodein can rebuild the type token at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.calculatemymacros.goal.GoalDelegate
import org.kodein.type.TypeReference

class GoalDelegateTypeReference : TypeReference<GoalDelegate>()

/*
 * Wraps CalculateMyMacrosStorage for GoalStepViewModelFactory; since the lookup is untagged, it
 * resolves the same binding as the body-fat token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.calculate_my_macros.CalculateMyMacrosStorage
import org.kodein.type.TypeReference

class GoalStepCalculateMyMacrosStorageToken : TypeReference<CalculateMyMacrosStorage>()

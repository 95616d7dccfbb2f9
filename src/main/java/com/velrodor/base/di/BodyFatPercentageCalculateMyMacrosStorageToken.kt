/*
 * Wraps CalculateMyMacrosStorage in a TypeReference, and BodyFatPercentageStepViewModelFactory
 * reads its superType to resolve that storage.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.calculate_my_macros.CalculateMyMacrosStorage
import org.kodein.type.TypeReference

class BodyFatPercentageCalculateMyMacrosStorageToken : TypeReference<CalculateMyMacrosStorage>()

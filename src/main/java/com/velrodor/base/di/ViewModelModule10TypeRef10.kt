/*
 * Gives Kodein a runtime type token for CalculateMyMacrosStorage, and the suppressions silence
 * visibility checks.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.calculate_my_macros.CalculateMyMacrosStorage
import org.kodein.type.TypeReference

class ViewModelModule10TypeRef10: TypeReference<CalculateMyMacrosStorage>()

/*
 * Captures CalculateMyMacrosStorage as a runtime type by subclassing Kodein's TypeReference, with
 * visibility checks suppressed.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.calculate_my_macros.CalculateMyMacrosStorage
import org.kodein.type.TypeReference

class SignUpCalculateMyMacrosStorageTypeRef : TypeReference<CalculateMyMacrosStorage>()

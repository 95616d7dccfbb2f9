/*
 * Captures the TotalMacrosDelegateManager type for Kodein lookups through TypeReference's generic
 * superclass argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.totalmacros.TotalMacrosDelegateManager
import org.kodein.type.TypeReference

class TotalMacrosDelegateManagerTypeReference :
    TypeReference<TotalMacrosDelegateManager>()

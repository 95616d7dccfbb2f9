/*
 * Carries TotalMacrosDelegateManager as the superclass type argument, giving
 * TotalMacrosViewModelFactory an erasure-proof lookup key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.totalmacros.TotalMacrosDelegateManager
import org.kodein.type.TypeReference

class TotalMacrosViewModelToken2 : TypeReference<TotalMacrosDelegateManager>()

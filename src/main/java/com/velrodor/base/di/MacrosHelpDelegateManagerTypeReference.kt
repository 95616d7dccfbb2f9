/*
 * Captures the MacrosHelpDelegateManager type for Kodein lookups through TypeReference's generic
 * superclass argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.macroshelp.MacrosHelpDelegateManager
import org.kodein.type.TypeReference

class MacrosHelpDelegateManagerTypeReference :
    TypeReference<MacrosHelpDelegateManager>()

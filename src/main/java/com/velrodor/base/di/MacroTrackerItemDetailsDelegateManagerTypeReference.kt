/*
 * Captures the MacroTrackerItemDetailsDelegateManager type for Kodein bindings and lookups, read
 * from this TypeReference subclass's generic superclass argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.recipedetails.macrotrackeritemdetails.MacroTrackerItemDetailsDelegateManager
import org.kodein.type.TypeReference

class MacroTrackerItemDetailsDelegateManagerTypeReference :
    TypeReference<MacroTrackerItemDetailsDelegateManager>()

/*
 * Captures MyMacrosDescriptionDelegate through subclassing, so the superclass holds the type
 * argument for Kodein to read.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.mymacros.description.MyMacrosDescriptionDelegate
import org.kodein.type.TypeReference

class MyMacrosDescriptionDelegateTypeReference : TypeReference<MyMacrosDescriptionDelegate>()

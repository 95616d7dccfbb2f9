/*
 * Captures the full generic type ChangeServingSizeDelegateManager for Kodein, recorded as this
 * TypeReference subclass's superclass type argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.recipedetails.changeservingsize.ChangeServingSizeDelegateManager
import org.kodein.type.TypeReference

class ChangeServingSizeDelegateManagerTypeReference :
    TypeReference<ChangeServingSizeDelegateManager>()

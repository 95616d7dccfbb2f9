/*
 * Fixes ChangeServingSizeDelegateManager as TypeReference's type argument, which Kodein reads back
 * from this subclass's generic superclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.recipedetails.changeservingsize.ChangeServingSizeDelegateManager
import org.kodein.type.TypeReference

class ChangeServingSizeDelegateManagerRef :
    TypeReference<ChangeServingSizeDelegateManager>()

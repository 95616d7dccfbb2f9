/*
 * Subclass of TypeReference whose superclass signature preserves ShareRecipeHelper for runtime
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.deep_link.ShareRecipeHelper
import org.kodein.type.TypeReference

class ViewModelToken15_10 : TypeReference<ShareRecipeHelper>()

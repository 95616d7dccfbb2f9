@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.deep_link.ShareRecipeHelper
import org.kodein.type.TypeReference

/**
 * Keeps ShareRecipeHelper as the type argument, for the MacroTrackerItemDetailsViewModelFactory lookup.
 */
class MacroTrackerItemDetailsShareRecipeHelperRef : TypeReference<ShareRecipeHelper>()

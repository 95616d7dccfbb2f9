/*
 * Gives Kodein a subclass whose generic supertype names BaseRecipeDataDelegate, so its full type
 * can be read back.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.baserecipedata.BaseRecipeDataDelegate
import org.kodein.type.TypeReference

class BaseRecipeDataDelegateTypeReference : TypeReference<BaseRecipeDataDelegate>()

/*
 * Captures MealOptionsDelegate as the generic supertype, so Kodein can read its full type back.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.mealoptions.MealOptionsDelegate
import org.kodein.type.TypeReference

class MealOptionsDelegateTypeReference : TypeReference<MealOptionsDelegate>()

/*
 * Records MealPrepDelegate in the generic supertype, so Kodein can recover it as a type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.mealprep.MealPrepDelegate
import org.kodein.type.TypeReference

class MealPrepDelegateTypeReference : TypeReference<MealPrepDelegate>()

@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import android.content.Context

import org.kodein.type.TypeReference

/**
 * Type token (a subclass is needed so the generic type is not lost) for resolving a
 * [Context] instance in [MealHeaderUiMapperFactory].
 */
class ContextTypeToken : TypeReference<Context>()

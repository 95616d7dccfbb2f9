/*
 * Kodein type reference that captures ReviewManager as its generic supertype for type-token
 * lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.macrotracker

import com.velrodor.base.util.ReviewManager

import org.kodein.type.TypeReference

internal class ReviewManagerTypeToken : TypeReference<ReviewManager>()

/*
 * Subclassing Kodein's TypeReference keeps MealWeekStorage as a concrete runtime type despite
 * generic erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.MealWeekStorage

import org.kodein.type.TypeReference

class MealWeekStorageTypeReference : TypeReference<MealWeekStorage>()

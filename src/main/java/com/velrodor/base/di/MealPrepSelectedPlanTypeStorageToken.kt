/*
 * Subclasses Kodein's TypeReference so that its superType carries SelectedPlanTypeStorage for the
 * meal prep view model's lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage

import org.kodein.type.TypeReference

public class MealPrepSelectedPlanTypeStorageToken : TypeReference<SelectedPlanTypeStorage>()

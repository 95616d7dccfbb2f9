/*
 * Subclasses Kodein's TypeReference so that its superType carries MealPrepNetworkingInteractor as
 * a generic type for the meal prep provider.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.mealprep.interactor.MealPrepNetworkingInteractor

import org.kodein.type.TypeReference

public class MealPrepNetworkingInteractorToken : TypeReference<MealPrepNetworkingInteractor>()

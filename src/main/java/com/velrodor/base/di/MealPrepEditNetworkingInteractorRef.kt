/*
 * Captures MealPrepEditNetworkingInteractor as a generic supertype, giving the meal-prep edit
 * factory a runtime type to resolve from Kodein.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.mealprepedit.interactor.MealPrepEditNetworkingInteractor

import org.kodein.type.TypeReference

class MealPrepEditNetworkingInteractorRef : TypeReference<MealPrepEditNetworkingInteractor>()

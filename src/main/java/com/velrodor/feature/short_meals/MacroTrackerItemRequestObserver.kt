/*
 * Exposes observeCreateMacroTrackerItemRequest as a callback that receives the fetch states of the
 * macro tracker network response.
 */
package com.velrodor.feature.short_meals

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse

fun ShortMealsViewModel.macroTrackerItemRequestObserver(): (FetchState<NetworkMacroTrackerResponse>) -> Unit = ::observeCreateMacroTrackerItemRequest

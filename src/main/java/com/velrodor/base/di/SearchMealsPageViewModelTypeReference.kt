/*
 * Fixes SearchMealsPageViewModel as the TypeReference argument so Kodein can resolve it at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.searchmeals.kids.SearchMealsPageViewModel
import org.kodein.type.TypeReference

class SearchMealsPageViewModelTypeReference : TypeReference<SearchMealsPageViewModel>()

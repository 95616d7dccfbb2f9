/*
 * Kodein type reference for SearchMealsViewModel, giving the parent factory the token of the value
 * it resolves.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.searchmeals.kids

import com.velrodor.feature.searchmeals.parent.SearchMealsViewModel
import org.kodein.type.TypeReference

class SearchMealsPageFragmentParentViewModelType : TypeReference<SearchMealsViewModel>()

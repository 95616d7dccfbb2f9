package com.velrodor.feature.searchmeals.kids

import com.velrodor.feature.searchmeals.parent.SearchMealsViewModel
import org.kodein.type.TypeReference

/**
 * As a subclass, it keeps SearchMealsViewModel in its supertype, which stays readable at runtime
 * despite erasure.
 */
class SearchMealsPageFragmentParentViewModelType : TypeReference<SearchMealsViewModel>()

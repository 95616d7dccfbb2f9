package com.velrodor.feature.searchmeals.kids

import org.kodein.type.TypeReference

/**
 * As a subclass, it keeps SearchMealsPageViewModel in its supertype, which stays readable at
 * runtime despite erasure.
 */
class SearchMealsPageFragmentViewModelType : TypeReference<SearchMealsPageViewModel>()

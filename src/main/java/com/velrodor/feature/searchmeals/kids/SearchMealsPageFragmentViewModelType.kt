/*
 * Kodein type reference whose superType gives the SearchMealsPageViewModel token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.searchmeals.kids

import org.kodein.type.TypeReference

class SearchMealsPageFragmentViewModelType : TypeReference<SearchMealsPageViewModel>()

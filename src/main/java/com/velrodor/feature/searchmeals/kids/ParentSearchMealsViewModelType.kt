/*
 * Kodein TypeReference capturing the parent package's SearchMealsViewModel as a type token for
 * lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.searchmeals.kids

import com.velrodor.feature.searchmeals.parent.SearchMealsViewModel

import org.kodein.type.TypeReference

class ParentSearchMealsViewModelType : TypeReference<SearchMealsViewModel>()

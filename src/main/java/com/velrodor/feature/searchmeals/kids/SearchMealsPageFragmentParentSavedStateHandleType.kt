/*
 * Kodein type reference for SavedStateHandle; its superType yields the parent factory's argument
 * token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.searchmeals.kids

import androidx.lifecycle.SavedStateHandle
import org.kodein.type.TypeReference

class SearchMealsPageFragmentParentSavedStateHandleType : TypeReference<SavedStateHandle>()

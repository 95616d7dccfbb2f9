/*
 * Captures CategoryHeadingUiMapper as a runtime type token, matching the fourth dependency
 * ChooseRecipeRecipesViewModelFactory resolves.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.recipecategory.CategoryHeadingUiMapper
import org.kodein.type.TypeReference

class ChooseRecipeRecipesViewModelFactoryToken4 :
    TypeReference<CategoryHeadingUiMapper>()

/*
 * Captures RecipeCategoryUiMapper as a runtime type token, matching the second dependency
 * ChooseRecipeFoodsViewModelFactory resolves.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.recipecategory.RecipeCategoryUiMapper
import org.kodein.type.TypeReference

class ChooseRecipeFoodsViewModelFactoryToken2 :
    TypeReference<RecipeCategoryUiMapper>()

package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.grocerylist.ProductCategoryUiMapper
import org.kodein.type.TypeReference

/**
 * Type token: the superclass signature keeps ProductCategoryUiMapper available to reflection.
 */
class ProductCategoryUiMapperTypeReference : TypeReference<ProductCategoryUiMapper>()

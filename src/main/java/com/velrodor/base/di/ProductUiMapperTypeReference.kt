/*
 * Subclassing TypeReference keeps ProductUiMapper as a type argument Kodein reads at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.grocerylist.ProductUiMapper
import org.kodein.type.TypeReference

class ProductUiMapperTypeReference : TypeReference<ProductUiMapper>()

/*
 * Gives Kodein a subclass whose generic supertype names ProductCategoryDelegate, so it can read
 * that type back.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.productcategory.ProductCategoryDelegate
import org.kodein.type.TypeReference

class ProductCategoryDelegateTypeReference : TypeReference<ProductCategoryDelegate>()

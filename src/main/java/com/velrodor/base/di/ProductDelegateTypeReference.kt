/*
 * Records ProductDelegate as the TypeReference argument, so Kodein can recover it from the
 * superclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.product.ProductDelegate
import org.kodein.type.TypeReference

class ProductDelegateTypeReference : TypeReference<ProductDelegate>()

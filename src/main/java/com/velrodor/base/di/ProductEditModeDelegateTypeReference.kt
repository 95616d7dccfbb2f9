/*
 * Holds ProductEditModeDelegate in the generic supertype, so Kodein can read it as a type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.product.ProductEditModeDelegate
import org.kodein.type.TypeReference

class ProductEditModeDelegateTypeReference : TypeReference<ProductEditModeDelegate>()

/*
 * Pairs a product type and id with the body for that product.
 */
package com.velrodor.feature.grocerylist.model

data class UpdateProductRequestArgs(
    val productType: String,
    val productId: Long,
    val updateProductBody: UpdateProductBody
)

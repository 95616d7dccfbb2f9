/*
 * A Parcelable result that pairs the chosen category's id and name with the product's id.
 */
package com.velrodor.feature.productcategory.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductCategoryResult(
    val categoryId: Long,
    val productId: Long,
    val categoryName: String
) : Parcelable

/*
 * A Parcelable bundle of the product to be categorised and the category headers the screen offers.
 */
package com.velrodor.feature.productcategory.model

import android.os.Parcelable
import com.velrodor.base.ui.delegates.product.BaseProductItem
import com.velrodor.base.ui.delegates.productheader.UiProductHeader
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductCategoryArgs(
    val product: BaseProductItem,
    val categories: List<UiProductHeader>
) : Parcelable

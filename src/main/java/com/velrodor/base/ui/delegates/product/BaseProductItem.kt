/*
 * Declares what every product row item exposes: purchase state, display text, category data,
 * optional recipes and buy link, and an update-in-progress flag, all parcelable.
 */
package com.velrodor.base.ui.delegates.product

import android.os.Parcelable

import com.velrodor.base.ui.list.base.BaseDelegateItem

interface BaseProductItem : BaseDelegateItem, Parcelable {
    val purchased: Boolean
    val name: String
    val amount: String
    val amountWithUnit: String
    val category: String
    val categoryId: Long
    val type: String
    val categoryImageUrl: String?
    val recipes: List<String>?
    val linkToBuyProduct: String?
    val updateIsInProgress: Boolean
}

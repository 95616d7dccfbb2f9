/*
 * Immutable row model for a delegate-based list, holding a name, image fields, nutrition and
 * optional serving, amount and variant data; Parcelable lets it travel through Bundles or saved
 * state.
 */
package com.velrodor.base.ui.delegates.group

import android.os.Parcelable
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.ui.list.base.BaseDelegateItem
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so each property type,
 * Nutri included, must be parcelable.
 */
@Parcelize
data class UiMealGroup(
  override val itemId: Long,
  val name: String,
  val thumb: String?,
  val image: String?,
  val nutri: Nutri,
  val showAddButton: Boolean,
  val servingSize: String? = null,
  val source: String? = null,
  val editable: Boolean? = null,
  val mealId: Long,
  val amount: Float? = null,
  val unit: String? = null,
  val numberOfServingsMultiplier: Float? = null,
  val variantId: Long? = null,
  val blurHash: String?
) : BaseDelegateItem, Parcelable

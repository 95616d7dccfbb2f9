package com.velrodor.base.ui.delegates.group

import android.os.Parcelable
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.ui.list.base.BaseDelegateItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiMealGroup(
  override val itemId: Long,
  val name: String,
  val thumb: String?,
  val image: String?,
  val nutri: Nutri,
  val showAddButton: Boolean,
  val servingSize: String?,
  val source: String?,
  val editable: Boolean?,
  val mealId: Long,
  val amount: Float?,
  val unit: String?,
  val numberOfServingsMultiplier: Float?,
  val variantId: Long?,
  val blurHash: String?
) : BaseDelegateItem, Parcelable

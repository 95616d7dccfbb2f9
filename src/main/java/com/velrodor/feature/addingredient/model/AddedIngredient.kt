/*
 * Holds one ingredient as a parcelable list item, with its amount, unit, note, nutrition values
 * and an optional image.
 */
package com.velrodor.feature.addingredient.model

import android.os.Parcelable
import com.velrodor.base.ui.list.base.BaseDelegateItem
import kotlinx.parcelize.Parcelize

/**
 * itemId falls back to -1 when no id is passed.
 */
@Parcelize
data class AddedIngredient(
    override val itemId: Long = -1,
    val name: String,
    val amount: Float,
    val unit: String,
    val note: String,
    val calories: Float,
    val netCarbs: Float,
    val fat: Float,
    val protein: Float,
    val image: String?,
    val withAddButton: Boolean = false,
) : BaseDelegateItem, Parcelable

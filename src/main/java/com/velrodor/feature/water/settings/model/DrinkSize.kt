/*
 * Parcelable state of one container option: its type, capacity with unit text, and whether it is
 * default and checked.
 */
package com.velrodor.feature.water.settings.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.velrodor.feature.water.add.model.Container

@Parcelize
data class DrinkSize(
    val drinkType: Container,
    val isDefault: Boolean,
    val isChecked: Boolean,
    val capacity: Float,
    val unit: String,
) : Parcelable {
}

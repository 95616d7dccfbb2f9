/*
 * Parcelable bundle of a Container, a Float capacity and an Int maxCapacity, with the parceling
 * code generated by @Parcelize.
 */
package com.velrodor.feature.water.settings_picker.model

import android.os.Parcelable
import com.velrodor.feature.water.add.model.Container
import kotlinx.parcelize.Parcelize

@Parcelize
data class WaterSettingsPickerArgs(
    val drinkType: Container,
    val capacity: Float,
    val maxCapacity: Int
) : Parcelable

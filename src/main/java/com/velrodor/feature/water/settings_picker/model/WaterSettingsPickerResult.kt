/*
 * Parcelable pair of a Container and a Float capacity, with the same fields as
 * WaterSettingsPickerArgs except maxCapacity.
 */
package com.velrodor.feature.water.settings_picker.model

import android.os.Parcelable
import com.velrodor.feature.water.add.model.Container
import kotlinx.parcelize.Parcelize

@Parcelize
data class WaterSettingsPickerResult(
    val drinkType: Container,
    val capacity: Float
) : Parcelable

/*
 * Four macro values for this screen; @Parcelize generates its Parcelable implementation.
 */
package com.velrodor.feature.mymacrosentermanually.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MyMacrosEnterManuallyArgs(
    val calories: Double,
    val fat: Double,
    val protein: Double,
    val netCarbs: Double
) : Parcelable

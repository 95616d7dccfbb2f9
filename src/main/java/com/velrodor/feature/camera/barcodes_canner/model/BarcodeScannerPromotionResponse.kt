package com.velrodor.feature.camera.barcodes_canner.model

import android.os.Parcelable
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import kotlinx.parcelize.Parcelize

/**
 * Result of a QR code scan handed back to the caller: the activated promotion's response, or the
 * error message when the activation failed.
 */
@Parcelize
data class BarcodeScannerPromotionResponse(
    val response: NetworkRecipeResponse?,
    val errorMessage: String?,
) : Parcelable

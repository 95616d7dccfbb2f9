/*
 * Parcelable choice of which content the PDF covers: meal plan, grocery list or meal prep; each
 * case is a data-free object.
 */
package com.velrodor.feature.downloadpdf.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DownloadPdfArgs : Parcelable {
    @Parcelize
    object MealPlanContext : DownloadPdfArgs()

    @Parcelize
    object GroceryListContext : DownloadPdfArgs()

    @Parcelize
    object MealPrepContext : DownloadPdfArgs()
}

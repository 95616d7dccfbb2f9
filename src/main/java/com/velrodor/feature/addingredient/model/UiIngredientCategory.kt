/*
 * Holds an ingredient category's id, name and slug, made parcelable through Parcelize.
 */
package com.velrodor.feature.addingredient.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiIngredientCategory(
    val id: Long,
    val name: String,
    val slug: String,
) : Parcelable

/*
 * A parcelable recipe heading with an id, a name and a position.
 */
package com.velrodor.base.datasource.model.recipe

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetworkRecipeHeading(
    val id: Int,
    val name: String,
    val position: Int
) : Parcelable

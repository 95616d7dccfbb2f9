/*
 * Holds one ingredient category for recipe detail screens, and @Parcelize generates the Parcelable
 * code so it can be passed in a Bundle or Intent.
 */
package com.velrodor.base.datasource.model.recipedetails.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class UiRecipeDetailsIngredientCategory(
  val id: Int,
  val name: String,
  val position: Int,
  val slug: String?,
  val status: Boolean,
  val createdAt: DateTime?,
  val updatedAt: DateTime?
) : Parcelable

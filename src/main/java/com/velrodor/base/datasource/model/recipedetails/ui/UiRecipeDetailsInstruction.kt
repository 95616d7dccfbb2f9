/*
 * Holds one recipe instruction step for the UI, made Parcelable by @Parcelize, and its heading may
 * be null.
 */
package com.velrodor.base.datasource.model.recipedetails.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiRecipeDetailsInstruction(
  val ordering: Int,
  val content: String,
  val heading: String?
) : Parcelable

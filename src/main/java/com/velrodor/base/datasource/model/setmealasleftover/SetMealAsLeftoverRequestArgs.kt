/*
 * Groups the meal id, the leftover flag and an optional variant id into one argument object for
 * the request.
 */
package com.velrodor.base.datasource.model.setmealasleftover

data class SetMealAsLeftoverRequestArgs(
  val mealId: Long,
  val isLeftover: Boolean,
  val variantId: Long?
)

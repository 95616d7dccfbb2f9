/*
 * Holds paging metadata from a network response. Gson maps the snake_case keys current_page and
 * last_page through @SerializedName, while total and promotions are matched by their field names.
 */
package com.velrodor.base.datasource.model.shortrecipe

import com.google.gson.annotations.SerializedName

data class NetworkPagedMeta(
  @SerializedName("current_page") val currentPage: Int,
  @SerializedName("last_page") val lastPage: Int,
  val total: Int,
  val promotions: List<NetworkMetaPromotion>?
)

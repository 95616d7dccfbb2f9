/*
 * Describes one promotion listed in paged metadata and reuses the promotion popup and button
 * models. Every field is nullable, so a key missing from the response can be left as null.
 */
package com.velrodor.base.datasource.model.shortrecipe

import com.velrodor.base.datasource.model.promotion.NetworkPromotionDetailsButton
import com.velrodor.base.datasource.model.promotion.NetworkPromotionDetailsPopup

data class NetworkMetaPromotion(
  val uuid: String?,
  val name: String?,
  val popup: NetworkPromotionDetailsPopup?,
  val buttons: List<NetworkPromotionDetailsButton>?
)

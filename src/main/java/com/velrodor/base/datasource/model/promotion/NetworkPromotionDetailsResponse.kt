/*
 * Wraps promotion details under a single data field, and its companion object can build a blank
 * placeholder instance.
 */
package com.velrodor.base.datasource.model.promotion

data class NetworkPromotionDetailsResponse(
    val data: NetworkPromotionDetailsData
) {
    companion object {
        /**
         * Returns a placeholder with empty strings, no buttons, an inactive customer and promotion
         * data built from -1, so it cannot hold real promotion content, and each call makes a new
         * instance.
         */
        fun createEmpty(): NetworkPromotionDetailsResponse {
            return NetworkPromotionDetailsResponse(
                data = NetworkPromotionDetailsData(
                    buttons = emptyList(),
                    customer = NetworkPromotionCustomer(is_active = false),
                    name = "",
                    popup = NetworkPromotionDetailsPopup(
                        description = "",
                        heading = ""
                    ),
                    promotion_data = NetworkPromotionPromotionData(-1),
                    type = "",
                    uuid = ""
                )
            )
        }
    }
}

/*
 * Copies a NetworkPreparation's id and its four per-meal descriptions unchanged into a
 * UiPreparation.
 */
package com.velrodor.base.datasource.mapper.common

import com.velrodor.base.datasource.mapper.general.UiMapper
import com.velrodor.base.datasource.model.common.network.NetworkPreparation
import com.velrodor.base.datasource.model.common.ui.UiPreparation

class PreparationUiMapper : UiMapper<NetworkPreparation, UiPreparation> {

    /**
     * Arguments are passed by position, so this breakfast, dinner, lunch, snack order has to
     * follow UiPreparation's parameter order.
     */
    override fun mapToUi(network: NetworkPreparation): UiPreparation =
        UiPreparation(
            network.id,
            network.breakfastDescription,
            network.dinnerDescription,
            network.lunchDescription,
            network.snackDescription
        )
}

/*
 * Turns a UI ingredient into its network request form: the amount is sent as text, a blank unit or
 * note becomes null, and a missing nutri is sent as all zeros.
 */
package com.velrodor.base.datasource.mapper.common

import com.velrodor.base.datasource.mapper.general.NetworkMapper
import com.velrodor.base.datasource.model.common.network.NetworkIngredientRequest
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.extension.toNullIfBlank
import com.velrodor.base.ui.delegates.ingredient.UiIngredient

class IngredientNetworkMapper : NetworkMapper<UiIngredient, NetworkIngredientRequest> {

    /**
     * Arguments are passed by position, so their order has to follow NetworkIngredientRequest's
     * constructor parameters.
     */
    override fun mapToNetwork(ui: UiIngredient): NetworkIngredientRequest =
        NetworkIngredientRequest(
            ui.name,
            ui.amount.toString(),
            ui.unit.toNullIfBlank(),
            ui.note?.toNullIfBlank(),
            ui.categoryId,
            ui.image,
            ui.itemId,
            ui.nutri ?: Nutri(0f, 0f, 0f, 0f, 0f, 0f, 0f),
            ui.isOptional
        )
}

package com.velrodor.base.datasource.mapper.grocerylist

import com.velrodor.base.datasource.mapper.general.UiMapper
import com.velrodor.base.datasource.model.ingredient.NetworkIngredient
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientData
import com.velrodor.base.ui.delegates.ingredient.UiSimpleIngredient

class SimpleIngredientUiMapper :
    UiMapper<List<NetworkIngredient>, List<UiSimpleIngredient>> {

    /**
     * This input has no nutrition or scaling data, so nutri and scaling stay null. A missing name
     * becomes "", missing units an empty list, and a missing scalable false.
     */
    override fun mapToUi(network: List<NetworkIngredient>): List<UiSimpleIngredient> {
        return network.map {
            UiSimpleIngredient(
                id = it.id,
                name = it.name.orEmpty(),
                ownIngredient = false,
                imageUrl = it.category?.coverImage,
                categoryId = it.category?.id,
                amount = it.amount,
                units = it.units ?: emptyList(),
                nutri = null,
                scaling = null,
                category = it.category?.title,
                scalable = it.scalable ?: false,
                optional = it.isOptional,
                blurHash = it.blurHash
            )
        }
    }

    /**
     * Builds an entry from the user's own query text with id 0 and ownIngredient true. It has no
     * category, image or amount, and is never scalable or optional.
     */
    fun getOwnIngredient(query: String, units: List<String>): UiSimpleIngredient{
        return UiSimpleIngredient(
            id = 0L,
            name = query,
            ownIngredient = true,
            imageUrl = null,
            categoryId = null,
            units = units,
            amount = null,
            nutri = null,
            scaling = null,
            category = null,
            scalable = false,
            optional = false,
            blurHash = null,
        )
    }

    /**
     * Unlike mapToUi, amount and units come from scaling, and nutri and scaling are carried over.
     * A missing scalable or isOptional defaults to false.
     */
    fun mapDataToUi(network: List<NetworkIngredientData>): List<UiSimpleIngredient> {
        return network.map {
            UiSimpleIngredient(
                id = it.id,
                name = it.name,
                ownIngredient = false,
                imageUrl = it.category?.coverImage,
                categoryId = it.category?.id,
                amount = it.scaling.baseAmount,
                units = it.scaling.availableUnits ?: emptyList(),
                category = it.category?.title,
                scalable = it.scalable ?: false,
                optional = it.isOptional ?: false,
                nutri = it.nutri,
                scaling = it.scaling,
                blurHash = it.blurHash
            )
        }
    }
}

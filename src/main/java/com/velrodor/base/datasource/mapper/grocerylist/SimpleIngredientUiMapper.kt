/*
 * Builds ingredient entries for the UI from two network shapes and from free text. mapToUi reads
 * NetworkIngredient and leaves nutrition and scaling null. mapDataToUi takes the amount, units,
 * nutrition and scaling from NetworkIngredientData. getOwnIngredient makes a single entry for the
 * typed query. Entries built from network data always have addProductIsVisible false, so the add
 * action shows only on the query entry.
 */
package com.velrodor.base.datasource.mapper.grocerylist

import com.velrodor.base.datasource.mapper.general.UiMapper
import com.velrodor.base.datasource.model.ingredient.NetworkIngredient
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientData
import com.velrodor.base.ui.delegates.ingredient.UiSimpleIngredient

class SimpleIngredientUiMapper :
    UiMapper<List<NetworkIngredient>, List<UiSimpleIngredient>> {

    /**
     * A missing name becomes an empty string, missing units an empty list, and a missing scalable
     * false. When category is null, the image, id and name for the category all stay null.
     * isOptional is passed through unchanged.
     */
    override fun mapToUi(network: List<NetworkIngredient>): List<UiSimpleIngredient> {
        return network.map {
            UiSimpleIngredient(
                itemId = it.id,
                name = it.name.orEmpty(),
                addProductIsVisible = false,
                categoryImageUrl = it.category?.coverImage,
                categoryId = it.category?.id,
                amount = it.amount,
                units = it.units ?: emptyList(),
                nutri = null,
                scaling = null,
                categoryName = it.category?.title,
                scalable = it.scalable ?: false,
                isOptional = it.isOptional,
                blurHash = it.blurHash
            )
        }
    }

    /**
     * Builds an entry from the user's own query text with id 0 and addProductIsVisible true. It has no
     * category, image or amount, and is never scalable or optional.
     */
    fun getOwnIngredient(query: String, units: List<String>): UiSimpleIngredient{
        return UiSimpleIngredient(
            itemId = 0L,
            name = query,
            addProductIsVisible = true,
            categoryImageUrl = null,
            categoryId = null,
            units = units,
            amount = null,
            nutri = null,
            scaling = null,
            categoryName = null,
            scalable = false,
            isOptional = false,
            blurHash = null,
        )
    }

    /**
     * Unlike mapToUi, amount comes from scaling.baseAmount and units from scaling.availableUnits,
     * with empty units when that is null. A null isOptional becomes false. The name is passed
     * through without a fallback.
     */
    fun mapDataToUi(network: List<NetworkIngredientData>): List<UiSimpleIngredient> {
        return network.map {
            UiSimpleIngredient(
                itemId = it.id,
                name = it.name,
                addProductIsVisible = false,
                categoryImageUrl = it.category?.coverImage,
                categoryId = it.category?.id,
                amount = it.scaling.baseAmount,
                units = it.scaling.availableUnits ?: emptyList(),
                categoryName = it.category?.title,
                scalable = it.scalable ?: false,
                isOptional = it.isOptional ?: false,
                nutri = it.nutri,
                scaling = it.scaling,
                blurHash = it.blurHash
            )
        }
    }
}

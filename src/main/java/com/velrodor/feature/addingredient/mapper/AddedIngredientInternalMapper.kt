/*
 * Turns validated form input plus an optional item id into an AddedIngredient. Name, amount, units
 * and notes come from the input, with the amount converted to Float, and the remaining fields are
 * fixed values.
 */
package com.velrodor.feature.addingredient.mapper

import com.velrodor.base.datasource.mapper.general.InternalMapperWithArg
import com.velrodor.feature.addingredient.model.AddedIngredient
import com.velrodor.feature.addingredient.validation.AddIngredientInputModel

internal class AddedIngredientInternalMapper :
    InternalMapperWithArg<AddIngredientInputModel, Long?, AddedIngredient> {
    // Nutrition values and image are fixed placeholders; a missing id becomes -1
    override fun mapToModel(model: AddIngredientInputModel, arg: Long?): AddedIngredient =
        AddedIngredient(
            itemId = arg ?: -1L,
            name = model.name,
            amount = model.amount.toFloat(),
            unit = model.units,
            note =model.notes,
            fat = 23f,
            calories = 17f,
            netCarbs = 10f,
            protein = 5f,
            image ="https://images.example/uploads/sample-ingredient.jpg"
        )
}

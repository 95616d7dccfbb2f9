/*
 * Builds the body of the add-product request from the validated name, amount and unit, the chosen
 * category id, and the date and plan type held in SelectedPlanTypeStorage. @SerializedName gives
 * Gson snake_case keys for three of the fields.
 */
package com.velrodor.feature.addgroceryitem.add.model

import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.feature.addgroceryitem.add.validation.AddGroceryItemInputModel

data class AddProductRequestBody(
    val name: String,
    val amount: String,
    val unit: String,
    @SerializedName("selected_date") val selectedDate: String,
    @SerializedName("plan_type") val planType: String,
    @SerializedName("category_id") val categoryId: Long
) {

    companion object {
        /**
         * The plan type is sent as its queryParameter string.
         */
        fun create(
            model: AddGroceryItemInputModel,
            selectedCategoryId: Long,
            selectedPlanTypeStorage: SelectedPlanTypeStorage
        ) = AddProductRequestBody(
            model.name,
            model.amount,
            model.unit,
            selectedPlanTypeStorage.selectedDate,
            selectedPlanTypeStorage.selectedPlanType.queryParameter,
            selectedCategoryId
        )
    }
}

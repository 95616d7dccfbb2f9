/*
 * Request body holding the fields sent to create an ingredient, including its nutrition data.
 */
package com.velrodor.base.datasource.model.ingredient

data class NetworkCreateIngredientBody(
    val amount: String,
    val category_id: Int,
    val name: String,
    val notes: String,
    val nutri: Nutri,
    val unit: String
)

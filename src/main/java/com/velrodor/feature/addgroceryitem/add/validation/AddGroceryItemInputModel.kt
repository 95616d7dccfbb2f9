/*
 * Holds the raw text of each form field, and every field starts as an empty string.
 */
package com.velrodor.feature.addgroceryitem.add.validation

data class AddGroceryItemInputModel(
    val name: String = "",
    val amount: String = "",
    val unit: String = "",
    val category: String = ""
)

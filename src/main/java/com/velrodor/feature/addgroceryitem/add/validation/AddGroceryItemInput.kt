/*
 * Keys for the four form fields; each key selects one model property and its validators.
 */
package com.velrodor.feature.addgroceryitem.add.validation

enum class AddGroceryItemInput {
    NAME, AMOUNT, UNIT, CATEGORY
}

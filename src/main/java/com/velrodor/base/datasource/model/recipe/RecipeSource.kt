/*
 * Lists recipe origins, each with a lowercase form of its name.
 */
package com.velrodor.base.datasource.model.recipe

import java.util.Locale

enum class RecipeSource {
    WORDPRESS, CUSTOM, SP_INGREDIENT, SP_PRODUCT,
    ;

    /**
     * Locale.US gives the same result whatever the device's locale.
     */
    val nameLowerCase: String = name.lowercase(Locale.US)
}

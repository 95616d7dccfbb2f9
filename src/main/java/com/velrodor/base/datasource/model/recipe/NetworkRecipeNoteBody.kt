/*
 * Wraps a single non-null note string in a one-field object.
 */
package com.velrodor.base.datasource.model.recipe

data class NetworkRecipeNoteBody(
    val note: String,
)

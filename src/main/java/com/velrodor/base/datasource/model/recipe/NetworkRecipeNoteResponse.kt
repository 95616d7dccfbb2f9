/*
 * Wraps the note payload, which must be present, under a data field.
 */
package com.velrodor.base.datasource.model.recipe

data class NetworkRecipeNoteResponse(
    val data: NetworkRecipeNoteData,
)

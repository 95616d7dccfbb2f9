/*
 * One headed section of instruction steps, each step a plain string.
 */
package com.velrodor.base.datasource.model.createrecipe

data class CreateRecipeRequestInstructionHeading(
    val heading: String = "",
    val instructions: List<String>
)

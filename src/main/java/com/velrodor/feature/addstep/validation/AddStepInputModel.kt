/*
 * Holds the add-step form's values; notes starts as empty text.
 */
package com.velrodor.feature.addstep.validation

data class AddStepInputModel(
    val notes: String = ""
)

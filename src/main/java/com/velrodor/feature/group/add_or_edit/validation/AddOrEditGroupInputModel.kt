package com.velrodor.feature.group.add_or_edit.validation

/**
 * Stores the form data during interactions and submit.
 */
data class AddOrEditGroupInputModel(val groupName: String = "")

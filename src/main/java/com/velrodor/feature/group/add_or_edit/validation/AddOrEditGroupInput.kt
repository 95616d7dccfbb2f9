package com.velrodor.feature.group.add_or_edit.validation

/**
 * The add/edit group form input identifiers.
 */
enum class AddOrEditGroupInput {
    /**
     * Each constant needs a branch in the exhaustive whens of the form manager and validator.
     */
    GROUP_NAME
}

/*
 * Keys the add-step form's fields; NOTES is the only entry.
 */
package com.velrodor.feature.addstep.validation

enum class AddStepInput {
    NOTES
}

/*
 * Names the two contact form fields that the validator checks and updates.
 */
package com.velrodor.feature.contactform.validator

enum class ContactFormInput {
    REQUEST,
    DETAILS,
}

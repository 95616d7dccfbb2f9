/*
 * Immutable snapshot of the two contact form texts, both starting as empty strings.
 */
package com.velrodor.feature.contactform.validator

data class ContactFormInputModel(
    val request: String = "",
    val details: String = ""
)

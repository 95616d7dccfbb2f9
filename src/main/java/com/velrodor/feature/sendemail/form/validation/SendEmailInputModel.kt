/*
 * Holds the email text that the validator checks, starting as an empty string.
 */
package com.velrodor.feature.sendemail.form.validation

data class SendEmailInputModel(
    val email: String = ""
)

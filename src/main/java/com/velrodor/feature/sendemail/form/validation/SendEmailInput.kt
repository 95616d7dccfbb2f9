/*
 * Keys the send-email form's fields for both the form manager and the validator.
 */
package com.velrodor.feature.sendemail.form.validation

enum class SendEmailInput {
    EMAIL
}

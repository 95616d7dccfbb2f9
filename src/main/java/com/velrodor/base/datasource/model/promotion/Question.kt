/*
 * Holds a question's text together with the uuid that identifies it.
 */
package com.velrodor.base.datasource.model.promotion

data class Question(
        val question: String,
        val uuid: String
)

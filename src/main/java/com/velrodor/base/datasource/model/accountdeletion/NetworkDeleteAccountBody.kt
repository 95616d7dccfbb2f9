/*
 * Holds the comment and password sent when deleting an account.
 */
package com.velrodor.base.datasource.model.accountdeletion

data class NetworkDeleteAccountBody(
    val comment: String,
    val password: String,
)

/*
 * Parcelable holder that carries one comment string for account deletion.
 */
package com.velrodor.feature.accountdeletion.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountDeletionArgs(
    val comment: String,
) : Parcelable

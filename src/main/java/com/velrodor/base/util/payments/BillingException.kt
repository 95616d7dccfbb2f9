/*
 * A billing failure that carries an optional string resource id for a user-facing message; null
 * means no message.
 */
package com.velrodor.base.util.payments

import androidx.annotation.StringRes

class BillingException(@StringRes val printableMessage: Int?) : Exception()

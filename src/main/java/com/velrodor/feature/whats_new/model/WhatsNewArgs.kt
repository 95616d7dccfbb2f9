/*
 * Carries only the what's-new type. type is a second name for whatsNewType and is not stored or
 * parcelled separately.
 */
package com.velrodor.feature.whats_new.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Navigation argument of the what's-new screens.
 */
@Parcelize
data class WhatsNewArgs(
    val whatsNewType: WhatsNewType,
) : Parcelable {
    val type: WhatsNewType
        get() = whatsNewType
}

/*
 * A Kodein provider that builds a NotificationInboxUiMapper around the Android Context held in the
 * container.
 */
package com.velrodor.base.di

import android.content.Context
import com.velrodor.base.datasource.mapper.notificationinbox.NotificationInboxUiMapper
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object NotificationInboxUiMapperBinding : (DirectDI) -> NotificationInboxUiMapper {
    override fun invoke(ctx: DirectDI): NotificationInboxUiMapper {
        // The declared Context type sets the type argument for instance(); Kodein throws if no
        // Context is bound.
        val context: Context = ctx.instance()
        return NotificationInboxUiMapper(context)
    }
}

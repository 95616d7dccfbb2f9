/*
 * Handles notifications: a paged inbox stream, plus one-shot calls to mark a notification read,
 * read and update notification settings, and send a Firebase token. Each non-paged method returns
 * the service's Single unchanged. The request therefore runs on subscription, and any error
 * reaches the subscriber.
 */
package com.velrodor.base.datasource.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.rxjava2.flowable

import com.google.gson.Gson
import com.velrodor.base.datasource.model.firebase.token.NetworkFirebaseToken
import com.velrodor.base.datasource.model.notification.settings.NetworkNotificationSettings
import com.velrodor.base.datasource.model.notification.settings.NetworkNotificationSettingsData
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.paging.NotificationInboxPagingResult
import com.velrodor.base.datasource.paging.NotificationsPagingSource
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper

import io.reactivex.Flowable
import io.reactivex.Single

class NotificationsRepository(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val secureRestService: SecureRestService,
    private val notificationsPagingSource: () -> NotificationsPagingSource,
) : NetworkRepository() {

    /**
     * Paging needs a new PagingSource after each invalidation, because an invalidated source must
     * not be reused, so the lambda calls the provider each time instead of holding one instance.
     * Both pageSize and initialLoadSize are 20, so the first load skips Paging's default of three
     * pages.
     */
    fun getNotificationsInbox(): Flowable<PagingData<NotificationInboxPagingResult>> {
        // The factory returns a new NotificationsPagingSource on every invocation.
        return Pager(
            config = PagingConfig(pageSize = 20, initialLoadSize = 20),
            pagingSourceFactory = {
                notificationsPagingSource()
            }
        ).flowable
    }

    fun markNotificationAsRead(id: Long): Single<Unit> {
        return secureRestService.markNotificationAsRead(id)
    }

    fun getNotificationSettings(): Single<NetworkNotificationSettings> {
        return secureRestService.getNotificationSettings()
    }

    fun updateNotificationSettings(body: NetworkNotificationSettingsData): Single<Unit> {
        return secureRestService.updateNotificationSettings(body)
    }

    /**
     * The Single emits only Unit, so callers learn only whether the request succeeded or failed.
     */
    fun sendFirebaseToken(body: NetworkFirebaseToken): Single<Unit> {
        return secureRestService.sendFirebaseToken(body)
    }
}

/*
 * Background job that asks the store for active subscriptions and, if the first one is not yet
 * acknowledged, asks the backend to confirm it and stores the returned user data. A failed fetch
 * ends the billing connection and asks WorkManager to retry. Every path after a successful fetch
 * reports success.
 */
package com.velrodor.base.util.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.velrodor.base.datasource.model.subscription.ConfirmPurchasedSubscriptionBody
import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.SubscriptionRepository
import com.velrodor.base.util.payments.SubscriptionPaymentsWorkerHelper
import io.reactivex.observers.DisposableSingleObserver
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class UpdateSubscriptionWorker(private val context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams),
    DIAware {

    /**
     * The dependencies below resolve lazily from the DI container found through the context.
     */
    override val di by closestDI(context)

    private val subscriptionRepository: SubscriptionRepository by instance()
    private val userDataStorage: UserDataStorage by instance()
    override suspend fun doWork(): Result {
        val billingHelper = SubscriptionPaymentsWorkerHelper(context)
        val result = billingHelper.fetchActiveSubscriptions()
        if (result.isSuccess) {
            val subscription = result.getOrThrow()
            if (subscription.isNotEmpty()) {
                //Check if the purchase is already acknowledged
                val isSubscriptionConfirmed = subscription.first().isAcknowledged
                if (!isSubscriptionConfirmed) {
                    // Confirmation is asynchronous: the Rx subscription starts, and doWork returns
                    // success at once without waiting for onSuccess or onError.
                    subscriptionRepository.confirmPurchasedSubscription(ConfirmPurchasedSubscriptionBody.create(subscription.first(), userDataStorage.userId))
                        .subscribeWith(object : DisposableSingleObserver<NetworkUser>() {
                            override fun onSuccess(t: NetworkUser) {
                                userDataStorage.saveUserData(t.data)
                            }

                            override fun onError(e: Throwable) {
                                // Errors are only printed here, because the worker has already
                                // reported success and that result does not change.
                                println("Error ${e.message}")
                                billingHelper.endConnection()
                            }
                        })
                    return Result.success()
                } else {
                    return Result.success()
                }
            } else {
                // No active subscription means there is nothing to confirm.
                return Result.success()
            }
        } else {
            // The connection is closed before returning, because the retried run builds a new
            // helper at the start of doWork.
            billingHelper.endConnection()
            return if (result.isSuccess) {
                Result.success()
            } else {
                Result.retry()
            }
        }

    }
}

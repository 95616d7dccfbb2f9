/*
 * Asks the Play in-app review service to show its review prompt, but only when
 * ReviewManagerStorage allows it, and records the attempt in that storage once the prompt flow
 * ends. Requesting review info and launching the flow are both asynchronous, so the stored data is
 * written from nested completion callbacks.
 */
package com.velrodor.base.util

import android.app.Activity
import android.content.Context
import com.bugfender.sdk.Bugfender
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.velrodor.base.datasource.preferences.ReviewManagerStorage

data class ReviewManager(
    val context: Context,
    val reviewManagerStorage: ReviewManagerStorage,
) {

    fun showReviewRequest(activity: Activity) {
        val canYouShowReviewRequest = reviewManagerStorage.canYouShowReviewRequest()

        Bugfender.i(javaClass.simpleName, "CanYouShowReviewRequest: $canYouShowReviewRequest")
        // When storage refuses, no Play call is made and nothing is saved.
        if (!canYouShowReviewRequest) {
            return
        }

        if (canYouShowReviewRequest) {
            val manager: com.google.android.play.core.review.ReviewManager = ReviewManagerFactory.create(context)
            val request: Task<ReviewInfo> = manager.requestReviewFlow()
            // If requesting review info fails, only a warning is logged and nothing is saved, so
            // the storage check behaves the same on the next attempt.
            request.addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    // We got the ReviewInfo object
                    val reviewInfo = request.result
                    val flow = manager.launchReviewFlow(activity, reviewInfo)
                    flow.addOnCompleteListener {
                        // The flow has finished; the request data is saved regardless of the result.
                        reviewManagerStorage.saveReviewRequestData()
                        Bugfender.i(javaClass.simpleName, "Review Request is successful!")
                    }
                } else {
                    // There was some problem, log it.
                    Bugfender.w(javaClass.simpleName, "Review Request is not successful!")
                }
            }
        }
    }
}

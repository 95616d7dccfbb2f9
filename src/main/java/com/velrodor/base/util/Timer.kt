/*
 * Runs a callback on the main thread every intervalSeconds, driven by an Rx interval that stop
 * disposes.
 */
package com.velrodor.base.util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class Timer() {

    private var disposable: Disposable? = null

    private var paused = false

    /**
     * The first tick comes after one full interval, and ticks while paused are dropped, not
     * queued: with 5 seconds, pausing at 7 and resuming at 12 skips the tick at 10 and fires at
     * 15.
     */
    fun start(intervalSeconds: Long, onTimeElapsed: () -> Unit) =
        Observable.interval(intervalSeconds, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { if (!paused) onTimeElapsed.invoke() },
            ).also { disposable = it }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
    }

    fun stop() {
        disposable?.dispose()
    }
}

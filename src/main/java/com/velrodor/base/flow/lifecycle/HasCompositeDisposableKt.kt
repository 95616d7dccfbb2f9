/*
 * Each sources read builds a new RxSources wrapping the receiver.
 */
@file:JvmName("HasCompositeDisposableKt")

package com.velrodor.base.flow.lifecycle

import com.velrodor.base.flow.rx.RxSources

val HasCompositeDisposable.sources: RxSources get() = RxSources(this)

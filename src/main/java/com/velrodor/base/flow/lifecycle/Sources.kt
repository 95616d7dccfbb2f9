package com.velrodor.base.flow.lifecycle

import com.velrodor.base.flow.rx.RxSources

/**
 * Function form of the sources property: a new RxSources bound to this owner's disposables.
 */
fun HasCompositeDisposable.getSources(): RxSources = sources

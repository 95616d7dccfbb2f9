/*
 * Types that own a CompositeDisposable, which the sources extension wraps.
 */
package com.velrodor.base.flow.lifecycle

import io.reactivex.disposables.CompositeDisposable

interface HasCompositeDisposable {
    val compositeDisposable: CompositeDisposable
}

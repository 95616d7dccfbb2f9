package com.velrodor.base.flow.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

interface ViewLifecycleOwner {

    /**
     * A function, not a property, so Fragment's own getViewLifecycleOwner() implements it.
     */
    fun getViewLifecycleOwner(): LifecycleOwner

    /**
     * Observation ends automatically once viewLifecycleOwner's lifecycle is destroyed.
     */
    fun <T> LiveData<T>.observeBy(observer: (T) -> Unit) =
        observe(getViewLifecycleOwner(), { v -> observer.invoke(v) })
}

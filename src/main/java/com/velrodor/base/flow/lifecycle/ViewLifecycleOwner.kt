package com.velrodor.base.flow.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

interface ViewLifecycleOwner {

    val viewLifecycleOwner: LifecycleOwner

    /**
     * Observation ends automatically once viewLifecycleOwner's lifecycle is destroyed.
     */
    fun <T> LiveData<T>.observeBy(observer: (T) -> Unit) =
        observe(viewLifecycleOwner, { v -> observer.invoke(v) })
}

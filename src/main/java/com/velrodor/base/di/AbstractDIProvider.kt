/*
 * Lets a binding creator be a reusable object instead of a lambda.
 */
package com.velrodor.base.di

import org.kodein.di.DirectDI

/**
 * A binding creator written as an object: the binding runs [provideFunc] with the container, so
 * the object can be passed as `creator` to bindProvider or bindSingleton.
 */
abstract class AbstractDIProvider<T> : (DirectDI) -> T {
    /**
     * Subclasses supply the construction logic here.
     */
    abstract val provideFunc: (DirectDI) -> T

    /**
     * Simply forwards to provideFunc.
     */
    override fun invoke(directDI: DirectDI): T = provideFunc(directDI)
}

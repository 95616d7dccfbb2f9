package com.velrodor.base.di

/**
 * A creator meant for bindSingleton: the container runs [provideFunc] once and shares the result.
 */
abstract class SingletonProvider<T> : AbstractDIProvider<T>()

/*
 * The out variance lets Empty, Loading and Error, typed with Nothing, stand for a preload of any
 * type.
 */
package com.velrodor.base.util.preload

/**
 * State of one preload: nothing asked for yet, on its way, arrived, or failed.
 */
sealed class PreloadState<out T> {

    object Empty : PreloadState<Nothing>()

    object Loading : PreloadState<Nothing>()

    data class Success<T>(val data: T) : PreloadState<T>()

    data class Error(val cause: Throwable) : PreloadState<Nothing>()
}

/*
 * Lambda that returns a new DeepLinkViewModelFactory for the same captured activity and tag on
 * every invoke.
 */
package com.velrodor.feature.main

import androidx.appcompat.app.AppCompatActivity

class DeepLinkViewModelFactoryProvider constructor(private val activity :AppCompatActivity,
                                               private val tag: Any?): ()->DeepLinkViewModelFactory {
    override fun invoke(): DeepLinkViewModelFactory {
        return DeepLinkViewModelFactory(activity, tag)
    }
}

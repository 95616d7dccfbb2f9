/*
 * Producer lambda that builds a new MainViewModelFactory around the captured activity and tag on
 * each invoke.
 */
package com.velrodor.feature.main

import androidx.appcompat.app.AppCompatActivity

class MainViewModelFactoryProvider constructor(private val activity :AppCompatActivity,
                                               private val tag: Any?): ()->MainViewModelFactory {
    override fun invoke(): MainViewModelFactory {
        return MainViewModelFactory(activity, tag)
    }
}

/*
 * Inflates a new ActivityMainBinding from the activity's layout inflater on every call and returns
 * it as a ViewBinding.
 */
package com.velrodor.feature.main

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.velrodor.databinding.ActivityMainBinding

class MainActivityBindingLambda(private val activity: AppCompatActivity): () -> ViewBinding{
    override fun invoke(): ViewBinding {
        return ActivityMainBinding.inflate(activity.layoutInflater)
    }
}

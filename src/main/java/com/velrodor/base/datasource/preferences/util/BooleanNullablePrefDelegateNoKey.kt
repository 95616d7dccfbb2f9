/*
 * Stores a Boolean? under a key passed on each call: null is written as false, and a missing key
 * reads as defaultValue, or as false when no default is set.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences

class BooleanNullablePrefDelegateNoKey(defaultValue: Boolean? = null) :
    NullablePrefDelegateNoKey<Boolean?>(defaultValue) {

    override fun getImpl(key: String, prefs: SharedPreferences): Boolean? {
        return prefs.getBoolean(key, defaultValue ?: false)
    }

    override fun setImpl(key: String, prefs: SharedPreferences, value: Boolean?) {
        prefs.edit().putBoolean(key, value ?: false).apply()
    }
}

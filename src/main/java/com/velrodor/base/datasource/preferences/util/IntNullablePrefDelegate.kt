/*
 * Stores an Int? under a fixed key: null is saved as -1, and a missing key reads as defaultValue
 * or -1, so getImpl never returns null.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences

class IntNullablePrefDelegate(key: String, defaultValue: Int? = null) :
    NullablePrefDelegate<Int?>(key, defaultValue) {

    override fun getImpl(prefs: SharedPreferences): Int? {
        return prefs.getInt(key, defaultValue ?: -1)
    }

    override fun setImpl(prefs: SharedPreferences, value: Int?) {
        prefs.edit().putInt(key, value ?: -1).apply()
    }
}

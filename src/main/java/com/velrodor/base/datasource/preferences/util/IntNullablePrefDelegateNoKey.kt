/*
 * Stores an Int? under a key passed with each call: null is written as -1, and with no default an
 * absent key also reads as -1 rather than null.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences

class IntNullablePrefDelegateNoKey(defaultValue: Int? = null) :
    NullablePrefDelegateNoKey<Int?>(defaultValue) {

    override fun getImpl(key: String, prefs: SharedPreferences): Int? {
        return prefs.getInt(key, defaultValue ?: -1)
    }

    override fun setImpl(key: String, prefs: SharedPreferences, value: Int?) {
        prefs.edit().putInt(key, value ?: -1).apply()
    }
}

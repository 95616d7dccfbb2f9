/*
 * Non-null String preference under a fixed key, stored as plain text.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences

class StringNotNullPrefDelegate(key: String, defaultValue: String) :
    NotNullPrefDelegate<String>(key, defaultValue) {

    /**
     * requireNotNull throws IllegalArgumentException rather than return null if getString yields
     * null despite the default.
     */
    override fun getImpl(prefs: SharedPreferences): String = requireNotNull(prefs.getString(key, defaultValue))

    override fun setImpl(prefs: SharedPreferences, value: String) =
        prefs.edit().putString(key, value).apply()
}

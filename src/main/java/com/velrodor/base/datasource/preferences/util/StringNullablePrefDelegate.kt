package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences

/**
 *
 *  USAGE: for key to be the same as field name
 *        OR
 *        for custom key
 *
 *  class Prefs(prefs: SharedPreferences) {
 *        var email by stringNullablePrefDelegate(BuildConfig.PREF_USER_EMAIL)
 *  }
 *
 * */
class StringNullablePrefDelegate(
    key: String,
    defaultValue: String? = null
) : NullablePrefDelegate<String?>(key, defaultValue) {

    /**
     * Returns defaultValue, which may be null, when the key has no stored value.
     */
    override fun getImpl(prefs: SharedPreferences) = prefs.getString(key, defaultValue)

    /**
     * Setting null removes the key, so the next read falls back to defaultValue. apply() writes in
     * the background.
     */
    override fun setImpl(prefs: SharedPreferences, value: String?) = prefs.edit().putString(key, value).apply()
}

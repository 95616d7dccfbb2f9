/*
 * Non-null object preference under a fixed key, saved as Gson JSON and parsed into clazz on every
 * get.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences
import com.google.gson.Gson

class ObjectNotNullPrefDelegate<T: Any>(
    key: String,
    private val clazz: Class<T>,
    private val gson: Gson,
    defaultValue: T
) : NotNullPrefDelegate<T>(key, defaultValue) {

    /**
     * A missing key falls back to the default serialized to JSON, so each read returns a freshly
     * parsed object.
     */
    override fun getImpl(prefs: SharedPreferences): T =
        gson.fromJson(prefs.getString(key, gson.toJson(defaultValue)), clazz)

    override fun setImpl(prefs: SharedPreferences, value: T) =
        prefs.edit().putString(key, gson.toJson(value)).apply()
}

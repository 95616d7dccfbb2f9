/*
 * Nullable object preference keyed by property name; the base is typed T?, so get may return null.
 * Gson writes a null default or value as the text null, which parses back to null.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences
import com.google.gson.Gson

class ObjectNullablePrefDelegateNoKey<T>(
    private val clazz: Class<T>,
    private val gson: Gson,
    defaultValue: T? = null
) : NullablePrefDelegateNoKey<T?>(defaultValue) {

    override fun getImpl(key: String, prefs: SharedPreferences): T? =
        gson.fromJson(prefs.getString(key, gson.toJson(defaultValue)), clazz)

    override fun setImpl(key: String, prefs: SharedPreferences, value: T?) =
        prefs.edit().putString(key, gson.toJson(value)).apply()
}

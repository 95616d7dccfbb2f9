/*
 * Nullable object preference under a fixed key, stored as Gson JSON. Reading a missing key parses
 * the serialized default into clazz, and set replaces the stored string through apply.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences
import com.google.gson.Gson

class ObjectNullablePrefDelegate<T>(
    key: String,
    private val clazz: Class<T>,
    private val gson: Gson,
    defaultValue: T? = null
) : NullablePrefDelegate<T>(key, defaultValue) {

    override fun getImpl(prefs: SharedPreferences): T =
        gson.fromJson(prefs.getString(key, gson.toJson(defaultValue)), clazz)

    override fun setImpl(prefs: SharedPreferences, value: T) =
        prefs.edit().putString(key, gson.toJson(value)).apply()
}

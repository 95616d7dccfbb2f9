/*
 * Supplies the SharedPreferences that the delegates' getValue and setValue read and write.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences

interface SharedPreferencesHolder {
    val prefs: SharedPreferences
}

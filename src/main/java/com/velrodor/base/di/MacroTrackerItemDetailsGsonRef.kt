@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.google.gson.Gson
import org.kodein.type.TypeReference

/**
 * Keeps Gson as the type argument, for the MacroTrackerItemDetailsViewModelFactory lookup.
 */
class MacroTrackerItemDetailsGsonRef : TypeReference<Gson>()

/*
 * Captures AppStorage as a generic supertype for the tutorial factory's lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.AppStorage

import org.kodein.type.TypeReference

class TutorialAppStorageRef : TypeReference<AppStorage>()

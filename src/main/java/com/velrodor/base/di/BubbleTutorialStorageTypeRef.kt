/*
 * Kodein type token for BubbleTutorialStorage, read from this subclass's generic supertype
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.BubbleTutorialStorage

import org.kodein.type.TypeReference

class BubbleTutorialStorageTypeRef : TypeReference<BubbleTutorialStorage>()

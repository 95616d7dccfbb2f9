/*
 * Captures BubbleTutorialStorage in its generic supertype so superType can yield it at runtime
 * despite erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.BubbleTutorialStorage

import org.kodein.type.TypeReference

class ViewModelFactory12BubbleTutorialStorageType : TypeReference<BubbleTutorialStorage>()

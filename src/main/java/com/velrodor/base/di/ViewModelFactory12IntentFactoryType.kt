/*
 * Captures IntentFactory in its generic supertype so superType yields it for container lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.IntentFactory

import org.kodein.type.TypeReference

class ViewModelFactory12IntentFactoryType : TypeReference<IntentFactory>()

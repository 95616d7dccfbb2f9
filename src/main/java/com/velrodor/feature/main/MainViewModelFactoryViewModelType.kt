@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.main

import org.kodein.type.TypeReference

/**
 * Captures the MainViewModel type for Kodein lookups.
 */
class MainViewModelFactoryViewModelType : TypeReference<MainViewModel>()

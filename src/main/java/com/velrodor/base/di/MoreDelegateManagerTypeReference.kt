/*
 * Captures the MoreDelegateManager type for Kodein through TypeReference's generic superclass
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.more.util.MoreDelegateManager
import org.kodein.type.TypeReference

class MoreDelegateManagerTypeReference : TypeReference<MoreDelegateManager>()

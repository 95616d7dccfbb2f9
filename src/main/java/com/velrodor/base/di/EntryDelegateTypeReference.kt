/*
 * Captures EntryDelegate in the generic supertype for Kodein to read back as a type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.entry.EntryDelegate
import org.kodein.type.TypeReference

class EntryDelegateTypeReference : TypeReference<EntryDelegate>()

package com.velrodor.base.di

import com.velrodor.base.ui.delegates.entry.EntryDelegate
import org.kodein.type.TypeReference

/**
 * Subclassing keeps EntryDelegate as a superclass type argument despite erasure.
 */
class EntryDelegateTypeReference : TypeReference<EntryDelegate>()

/*
 * Captures DelegatesAdapter as a Kodein TypeReference, with visibility checks on the supertype
 * suppressed for this file.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import org.kodein.type.TypeReference

class DelegatesAdapterTypeRef : TypeReference<DelegatesAdapter>()

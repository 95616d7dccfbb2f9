/*
 * A Kodein TypeReference that captures DelegatesPagedAdapter as a type token for binding lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.searchmeals.kids

import com.velrodor.base.ui.list.adapter.DelegatesPagedAdapter

import org.kodein.type.TypeReference

class DelegatesPagedAdapterType : TypeReference<DelegatesPagedAdapter>()

/*
 * Kodein type token for DelegatesPagedAdapter; the file-level suppressions allow referencing that
 * adapter type despite its visibility.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.short_meals

import com.velrodor.base.ui.list.adapter.DelegatesPagedAdapter
import org.kodein.type.TypeReference

private class DelegatesPagedAdapterTypeReference : TypeReference<DelegatesPagedAdapter>()

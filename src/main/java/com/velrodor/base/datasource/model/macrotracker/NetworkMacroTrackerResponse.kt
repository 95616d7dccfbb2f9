/*
 * Wraps the macro tracker payload under data; meta may be null.
 */
package com.velrodor.base.datasource.model.macrotracker

data class NetworkMacroTrackerResponse(
    val data: NetworkMacroTrackerData,
    val meta: NetworkMacroTrackerMeta?
)

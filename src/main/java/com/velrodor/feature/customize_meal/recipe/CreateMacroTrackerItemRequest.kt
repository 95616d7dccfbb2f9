/*
 * Exposes macro tracker item creation as a function value that forwards the request body to the
 * macro tracker repository and returns its response Single.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.datasource.model.macrotracker.NetworkCreateMacroTrackerItemBody
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import io.reactivex.Single

internal class CreateMacroTrackerItemRequest(
    private val macroTrackerRepository: MacroTrackerRepository
) : (NetworkCreateMacroTrackerItemBody) -> Single<NetworkMacroTrackerResponse> {
    override fun invoke(body: NetworkCreateMacroTrackerItemBody): Single<NetworkMacroTrackerResponse> {
        // No mapping is applied here, so the response keeps its network shape.
        return macroTrackerRepository.createMacroTrackerItem(body)
    }
}

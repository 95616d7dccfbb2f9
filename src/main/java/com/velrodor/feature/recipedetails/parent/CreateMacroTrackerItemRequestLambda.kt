/*
 * Wraps MacroTrackerRepository.createMacroTrackerItem as a plain function type, so a caller can
 * hold the create-item request as a value and invoke it with a request body to get a Single of the
 * server response.
 */
package com.velrodor.feature.recipedetails.parent

import com.velrodor.base.datasource.model.macrotracker.NetworkCreateMacroTrackerItemBody
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import io.reactivex.Single

class CreateMacroTrackerItemRequestLambda(
    private val macroTrackerRepository: MacroTrackerRepository
) : (NetworkCreateMacroTrackerItemBody) -> Single<NetworkMacroTrackerResponse> {
    override fun invoke(
        macroTrackerItem: NetworkCreateMacroTrackerItemBody
    ): Single<NetworkMacroTrackerResponse> {
        return macroTrackerRepository.createMacroTrackerItem(macroTrackerItem)
    }

}

/*
 * Exposes the macro-tracker repository's createMacroTrackerItem call as a function from a creation
 * body to a Single of the tracker response; the body goes through untouched and the repository's
 * Single is returned as is.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.model.macrotracker.NetworkCreateMacroTrackerItemBody
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import io.reactivex.Single

internal class CreateMacroTrackerItemRequestFunction(
    private val macroTrackerRepository: MacroTrackerRepository
) : Function1<NetworkCreateMacroTrackerItemBody, Single<NetworkMacroTrackerResponse>> {
    override fun invoke(
        body: NetworkCreateMacroTrackerItemBody
    ): Single<NetworkMacroTrackerResponse> {
        return macroTrackerRepository.createMacroTrackerItem(body)
    }
}

/*
 * Exposes the macro tracker's network calls as a thin repository. Each method hands its arguments
 * by name to the injected SecureRestService and returns that call's result unchanged, with no
 * caching, mapping or state kept between calls. The gson and deprecatedApiHelper constructor
 * values are taken only to override members declared by NetworkRepository, and nothing in this
 * class reads them.
 */
package com.velrodor.base.datasource.repository

import com.google.gson.Gson
import com.velrodor.base.datasource.model.macrotracker.NetworkCreateMacroTrackerItemBody
import com.velrodor.base.datasource.model.macrotracker.NetworkUpdateMacroTrackerItemBody
import com.velrodor.base.datasource.model.meal_scaling.NetworkMealScalingRequest
import com.velrodor.base.datasource.model.mealplan.NetworkCopyMoveMeals
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper

class MacroTrackerRepository(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val secureRestService: SecureRestService
) : NetworkRepository() {

    fun showMacroTracker(day: String, planType: String) = secureRestService.showMacroTracker(
        day = day,
        planType = planType
    )

    fun deleteMacroTrackerItem(macroTrackerItemId: Long) =
        secureRestService.deleteMacroTrackerItem(macroTrackerItemId)

    fun updateMacroTrackerItem(
        macroTrackerItemId: Long,
        body: NetworkUpdateMacroTrackerItemBody
    ) = secureRestService.updateMacroTrackerItem(
        macroTrackerItemId = macroTrackerItemId,
        body = body
    )

    fun createMacroTrackerItem(body: NetworkCreateMacroTrackerItemBody) =
        secureRestService.createMacroTrackerItem(body = body)

    /**
     * The caller's variantId is sent as the service's variant argument. A null variantId is passed
     * through as is rather than replaced.
     */
    fun showMacroTrackerItemDetails(macroTrackerItemId: Long, variantId: Long?) =
        secureRestService.showMacroTrackerItemDetails(
            macroTrackerItemId = macroTrackerItemId,
            variant = variantId
        )

    fun simulateMacroTrackerItemScaling(
        macroTrackerItemId: Long,
        body: NetworkMealScalingRequest
    ) = secureRestService.simulateMacroTrackerItemScaling(
        macroTrackerItemId = macroTrackerItemId,
        body = body
    )

    fun scaleMacroTrackerItem(
        macroTrackerItemId: Long,
        body: NetworkMealScalingRequest
    ) = secureRestService.scaleMacroTrackerItem(
        macroTrackerItemId = macroTrackerItemId,
        body = body
    )

    /**
     * Although named in the plural, this forwards to the service's singular moveMacroTrackerItem.
     * Which items move is carried entirely in the NetworkCopyMoveMeals body, and
     * copyMacroTrackerItems below follows the same pattern.
     */
    fun moveMacroTrackerItems(
        body: NetworkCopyMoveMeals
    ) = secureRestService.moveMacroTrackerItem(
        body = body
    )

    fun copyMacroTrackerItems(
        body: NetworkCopyMoveMeals
    ) = secureRestService.copyMacroTrackerItem(
        body = body
    )

    /**
     * action is passed by position, so it lands in the service method's first parameter.
     */
    fun availableDatesMacroTracker(
        action: String
    ) = secureRestService.availableDatesMacroTracker(
        action
    )

}

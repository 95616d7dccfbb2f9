/*
 * Gathers the meal plan's network operations behind one repository. Every method but printMealPlan
 * forwards to SecureRestService, and printMealPlan alone goes through SecureStandardRestService.
 * The methods keep no state, and most pass their arguments straight through. A few reshape them
 * first: one unpacks a MealPlanRequest, one turns a PlanType into its query parameter, and one
 * builds a CreateLeftoverBody from SetMealAsLeftoverRequestArgs. Elsewhere, dates and plan types
 * travel as plain strings, so callers must already supply them in the form the service expects.
 */
package com.velrodor.base.datasource.repository

import com.google.gson.Gson
import com.velrodor.base.datasource.model.common.network.NetworkSendEmailRequest
import com.velrodor.base.datasource.model.meal_scaling.NetworkMealScalingRequest
import com.velrodor.base.datasource.model.mealplan.CreateLeftoverBody
import com.velrodor.base.datasource.model.mealplan.NetworkCopyMoveMeals
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlanAvailableDatesBody
import com.velrodor.base.datasource.model.mealplan.PreFillWeekMealBody
import com.velrodor.base.datasource.model.setmealasleftover.SetMealAsLeftoverRequestArgs
import com.velrodor.base.datasource.model.updatemeal.UpdateMealBody
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.network.service.SecureStandardRestService
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.createleftovers.model.CreateMealBody
import com.velrodor.feature.main.helper.DeprecatedApiHelper
import com.velrodor.feature.mealplan.model.MealPlanRequest
import com.velrodor.feature.mealplan.model.PlanType

class MealPlanRepository(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val secureRestService: SecureRestService,
    private val secureStandardRestService: SecureStandardRestService
) : NetworkRepository() {

    /**
     * Only the selectedDate and planType fields of the request are read here.
     */
    fun getMealPlan(mealPlanRequest: MealPlanRequest) = secureRestService.getMealPlan(
        selectedDate = mealPlanRequest.selectedDate,
        planType = mealPlanRequest.planType,
    )

    fun updateMeal(mealId: Long, updateMealBody: UpdateMealBody) =
        secureRestService.updateMeal(mealId = mealId, updateMealRequestBody = updateMealBody)

    /**
     * destroyMeal, destroyMealForce and destroyMealLeftover each map to their own service method
     * with the same mealId, so callers choose the variant. The repository adds no fallback from
     * one to another.
     */
    fun destroyMeal(mealId: Long) = secureRestService.destroyMeal(mealId = mealId)

    fun destroyMealForce(mealId: Long) = secureRestService.destroyMealForce(mealId = mealId)

    fun destroyMealLeftover(mealId: Long) = secureRestService.destroyMealLeftover(mealId = mealId)

    /**
     * The flag is inverted: leftover = !isLeftover. isLeftover true (the meal is a leftover now)
     * sends leftover false, and isLeftover false sends leftover true.
     */
    fun setMealAsLeftover(args: SetMealAsLeftoverRequestArgs) = secureRestService.setMealAsLeftover(
        mealId = args.mealId,
        body = CreateLeftoverBody(
            leftover = !args.isLeftover,
            variantId = args.variantId
        )
    )

    fun createMeal(body: CreateMealBody) = secureRestService.createMeal(createMealBody = body)

    /**
     * Arguments are passed by position, so date must come before mealPlanType to match the service
     * method's order.
     */
    fun getDayMacros(date: String, mealPlanType: String) =
        secureRestService.getDayMacros(date, mealPlanType)

    fun destroyMealPlan(date: String, mealPlanType: String) =
        secureRestService.destroyMealPlan(selectedDate = date, planType = mealPlanType)

    fun preFillWeekMeal(body: PreFillWeekMealBody) =
        secureRestService.preFillWeekMeal(body = body)

    fun sendMealPlanToEmail(body: NetworkSendEmailRequest) =
        secureRestService.sendMealPlan(body)

    fun printMealPlan(
        selectedDate: String,
        planType: String
    ) = secureStandardRestService.printMealPlan(
        selectedDate = selectedDate,
        planType = planType
    )

    fun getMealDetails(mealId: Long, variantId: Long?) = secureRestService.getMealDetails(
        mealId = mealId, variantId = variantId
    )

    /**
     * This method names its arguments, while scaleMealPlanItem below passes mealPlanItemId and
     * body by position. Both send the same NetworkMealScalingRequest type.
     */
    fun simulateMealPlanItemScaling(mealPlanItemId: Long, body: NetworkMealScalingRequest) =
        secureRestService.simulateMealPlanItemScaling(
            mealPlanItemId = mealPlanItemId,
            body = body
        )

    fun scaleMealPlanItem(
        mealPlanItemId: Long, body: NetworkMealScalingRequest
    ) = secureRestService.scaleMealPlanItem(mealPlanItemId, body)

    /**
     * Unlike destroyMealPlan, which takes the plan type as a ready-made string, this converts the
     * PlanType through its queryParameter property.
     */
    fun clearMealPlan(selectedDate: String, planType: PlanType) = secureRestService.clearMealPlan(
        selectedDate = selectedDate,
        planType = planType.queryParameter
    )

    /**
     * Both copy and move take the target selectedDate alongside the body, unlike the macro tracker
     * versions, which send only the body.
     */
    fun copyMealPlanItem(
        body: NetworkCopyMoveMeals, selectedDate: String
    ) = secureRestService.copyMealPlanItem(body = body, selectedDate = selectedDate)

    fun moveMealPlanItem(
        body: NetworkCopyMoveMeals, selectedDate: String
    ) = secureRestService.moveMealPlanItem(body = body, selectedDate = selectedDate)

    fun getAvailableDates(
        body: NetworkMealPlanAvailableDatesBody
    ) = secureRestService.availableDatesMealPlan(body)

}

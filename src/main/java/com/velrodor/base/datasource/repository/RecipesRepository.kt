/*
 * Gathers the recipe and custom-meal calls of the authenticated REST API in one place. Most
 * methods pass their arguments straight to SecureRestService and return that call's result
 * unchanged, so threading and error handling stay with the caller. A few methods do more:
 * getWeekMeal sends the plan type as its query parameter, getShortRecipes wraps a paging source in
 * an RxJava Flowable of PagingData, and addRecipeImage turns a File into a multipart part. Gson
 * and DeprecatedApiHelper are taken only to fill NetworkRepository's overridden properties, and no
 * method here reads them.
 */
package com.velrodor.base.datasource.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.rxjava2.PagingRx

import com.google.gson.Gson
import com.velrodor.base.datasource.model.createrecipe.CreateRecipeRequest
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerReplaceMealRequest
import com.velrodor.base.datasource.model.meal_scaling.NetworkMealScalingRequest
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlanReplaceMealRequest
import com.velrodor.base.datasource.model.recipe.NetworkCustomizeRecipeRequest
import com.velrodor.base.datasource.model.recipe.NetworkRecipeNoteBody
import com.velrodor.base.datasource.model.recipe.RecipeByBlogLinkBody
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.paging.ShortRecipePagingResult
import com.velrodor.base.datasource.paging.ShortRecipePagingSource
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.base.util.sorting.SortOrder
import com.velrodor.feature.main.helper.DeprecatedApiHelper
import com.velrodor.feature.mealplan.model.PlanType
import com.velrodor.feature.short_meals.model.ShortMealsSortType

import io.reactivex.Flowable

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * shortRecipePagingSource is a factory rather than an instance, so each Pager built by
 * getShortRecipes can ask it for a new source.
 */
class RecipesRepository(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val secureRestService: SecureRestService,
    private val shortRecipePagingSource: () -> ShortRecipePagingSource,
) : NetworkRepository() {

    fun showRecipe(
        recipeId: Long,
        mealVariantId: Long?
    ) = secureRestService.showRecipe(recipeId, mealVariantId)

    fun getShortRecipes(
        categoryId: Long,
        sortType: ShortMealsSortType,
        sortOrder: SortOrder,
    ): Flowable<PagingData<ShortRecipePagingResult>> {
        // The lambda runs each time the Pager needs a source, including after invalidation, so
        // each refresh gets a new object with the same category, sort type and order. The Paging
        // library does not allow an invalidated source to be reused. initialLoadSize is set to 20
        // instead of the default of three times the page size, so the first load also fetches 20
        // items.
        return PagingRx.getFlowable(
            Pager(
                PagingConfig(
                    pageSize = 20,
                    initialLoadSize = 20,
                ),
                pagingSourceFactory = {
                    shortRecipePagingSource().setParams(categoryId, sortType, sortOrder)
                },
            )
        )
    }

    fun getWeekMeal(start: String, end: String, planType: PlanType) = secureRestService.getWeekMeal(
        start = start,
        end = end,
        mealPlanType = planType.queryParameter
    )

    fun createRecipe(request: CreateRecipeRequest) = secureRestService.createRecipe(request)

    fun addRecipeImage(recipeId: Long, image: File) = secureRestService.addRecipeImage(
        recipeId = recipeId,
        image = MultipartBody.Part.createFormData(
            name = "image",
            filename = image.name,
            body = image.asRequestBody("*/*".toMediaTypeOrNull())
        )
    )

    fun getRecipeByBlogLink(
        body: RecipeByBlogLinkBody
    ) = secureRestService.getRecipeByBlogLink(body)

    fun simulateRecipeScaling(
        recipeId: Long,
        body: NetworkMealScalingRequest,
        mealVariantId: Long?
    ) = secureRestService.simulateRecipeScaling(recipeId, body, mealVariantId)

    fun getRecipeNote(
        recipeId: Long
    ) = secureRestService.getRecipeNote(recipeId)

    fun updateRecipeNote(
        recipeId: Long,
        body: NetworkRecipeNoteBody
    ) = secureRestService.updateRecipeNote(recipeId, body)

    fun deleteCustomMeal(mealId: Long) = secureRestService.deleteCustomMeal(mealId)
    fun forceDeleteCustomMeal(mealId: Long) = secureRestService.forceDeleteCustomMeal(mealId)
    fun getMealForEdit(mealId: Long, variantId: Long?) = secureRestService.getMealForEdit(mealId, variantId)
    /**
     * The argument order flips here: the service takes the body first and the meal id second.
     */
    fun editCustomRecipe(body: CreateRecipeRequest, mealId: Long) = secureRestService.updateCustomRecipe(body, mealId)
    fun removeImage(id: Long) = secureRestService.removeImageFromMeal(id)

    fun customizeMeal(
        mealId: Long,
        body: NetworkCustomizeRecipeRequest
    ) = secureRestService.customizeMeal(mealId, body)

    fun replaceMealPlanMeal(body: NetworkMealPlanReplaceMealRequest) =
        secureRestService.replaceCustomizedMealInMealPlan(body)

    fun replaceMacroTrackerMeal(body: NetworkMacroTrackerReplaceMealRequest) =
        secureRestService.replaceCustomizedMealInMacroTracker(body)

}

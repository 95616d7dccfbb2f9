/*
 * Supplies meal-group data as two paged RxJava 2 Flowable streams, one for the whole list and one
 * for a query search. It also offers one-shot SecureRestService calls for details, create, update,
 * delete, image changes and adding a group to the macro tracker or meal plan. Paging sources are
 * injected as factory functions, so each refresh can build its own.
 */
package com.velrodor.base.datasource.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.rxjava2.flowable
import com.google.gson.Gson
import com.velrodor.base.datasource.model.meal_groups.AddMealGroupRequest
import com.velrodor.base.datasource.model.meal_groups.NetworkCreateMealGroupRequest
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.paging.meal_group.MealGroupPagingSource
import com.velrodor.base.datasource.paging.meal_group.MealGroupSearchPagingSource
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class MealGroupsRepository(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val mealGroupPagingSource: () -> MealGroupPagingSource,
    private val restService: SecureRestService,
    private val mealGroupSearchPagingSource: () -> MealGroupSearchPagingSource
) : NetworkRepository() {

    /**
     * initialLoadSize equals pageSize (20), so the first load fetches one page rather than
     * Paging's default of three. The lambda runs on each invalidation and must get a new source
     * each time, since a Pager rejects a reused one.
     */
    fun getMealGroups() = Pager(
        config = PagingConfig(pageSize = 20, initialLoadSize = 20),
        pagingSourceFactory = { mealGroupPagingSource() }
    ).flowable

    /**
     * setup(query) is applied to every new source, so refreshes keep the same query.
     */
    fun getMealGroupsSearch(query: String) = Pager(
        config = PagingConfig(pageSize = 20, initialLoadSize = 20),
        pagingSourceFactory = { mealGroupSearchPagingSource().setup(query) }
    ).flowable

    fun addMealGroupToMacroTracker(body: AddMealGroupRequest) =
        restService.addMealGroupToMacroTracker(body)

    fun addMealGroupToMealPlan(body: AddMealGroupRequest) =
        restService.addMealGroupToMealPlan(body)

    fun getMealGroupDetails(id: Long) =
        restService.getMealGroupDetails(id)

    fun deleteMealGroup(id: Long) =
        restService.deleteMealGroup(id)

    fun updateMealGroup(id: Long, body: NetworkCreateMealGroupRequest) =
        restService.updateMealGroup(id = id, body = body)

    fun createMealGroup(body: NetworkCreateMealGroupRequest) =
        restService.createMealGroup(body)

    fun removeGroupMealImage(groupId: Long) = restService.removeMealGroupImage(groupId)

    fun addGroupMealImage(groupId: Long, image: File) = restService.addMealGroupImage(
        groupId = groupId,
        image = MultipartBody.Part.createFormData(
            "image",
            image.name,
            image.asRequestBody("*/*".toMediaTypeOrNull())
        )
    )

}

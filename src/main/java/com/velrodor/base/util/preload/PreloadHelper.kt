package com.velrodor.base.util.preload

import com.velrodor.base.datasource.model.grocerylist.NetworkGroceryList
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.GroceryListRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.feature.mealplan.model.MealPlanRequest
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.await

/**
 * Loads the meal plan and the grocery list of the selected week in the background, off the main thread (the macro
 * tracker starts it), so the two tabs can show them without waiting. Each preload is used at most
 * once: the screen marks it read, and later starts load afresh. A preload counts as valid only for
 * the user, date and plan type it was made for, and only while it is loading or has arrived.
 */
class PreloadHelper(
    private val mealPlanRepository: MealPlanRepository,
    private val groceryListRepository: GroceryListRepository,
    private val planTypeStorage: SelectedPlanTypeStorage,
    private val userDataStorage: UserDataStorage
) {

    private data class PreloadKey(val userId: String, val selectedDate: String, val planType: String)

    private val mealPlanState = MutableStateFlow<PreloadState<NetworkMealPlan>>(PreloadState.Empty)
    private var mealPlanKey: PreloadKey? = null
    var hasMealPlanBeenRead = false
        private set

    private val _groceryListState = MutableStateFlow<PreloadState<NetworkGroceryList>>(PreloadState.Empty)
    val groceryListState: StateFlow<PreloadState<NetworkGroceryList>> = _groceryListState.asStateFlow()
    private var groceryListKey: PreloadKey? = null
    var hasGroceryListBeenRead = false
        private set

    fun getMealPlanState(): StateFlow<PreloadState<NetworkMealPlan>> = mealPlanState.asStateFlow()

    suspend fun preloadMealPlan() {
        val key = currentKey()
        mealPlanKey = key
        hasMealPlanBeenRead = false
        load(mealPlanState, { mealPlanKey === key }) {
            mealPlanRepository.getMealPlan(MealPlanRequest(selectedDate = key.selectedDate, planType = key.planType))
                .subscribeOn(Schedulers.io()).await()
        }
    }

    suspend fun preloadGroceryList() {
        val key = currentKey()
        groceryListKey = key
        hasGroceryListBeenRead = false
        load(_groceryListState, { groceryListKey === key }) {
            groceryListRepository.getGroceryList(key.selectedDate, key.planType).subscribeOn(Schedulers.io()).await()
        }
    }

    fun isMealPlanDataValid(): Boolean = isValid(mealPlanKey, mealPlanState.value)

    fun isGroceryListDataValid(): Boolean = isValid(groceryListKey, _groceryListState.value)

    fun mealPlanHasBeenRead() {
        hasMealPlanBeenRead = true
    }

    fun groceryListHasBeenRead() {
        hasGroceryListBeenRead = true
    }

    /**
     * Drops both preloads, e.g. on logout, so the next user never sees them.
     */
    fun clear() {
        mealPlanKey = null
        groceryListKey = null
        mealPlanState.value = PreloadState.Empty
        _groceryListState.value = PreloadState.Empty
        hasMealPlanBeenRead = false
        hasGroceryListBeenRead = false
    }

    private fun currentKey() = PreloadKey(
        userId = userDataStorage.userId,
        selectedDate = planTypeStorage.selectedDate,
        planType = planTypeStorage.selectedPlanType.queryParameter
    )

    private fun isValid(key: PreloadKey?, state: PreloadState<*>): Boolean =
        key == currentKey() && (state is PreloadState.Loading || state is PreloadState.Success)

    /**
     * A request that lands after a newer preload took its place ([isCurrent] false) leaves the state to that preload.
     */
    private suspend fun <T> load(state: MutableStateFlow<PreloadState<T>>, isCurrent: () -> Boolean, request: suspend () -> T) {
        state.value = PreloadState.Loading
        val result: PreloadState<T> = try {
            PreloadState.Success(request())
        } catch (cancellation: CancellationException) {
            if (isCurrent()) state.value = PreloadState.Empty
            throw cancellation
        } catch (error: Exception) {
            PreloadState.Error(error)
        }
        if (isCurrent()) state.value = result
    }
}

/*
 * Relays meal plan changes to observers on two channels: the whole updated plan as an event, and a
 * confirmation message paired with the id of the list item it should point at. sendMealPlanUpdates
 * fills both channels from one MealPlanUpdates, while sendUpdatedMealPlan only forwards a plan
 * with its key.
 */
package com.velrodor.feature.mealplan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bugfender.sdk.Bugfender
import com.velrodor.R
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.flow.livedata.SimpleLiveEvent
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.BaseViewModel
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.feature.mealplan.model.MealPlanUpdates

class MealPlanActivityViewModel : BaseViewModel() {

    /**  Liveobjects  **/

    val mealPlanUpdates = SimpleLiveEvent<Pair<String?, NetworkMealPlan>>()
    private val _mealPlanMessages = MutableLiveData<Pair<Long?, RString>>()

    /**  Getters  **/

    val mealPlanMessages: LiveData<Pair<Long?, RString>>
        get() = _mealPlanMessages

    /**  Functions  **/

    fun sendMealPlanUpdates(updates: MealPlanUpdates, groupName: String? = null) {
        try {
            // The plan is posted before the message is built, so if the item lookup throws,
            // observers still receive the plan and the catch only logs.
            mealPlanUpdates.postValue(Pair(null, updates.mealPlan))

            // a group update has no single item to point the message at
            if (groupName == null) {
                _mealPlanMessages.value = Pair(getItemIdFromUpdates(updates), getMessage(updates))
            } else {
                _mealPlanMessages.value = Pair(null, getMessage(updates, groupName))
            }
        } catch (ex: Exception) {
            Bugfender.e("MealPlanActivityViewModel:", "Fetch failed: ex -> ${ex.stackTrace.joinToString()}")
        }
    }

    fun sendUpdatedMealPlan(plan: Pair<String?, NetworkMealPlan>) {
        mealPlanUpdates.postValue(plan)
    }

    private fun getMessage(updates: MealPlanUpdates, groupName: String? = null): RString {
        // With a meal name, the group name takes precedence as the argument: group "Family" and
        // meal "Oats" give "Family". Without a meal name the plain message is used, even for a
        // group.
        val message = updates.mealName?.let {
            RString.res(
                R.string.meal_plan_updated_arg,
                groupName ?: it
            )
        } ?: RString.res(R.string.meal_plan_updated)

        return message
    }

    private fun getItemIdFromUpdates(updates: MealPlanUpdates): Long {
        val day = updates.mealPlan.data.days.firstOrNull { it.date == updates.date }!!

        val dayList = when (updates.mealType) {
            MealType.BREAKFAST -> day.breakfast
            MealType.LUNCH -> day.lunch
            MealType.DINNER -> day.dinner
            MealType.SNACKS -> day.snacks
        }

        // lastOrNull picks the latest entry when a recipe appears several times in the slot, and
        // no match yields item id 0.
        val matchingItem = dayList.lastOrNull { it.recipeId == updates.mealId }

        return  matchingItem?.itemId ?: 0
    }

}

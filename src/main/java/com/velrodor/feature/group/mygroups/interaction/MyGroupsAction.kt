/*
 * Defines a sealed set of ViewAction events, so a `when` over MyGroupsAction can cover every case
 * without an else branch.
 */
package com.velrodor.feature.group.mygroups.interaction

import androidx.lifecycle.Lifecycle
import com.velrodor.base.extension.PagingDataAdapterData
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.group.UiMealGroup
import com.velrodor.base.util.navigation.AddRecipeContext

sealed class MyGroupsAction : ViewAction {
    /**
     * Object actions carry no data and exist as single instances, so matching Refresh needs no
     * fields.
     */
    object Refresh : MyGroupsAction()
    data class OnAdapterStateUpdated (
        val data: PagingDataAdapterData
    ) : MyGroupsAction()

    data class OnGroupClick(
        val group: UiMealGroup
    ) : MyGroupsAction()

    data class OnAddIconClicked(
        val mealGroup: UiMealGroup,
        val addContext: AddRecipeContext?
    ) : MyGroupsAction()

    /**
     * The lifecycle state travels with the query, so the handler sees both values from one event.
     */
    data class OnSearchQueryChanged(
        val query: String,
        val lifecycleState: Lifecycle.State
    ) : MyGroupsAction()

    object OnCreateGroupButtonClicked: MyGroupsAction()
}

/*
 * Callback that receives a new group name. A blank name is reported through the fragment's
 * errorHandler. Any other name is posted to the fragment as an OnRenameGroup action for the group
 * carried by the stored event.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.ui.delegates.grouplist.GroupListDelegateEvent
import com.velrodor.feature.customize_meal.recipe.interaction.CustomizeRecipeAction

internal class RenameGroupTitle(
    private val fragment: CustomizeRecipeFragment,
    private val event: GroupListDelegateEvent
) : (String) -> Unit {
    override fun invoke(newGroupName: String) {
        if (newGroupName.isBlank()) {
            fragment.errorHandler.makeError(error = "Group name cannot be empty!")
        } else {
            // The event is cast only on this branch and must be an OnRenameGroupClick, or the cast
            // throws.
            fragment.postAction(
                CustomizeRecipeAction.OnRenameGroup(
                    group = (event as GroupListDelegateEvent.OnRenameGroupClick).groupListItem,
                    newTitle = newGroupName
                )
            )
        }
    }
}

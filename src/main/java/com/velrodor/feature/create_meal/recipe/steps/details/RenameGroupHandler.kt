/*
 * Checks a new group name and, if it is not blank, posts a rename action for the clicked group.
 */
package com.velrodor.feature.create_meal.recipe.steps.details

import com.velrodor.base.ui.delegates.grouplist.GroupListDelegateEvent
import com.velrodor.feature.create_meal.recipe.steps.details.interaction.CreateRecipeDetailsAction

class RenameGroupHandler(
    private val fragment: CreateRecipeDetailsFragment,
    private val event: GroupListDelegateEvent,
) : (@JvmSuppressWildcards String) -> Unit {

    override fun invoke(newTitle: String) {
        // Empty or whitespace-only input such as "  " shows the error and posts nothing.
        if (newTitle.isBlank()) {
            fragment.errorHandler.makeError("Group name cannot be empty!")
            return
        }

        // The cast throws unless the event is an OnRenameGroupClick.
        fragment.postAction(
            action = CreateRecipeDetailsAction.OnRenameGroup(
                group = (event as GroupListDelegateEvent.OnRenameGroupClick).groupListItem,
                newTitle = newTitle,
            ),
        )
    }
}

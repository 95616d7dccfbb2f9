/*
 * Holds two editable ingredient collections in memory, a flat ingredient list and a map of groups
 * keyed by title, and turns them into list delegates for display. The group mutations write back
 * copies of the stored items. They set withAddButton on the last ingredient of a list and store a
 * UiAddButton placeholder when a group has no ingredients. The delegates property rebuilds both
 * outputs on every read. setMapGroupsOfIngredients and getGroupsOfIngredientsAsUiIngredientMap
 * move groups in and out as plain ingredient lists.
 */
package com.velrodor.feature.common.manager

import com.velrodor.base.extension.replace
import com.velrodor.base.ui.delegates.addbutton.AddButtonDelegateEventSource
import com.velrodor.base.ui.delegates.addbutton.UiAddButton
import com.velrodor.base.ui.delegates.grouplist.GroupListDelegatesMapTo
import com.velrodor.base.ui.delegates.grouplist.GroupListType
import com.velrodor.base.ui.delegates.grouplist.UiGroupList
import com.velrodor.base.ui.delegates.ingredient.UiIngredient
import com.velrodor.base.ui.delegates.ingredientoptional.UiIngredientOptional
import com.velrodor.base.ui.list.base.BaseDelegateItem
import kotlin.random.Random

// Gestión de Delegates para los ingredientes y sus agrupaciones
class IngredientDelegateManager {

    //Lista con ingredientes
    var ingredients: List<UiIngredient> = emptyList()

    //Agrupaciones de ingredientes por título
    var groupsOfIngredients: MutableMap<String, List<BaseDelegateItem>> = mutableMapOf()

    /**
     * Recomputed on every read, so each access builds new wrapper objects and new random group
     * ids. Callers that need stable ids must keep the result.
     */
    val delegates: Pair<List<BaseDelegateItem>, List<UiGroupList>>
        get() = createDelegates()

    private fun createDelegates(): Pair<List<BaseDelegateItem>, List<UiGroupList>> {
        // The first list wraps the flat ingredients as optional items, or is a single add button
        // when there are none. The second has one UiGroupList per map entry, in map iteration
        // order, with an id drawn from [999999, 9999999).
        return ingredients.map { ingredient ->
            UiIngredientOptional(ingredient.itemId, ingredient)
        }.ifEmpty { listOf(UiAddButton(source = AddButtonDelegateEventSource.INGREDIENT)) } to groupsOfIngredients.map { recipe ->
            UiGroupList(Random.nextLong(999999L, 9999999L), GroupListType.INGREDIENT, recipe.key, recipe.value, GroupListDelegatesMapTo.UI_INGREDIENT_OPTIONAL)
        }

    }

    //Metodos para Ingredientes
    fun onDeleteClicked(ingredient: UiIngredient) {
        // Matches on itemId rather than equality, so a copy that differs only in its flags still
        // removes the stored entry. Afterwards the last remaining ingredient gets the add button.
        ingredients = ingredients.filter { it.itemId != ingredient.itemId }
        updateIngredientList(false)
    }

    fun updateIngredientList(isFoodContext: Boolean) {
        // Example: with three ingredients and isFoodContext true, every flag ends false; with
        // false, only the third has withAddButton true. An empty list returns on the next line
        // unchanged.
        val updatedIngredients = ingredients.map { it.copy(withAddButton = false) }
        val lastIngredient = updatedIngredients.lastOrNull() ?: return
        ingredients = updatedIngredients
            .replace(
                old = lastIngredient,
                replacement = lastIngredient.copy(withAddButton = !isFoodContext)
            )
    }

    //Metodos para Lista de agrupaciones
    fun createGroupOfIngredients(title: String): Boolean {
        // Duplicate titles are rejected. A new group starts with only an add button carrying its
        // title, so the empty group can still receive items.
        return if (groupsOfIngredients.containsKey(title)) {
            false
        } else {
            groupsOfIngredients[title] = listOf(
                UiAddButton(source = AddButtonDelegateEventSource.INGREDIENT, ingredientsGroupTitle = title)
            )
            true
        }
    }

    fun addIngredientToGroup(groupTitle: String, ingredient: UiIngredient): Boolean {
        // The containment check compares whole delegates, so the same ingredient with a different
        // flag or group title does not count as already present. A title mapped to null returns
        // false through the elvis.
        if (groupsOfIngredients.containsKey(groupTitle) && !(groupsOfIngredients[groupTitle]?.contains(ingredient) ?: return false)) {
            val existingDelegates = groupsOfIngredients[groupTitle] ?: emptyList()
            // Keeping only UiIngredient entries drops the placeholder. For example, [AddButton]
            // plus X becomes [X(withAddButton=true)].
            val UIIngredientList = existingDelegates.filterIsInstance<UiIngredient>()
                .map { it.copy(withAddButton = false) }

            groupsOfIngredients[groupTitle] = UIIngredientList + listOf(
                ingredient.copy(withAddButton = true, groupTitle = groupTitle)
            )
            return true
        }

        return false
    }

    fun deleteIngredientFromGroup(ingredient: UiIngredient): Boolean{
        // The group comes from the ingredient's own groupTitle, so an ingredient without one is
        // never removed and false is returned.
        val groupTitle = ingredient.groupTitle
        return if (groupTitle != null && groupsOfIngredients.containsKey(groupTitle)) {
            val existingDelegates = groupsOfIngredients[groupTitle] ?: emptyList()
            val updatedIngredients = existingDelegates.filter { it.itemId != ingredient.itemId }
            // Only the new last item is flagged; earlier items keep their flags. Removing the only
            // ingredient leaves an empty list, which becomes the placeholder.
            groupsOfIngredients[groupTitle] = updatedIngredients.mapIndexed { index, item ->
                if (index == updatedIngredients.lastIndex && item is UiIngredient) {
                    item.copy(withAddButton = true)
                } else {
                    item
                }
            }.ifEmpty {
                listOf(UiAddButton(source = AddButtonDelegateEventSource.INGREDIENT, ingredientsGroupTitle = groupTitle))
            }
            true
        } else {
            false
        }
    }

    fun replaceIngredientInGroup(groupTitle: String, oldIngredientId: Long ,newIngredient: UiIngredient): Boolean {
        if (groupsOfIngredients.containsKey(groupTitle)) {
            val existingDelegates = groupsOfIngredients[groupTitle]
            // Looks up by id. When found, the old entry is replaced where it stands; otherwise
            // newIngredient is appended.
            val oldIngredient = existingDelegates?.find { it.itemId == oldIngredientId }
            if (oldIngredient != null){
                groupsOfIngredients[groupTitle] = (groupsOfIngredients[groupTitle] ?: emptyList())
                    .toMutableList()
                    .replace(
                        old = oldIngredient,
                        replacement = newIngredient
                    )
                // last() cannot throw here, because the list held oldIngredient.
                val lastDelegate =groupsOfIngredients[groupTitle]?.last()
                if (lastDelegate is UiIngredient) {
                    groupsOfIngredients[groupTitle] = groupsOfIngredients[groupTitle]?.let {
                        it.replace(
                            old = lastDelegate,
                            replacement = lastDelegate.copy(withAddButton = true)
                        )
                    } ?: emptyList()
                }
            } else {
                // On the append path, placeholders are dropped and existing flags cleared, so only
                // the appended ingredient carries the add button.
                groupsOfIngredients[groupTitle] = existingDelegates?.filter { it !is UiAddButton }?.map { item ->
                    if (item is UiIngredient) {
                        item.copy(withAddButton = false)
                    } else {
                        item
                    }
                } ?: emptyList()

                groupsOfIngredients[groupTitle] = groupsOfIngredients[groupTitle].orEmpty() + listOf(
                    newIngredient.copy(
                        withAddButton = true
                    )
                )
            }
            // Returns true whenever the group exists, whichever path ran.
            return true
        }
        return false
    }

    fun deleteGroup(groupTitle: String):Boolean {
        if (groupsOfIngredients.containsKey(groupTitle)){
            groupsOfIngredients.remove(groupTitle)
            return true
        }
        return false
    }

    fun setMapGroupsOfIngredients(groups: Map<String, List<UiIngredient>>){
        // Entries are merged into the current map: matching titles are overwritten and other
        // groups stay.
        groups.forEach { (mealGroup, ingredients) ->
            val delegates = ingredients.ifEmpty {
                listOf(
                    UiAddButton(
                        source = AddButtonDelegateEventSource.INGREDIENT,
                        ingredientsGroupTitle = mealGroup
                    )
                )
            }

            // Example: [A, B] becomes [A(false), B(true)], and an empty input becomes just the
            // placeholder.
            groupsOfIngredients[mealGroup] = delegates.mapIndexed { index, item ->
                if (item is UiIngredient) {
                    if (index == delegates.lastIndex) {
                        item.copy(withAddButton = true)
                    } else {
                        item.copy(withAddButton = false)
                    }
                } else {
                    item
                }
            }
        }
    }

    fun getGroupsOfIngredientsAsUiIngredientMap(): Map<String, List<UiIngredient>> {
        val UIIngredientMap: MutableMap<String, List<UiIngredient>> = mutableMapOf()

        groupsOfIngredients.forEach { (recipe, delegates) ->
            val uiIngredients = delegates.filterIsInstance<UiIngredient>()
            UIIngredientMap[recipe] = uiIngredients
        }

        return UIIngredientMap
    }

    fun renameGroup(group: UiGroupList, newTitle: String) {
        // Renaming onto another group's existing title is silently ignored; renaming to the same
        // title goes ahead.
        if (newTitle != group.groupTitle && groupsOfIngredients.containsKey(newTitle)) return
        // The stored list is discarded and the entry is rebuilt from group.delegates. With the
        // default mutableMapOf, the reinserted key moves to the end, which changes the group
        // order.
        if (groupsOfIngredients.remove(group.groupTitle) != null) {
            // Any add button in the passed delegates resets the group to a fresh placeholder
            // carrying the new title.
            if (group.delegates.filterIsInstance<UiAddButton>().isNotEmpty()) {
                groupsOfIngredients[newTitle] = listOf(UiAddButton(source = AddButtonDelegateEventSource.INGREDIENT, ingredientsGroupTitle = newTitle))
            } else {
                // Ingredients keep their withAddButton flags; only groupTitle is changed.
                val UIIngredientList = group.delegates
                    .filterIsInstance<UiIngredient>()
                    .map { it.copy(groupTitle = newTitle) }

                groupsOfIngredients[newTitle] = UIIngredientList
            }
        }
    }

    fun getDelegatesAsList(): List<UiIngredient> {
        val allItems: MutableList<BaseDelegateItem> = mutableListOf()

        val groupItems = groupsOfIngredients.flatMap { it.value }

        allItems.addAll(groupItems)

        val ingredientItems = allItems.filterIsInstance<UiIngredient>()
        // Grouped ingredients come first, in group order, followed by the flat list; placeholders
        // are left out.
        return ingredientItems + ingredients
    }
}

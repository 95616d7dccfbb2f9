/*
 * Keeps recipe instruction steps in two places, an ungrouped list and a map of titled groups, and
 * turns both into UI delegate items. Callers change state through the add, edit, delete and rename
 * methods. The add and delete paths renumber steps from 1 and mark only the last one with
 * withAddButton. getDelegates and getDelegatesAsList then read both collections. An empty section
 * or group is shown as a single UiAddButton placeholder. Both fields are public vars, so writing
 * them directly skips the renumbering.
 */
package com.velrodor.feature.common.manager

import com.velrodor.base.extension.replace
import com.velrodor.base.ui.delegates.addbutton.AddButtonDelegateEventSource
import com.velrodor.base.ui.delegates.addbutton.UiAddButton
import com.velrodor.base.ui.delegates.grouplist.GroupListDelegatesMapTo
import com.velrodor.base.ui.delegates.grouplist.GroupListType
import com.velrodor.base.ui.delegates.grouplist.UiGroupList
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.addstep.model.AddStepResult
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.addstep.model.AddedStep
import kotlin.random.Random

class InstructionStepDelegateManager {

    var steps: List<AddedStep> = emptyList()
    /**
     * Keys are group titles. Each value is either one UiAddButton placeholder or that group's
     * AddedStep items. mutableMapOf keeps insertion order, and createDelegates emits groups in
     * that order.
     */
    var groupsOfSteps: MutableMap<String, List<BaseDelegateItem>> = mutableMapOf()


    fun getDelegates() = createDelegates()

    /**
     * Returns the ungrouped items first and the group lists second. Every call builds new
     * UiGroupList objects, each with a fresh random itemId in [999999, 9999999), so ids are not
     * stable across calls.
     */
    private fun createDelegates(): Pair<List<BaseDelegateItem>, List<UiGroupList>> {
        return if (steps.isEmpty()) {
            listOf(UiAddButton(source = AddButtonDelegateEventSource.STEP))
        } else {
            steps
        } to
                groupsOfSteps.map { (groupTitle, delegates) ->
                    UiGroupList(
                        itemId = Random.nextLong(999999, 9999999),
                        type = GroupListType.STEPS,
                        groupTitle = groupTitle,
                        delegates = delegates,
                        groupListDelegatesMapTo = GroupListDelegatesMapTo.DEFAULT
                    )
                }
    }

    fun onResultReceived(result: AddStepResult) {
        // For Adding, the new step is appended. For Editing, source.step is the step being
        // replaced and result.step is what replaces it.
        steps = when (result.source) {
            is AddStepSource.Adding -> steps + result.step
            is AddStepSource.Editing -> steps.replace(result.source.step, result.step)
        }
        updateStepList()
    }

    fun onDeleteClicked(step: AddedStep) {
        // Removes every step equal to the given one, so all of its fields must match.
        steps = steps.filterNot { it == step }
        updateStepList()
    }

    private fun updateStepList() {
        // itemId is the index and number is the index plus one. For example, after the middle of
        // three steps is deleted, the two left get itemIds 0 and 1 and numbers 1 and 2.
        steps = steps.mapIndexed { index, instructionStepUi ->
            instructionStepUi.copy(
                itemId = index.toLong(),
                number = index + 1,
                withAddButton = false
            )
        }
        // withAddButton was cleared on every step above, so only the final step ends up marked.
        steps.lastOrNull()?.also { step ->
            steps = steps.replace(
                step,
                step.copy(withAddButton = true)
            )
        }
    }

    /**
     * An existing title is left untouched and false is returned. A new group starts with a
     * placeholder tagged with its title.
     */
    fun createGroupOfSteps(title: String): Boolean {
        if (!groupsOfSteps.containsKey(title)) {
            groupsOfSteps[title] = listOf(
                UiAddButton(
                    source = AddButtonDelegateEventSource.STEP,
                    ingredientsGroupTitle = title
                )
            )
            return true
        }
        return false
    }

    /**
     * The step's heading must name an existing group, otherwise nothing changes. filterIsInstance
     * drops the add-button placeholder, so the first step replaces it. With two steps present, the
     * new one becomes number 3 with withAddButton set.
     */
    fun addStepToGroup(step: AddedStep): Boolean {
        val groupName = step.heading ?: return false
        groupsOfSteps[groupName] ?: return false

        val delegates = groupsOfSteps[groupName]?.filterIsInstance<AddedStep>().orEmpty()

        if (!delegates.contains(step)) {
            // Earlier steps are renumbered from 1 and lose withAddButton, so only the appended
            // step keeps the flag.
            groupsOfSteps[groupName] = delegates.mapIndexed { index, step ->
                step.copy(
                    number = index + 1,
                    withAddButton = false
                )
            } + step.copy(
                number = delegates.size + 1,
                withAddButton = true
            )
            return true
        }
        return false
    }

    fun deleteStepFromGroup(step: AddedStep): Boolean {
        val groupName = step.heading ?: return false
        groupsOfSteps[groupName] ?: return false
        // Steps are matched by number, not by equality, so the step in this group with the same
        // number is removed.
        val remainingSteps = groupsOfSteps[groupName]
            ?.filterIsInstance<AddedStep>()
            ?.filter { it.number != step.number }
            .orEmpty()
        // For example, numbers 1, 2, 3 with 2 deleted become 1 and 2, and the flag moves to the
        // new 2.
        groupsOfSteps[groupName] = remainingSteps.mapIndexed { index, step ->
            step.copy(
                number = index + 1,
                withAddButton = index == remainingSteps.lastIndex
            )
        }
        // If no steps are left, the placeholder is put back so the group still shows an add entry.
        if (groupsOfSteps[groupName]?.isEmpty() == true) {
            groupsOfSteps[groupName] = listOf(
                UiAddButton(
                    source = AddButtonDelegateEventSource.STEP,
                    ingredientsGroupTitle = groupName
                )
            )
        }
        // Returns true even when no step matched, as long as the group exists.
        return true
    }

    fun replaceStepInGroup(step: AddStepResult): Boolean {
        val groupName = step.step.heading ?: return false
        // Adding results return false. Edits are not renumbered, so the replacement keeps its own
        // number and withAddButton.
        if (step.source is AddStepSource.Editing && groupsOfSteps.containsKey(groupName)) {
            groupsOfSteps[groupName] = (groupsOfSteps[groupName] ?: listOf())
                .replace(step.source.step, step.step)
            return true
        }
        return false
    }

    fun deleteGroup(groupTitle: String): Boolean {
        if (groupsOfSteps.containsKey(groupTitle)) {
            groupsOfSteps.remove(groupTitle)
            return true
        }
        return false
    }

    fun setMapGroupsOfInstructions(groups: Map<String, List<AddedStep>>) {
        // Merges into the current map. Titles in groups overwrite existing entries and all other
        // groups stay. For example, [a, b] becomes numbers 1 and 2 with only b flagged, and an
        // empty list becomes a placeholder.
        groups.forEach { (groupTitle, addedSteps) ->
            groupsOfSteps[groupTitle] = addedSteps.mapIndexed { index, addedStepUi ->
                addedStepUi.copy(
                    number = index + 1,
                    withAddButton = index == addedSteps.size - 1
                )
            }.ifEmpty {
                listOf(
                    UiAddButton(
                        source = AddButtonDelegateEventSource.STEP,
                        ingredientsGroupTitle = groupTitle
                    )
                )
            }
        }
    }

    /**
     * Does nothing if the old title is absent or another group has the new one. The group moves
     * to the end of iteration order.
     * Steps take the new heading so later group lookups by heading still find them.
     */
    fun renameGroup(group: UiGroupList, newTitle: String) {
        // Renaming a group to its own title passes this check and re-inserts the group.
        if (newTitle != group.groupTitle && groupsOfSteps.containsKey(newTitle)) return
        if (groupsOfSteps.remove(group.groupTitle) != null) {
            // The new content comes from group.delegates, the passed snapshot, not from the map's
            // stored list. If that snapshot holds any placeholder, the group resets to a fresh
            // placeholder under the new title.
            groupsOfSteps[newTitle] = if (group.delegates.any { it is UiAddButton }) {
                listOf(
                    UiAddButton(
                        source = AddButtonDelegateEventSource.STEP,
                        ingredientsGroupTitle = newTitle
                    )
                )
            } else {
                group.delegates.filterIsInstance<AddedStep>().map {
                    it.copy(heading = newTitle)
                }
            }
        }
    }


    /**
     * Ungrouped steps come first, then the groups in map order. Placeholders and any other
     * non-AddedStep items are dropped.
     */
    fun getDelegatesAsList() = (steps + groupsOfSteps.values.flatten()).filterIsInstance<AddedStep?>()
        .filterNotNull()
}

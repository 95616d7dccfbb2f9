/*
 * Binds one group card in a list: it shows the group header, fills a nested RecyclerView with
 * add-button, ingredient, optional-ingredient and step rows, and turns clicks on those rows into
 * GroupListDelegateEvent values. Each bind builds a new BaseListAdapter from four child delegates
 * whose callbacks are the private methods below, so a click in a nested row comes back here and
 * leaves through addEvent. The options popup raises rename and remove events for the whole group,
 * using the UiGroupList captured at bind time.
 */
package com.velrodor.base.ui.delegates.grouplist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.velrodor.R
import com.velrodor.base.extension.context
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.getString
import com.velrodor.base.ui.delegates.addbutton.AddButtonDelegate
import com.velrodor.base.ui.delegates.addbutton.AddButtonDelegateEventSource
import com.velrodor.base.ui.delegates.addedstep.AddedStepDelegate
import com.velrodor.base.ui.delegates.ingredient.IngredientDelegate
import com.velrodor.base.ui.delegates.ingredient.UiIngredient
import com.velrodor.base.ui.delegates.ingredientoptional.IngredientOptionalDelegate
import com.velrodor.base.ui.delegates.ingredientoptional.UiIngredientOptional
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.base.BaseListAdapter
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.ui.recyclerview.MultiSpacingDecorator
import com.velrodor.base.util.PopupMenuCreator
import com.velrodor.databinding.ItemGroupListBinding
import com.velrodor.feature.addstep.model.AddedStep

/**
 * Handles only UiGroupList items and only emits GroupListDelegateEvent, as given by the two class
 * arguments.
 */
class GroupListDelegate : EventAdapterDelegate<UiGroupList, GroupListDelegateEvent, ItemGroupListBinding>(
    UiGroupList::class,
    GroupListDelegateEvent::class
) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemGroupListBinding {
        return ItemGroupListBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * Runs again whenever a recycled holder is reused, so everything set here must be safe to
     * repeat on the same views.
     */
    override fun bind(item: UiGroupList, holder: BaseAdapterDelegate.BindingViewHolder<ItemGroupListBinding>) {
        // The ingredient callbacks are shared by IngredientDelegate and
        // IngredientOptionalDelegate, so plain and optional ingredient rows raise the same events.
        val delegates = arrayOf(
            AddButtonDelegate(::onAddButtonClick),
            IngredientDelegate(::onIngredientClick, ::onAddIngredientClick, ::onIngredientDeleteClick, ::onIngredientCheckboxClick),
            AddedStepDelegate(::onAddStepClicked, ::onStepClicked, ::onDeleteStepClicked),
            IngredientOptionalDelegate(::onIngredientClick, ::onAddIngredientClick, ::onIngredientDeleteClick, ::onReplaceClick, ::onIngredientCheckboxClick)
        )
        // A fresh adapter per bind keeps rows and callbacks from a previously bound group out of
        // this holder.
        val adapter = BaseListAdapter(*delegates)
        holder.binding.apply {
            // A blank title, such as an empty or whitespace-only one, falls back to the string
            // resource named by the group type.
            groupHeader.text = if (item.groupTitle.isBlank()) getString(item.type.groupNamePrefix) else item.groupTitle
            recyclerView.adapter = adapter
            // Recycled holders keep their decorations, so without this check each rebind would add
            // another spacer and the gaps would grow.
            if ((0 until recyclerView.itemDecorationCount).none { recyclerView.getItemDecorationAt(it) is MultiSpacingDecorator }) {
                recyclerView.addItemDecoration(MultiSpacingDecorator(getDimenPixel(R.dimen.margin_4), 0, MultiSpacingDecorator.Orientation.VERTICAL))
            }

            adapter.submitList(
                when (item.groupListDelegatesMapTo) {
                    GroupListDelegatesMapTo.DEFAULT -> item.delegates
                    // Wraps the rows as optional ingredients only when every row is a
                    // UiIngredient; a mixed list is shown unchanged. An empty list passes the
                    // check and maps to an empty list.
                    GroupListDelegatesMapTo.UI_INGREDIENT_OPTIONAL -> {
                        if (item.delegates.all { it is UiIngredient }) {
                            // The position becomes the id, so three ingredients get ids 0, 1 and
                            // 2.
                            item.delegates.mapIndexed { index, baseDelegateItem ->
                                UiIngredientOptional(index.toLong(), baseDelegateItem as UiIngredient)
                            }
                        } else item.delegates
                    }
                }
            )

            when (item.type) {
                GroupListType.INGREDIENT -> options.isVisible = true
                GroupListType.STEPS -> options.isVisible = false
            }
            // The options button stays hidden regardless of the group type
            options.isVisible = false
            options.setOnClickListener {
                PopupMenuCreator.create(
                    context = context,
                    anchorView = options,
                    items = GroupListDelegatePopupMenuItem.toList(),
                    iconTint = R.color.colorPrimary
                ) { which ->
                    val menuItem = enumValues<GroupListDelegatePopupMenuItem>()[which]
                    // The index from the menu selects the entry by declaration order in
                    // GroupListDelegatePopupMenuItem; entries other than RENAME and DELETE raise
                    // no event.
                    when (menuItem) {
                        GroupListDelegatePopupMenuItem.RENAME -> addEvent(GroupListDelegateEvent.OnRenameGroupClick(item))
                        GroupListDelegatePopupMenuItem.DELETE -> addEvent(GroupListDelegateEvent.OnRemoveGroupClick(item))
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Only INGREDIENT and STEP sources produce an event; any other source does nothing. The title
     * tells the receiver which group to add to.
     */
    private fun onAddButtonClick(source: AddButtonDelegateEventSource, groupTitle: String?) {
        when (source) {
            AddButtonDelegateEventSource.INGREDIENT -> addEvent(GroupListDelegateEvent.OnAddIngredientClick(groupTitle = groupTitle))
            AddButtonDelegateEventSource.STEP -> addEvent(GroupListDelegateEvent.OnAddInstructionClick(groupTitle = groupTitle))
            else -> {}
        }
    }

    /**
     * Routes through onAddButtonClick so every add request from an ingredient row builds its event
     * in the same place.
     */
    private fun onAddIngredientClick(groupTitle: String?) {
        onAddButtonClick(AddButtonDelegateEventSource.INGREDIENT, groupTitle)
    }

    private fun onIngredientCheckboxClick(item: UiIngredient, isChecked: Boolean) {
        addEvent(GroupListDelegateEvent.OnIngredientCheckboxClick(item, isChecked))
    }

    private fun onIngredientDeleteClick(item: UiIngredient) {
        addEvent(GroupListDelegateEvent.OnDeleteIngredientClick(item))
    }

    private fun onIngredientClick(item: UiIngredient) {
        addEvent(GroupListDelegateEvent.OnIngredientClick(item))
    }

    /**
     * The step heading is passed on as the group title of the add-instruction event.
     */
    private fun onAddStepClicked(heading: String?) {
        onAddButtonClick(AddButtonDelegateEventSource.STEP, heading)
    }

    private fun onStepClicked(step: AddedStep) {
        addEvent(GroupListDelegateEvent.OnInstructionClick(step))
    }

    private fun onDeleteStepClicked(step: AddedStep) {
        addEvent(GroupListDelegateEvent.OnDeleteInstructionClick(step))
    }

    private fun onReplaceClick(item: UiIngredient) {
        addEvent(GroupListDelegateEvent.OnReplaceClick(item))
    }
}

/*
 * Binds one UiMealOptions row into the meal options item layout. It decides which action icons are
 * shown and turns taps into MealOptionsDelegateEvent values through addEvent. Visibility comes
 * from the item's flags, but showOnlyCustomize, checked afterwards, hides the change-date,
 * leftovers and delete icons. A customize tap either emits an event or opens an explanatory
 * dialog, depending on isCustomizeEnabled.
 */
package com.velrodor.base.ui.delegates.mealoptions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velrodor.R
import com.velrodor.base.extension.context
import com.velrodor.base.extension.getString
import com.velrodor.base.extension.removeNewLines
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemMealOptionsBinding

class MealOptionsDelegate :
    EventAdapterDelegate<UiMealOptions, MealOptionsDelegateEvent, ItemMealOptionsBinding>(
        UiMealOptions::class, MealOptionsDelegateEvent::class
    ) {

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
        ItemMealOptionsBinding.inflate(inflater, parent, attachToParent)

    override fun bind(
        item: UiMealOptions,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemMealOptionsBinding>
    ) : Unit = with(holder.binding) {
        editIcon.isVisible = false

        // The leftovers icon appears only when an action type exists; its label is that type's
        // title resource, with line breaks removed.
        createLeftoversIcon.isVisible = item.leftoverActionType != null
        item.leftoverActionType?.let {
            createLeftoversIcon.setText(createLeftoversIcon.getString(it.title).removeNewLines())
            createLeftoversIcon.setOnClickListener { addEvent(MealOptionsDelegateEvent.OnCreateLeftoversIconClicked) }
        }

        editIcon.isVisible = item.showEditOption
        changeDateIcon.isVisible = item.showChangeDateOption
        deleteIcon.isVisible = true

        // Runs after the individual flags, so it wins: with leftoverActionType set and
        // showChangeDateOption true, both icons still end up hidden, while edit and customize keep
        // their own flags.
        if (item.showOnlyCustomize) {
            changeDateIcon.isVisible = false
            createLeftoversIcon.isVisible = false
            deleteIcon.isVisible = false
        }

        // When isCustomizeEnabled is true, the icon keeps its visibility, but a tap opens an
        // informational dialog instead of emitting OnCustomizeIconClicked.
        if(!item.isCustomizeEnabled) {
            customizeIcon.setOnClickListener {
                addEvent(MealOptionsDelegateEvent.OnCustomizeIconClicked)
            }
            customizeIcon.isVisible = item.showCustomizeOption
        }else{
            customizeIcon.isVisible = item.showCustomizeOption
            customizeIcon.disable()
            customizeIcon.setOnClickListener {
                MaterialAlertDialogBuilder(holder.binding.context, R.style.AlertDialogTheme)
                    .setTitle(R.string.this_recipe_is_not_customizable)
                    .setMessage(R.string.we_re_currently_working_to_increase_number_of_customizable_recipes)
                    .show()
            }
        }

        // These listeners are attached on every bind whatever the visibility; a hidden icon simply
        // gets no taps.
        changeDateIcon.setOnClickListener { addEvent(MealOptionsDelegateEvent.OnChangeDateIconClicked) }
        deleteIcon.setOnClickListener { addEvent(MealOptionsDelegateEvent.OnDeleteIconClicked) }
        editIcon.setOnClickListener { addEvent(MealOptionsDelegateEvent.OnEditIconClicked) }
        }
    }

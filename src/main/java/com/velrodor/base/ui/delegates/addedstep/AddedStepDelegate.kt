/*
 * Renders an added recipe step as a list row with a delete control, an optional add button and a
 * tappable body. Each tap records the matching AddedStepDelegateEvent through addEvent and then
 * calls the corresponding optional callback, in that order. The add action passes only the step's
 * heading, while delete and row taps pass the whole AddedStep.
 */
package com.velrodor.base.ui.delegates.addedstep

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.velrodor.R
import com.velrodor.base.extension.getString
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemAddedStepBinding
import com.velrodor.feature.addstep.model.AddedStep

class AddedStepDelegate(
    private val onAddStepClicked: ((String?) -> Unit)? = null,
    private val onStepClicked: ((AddedStep) -> Unit)? = null,
    private val onDeleteStepClicked: ((AddedStep) -> Unit)? = null
) : EventAdapterDelegate<AddedStep, AddedStepDelegateEvent, ItemAddedStepBinding>(
    AddedStep::class,
    AddedStepDelegateEvent::class
) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemAddedStepBinding {
        return ItemAddedStepBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bind(item: AddedStep, holder: BaseAdapterDelegate.BindingViewHolder<ItemAddedStepBinding>) {
        with(holder.binding) {
            // Formats the step's number and text into the create_recipe_step_numbered resource
            // string.
            notes.text = getString(R.string.create_recipe_step_numbered, item.number, item.step)
            removeImage.setOnClickListener {
                addEvent(AddedStepDelegateEvent.DeleteStepClicked(item))
                onDeleteStepClicked?.invoke(item)
            }
            // The add button is hidden unless withAddButton is true, though its listener is still
            // set below.
            addButton.isVisible = item.withAddButton
            addButton.setOnClickListener {
                addEvent(AddedStepDelegateEvent.AddStepClicked(item.heading))
                onAddStepClicked?.invoke(item.heading)
            }
            root.setOnClickListener {
                addEvent(AddedStepDelegateEvent.StepClicked(item))
                onStepClicked?.invoke(item)
            }
        }
    }
}

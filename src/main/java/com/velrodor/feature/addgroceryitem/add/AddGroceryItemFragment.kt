/*
 * Shows a form for adding a grocery item, with name, amount, unit and category fields pre-filled
 * from navigation arguments. The form manager watches the four inputs and reports each validation
 * result to the view model as a FormUpdated action. The view model answers with commands that
 * renderCommand turns into suggestion lists, validation messages, progress, error snackbars,
 * navigation, or a reply carrying the chosen category id. onFirstLaunch wires the form before it
 * fills in the name and the unit and category lists. Choosing a category also loads its image
 * through Glide as the category field's start icon.
 */
package com.velrodor.feature.addgroceryitem.add

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.base.extension.requireAutoComplete
import com.velrodor.base.extension.setInputText
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.productcategory.UiProductCategory
import com.velrodor.databinding.FragmentAddGroceryItemBinding
import com.velrodor.feature.addgroceryitem.add.interaction.AddGroceryItemAction
import com.velrodor.feature.addgroceryitem.add.interaction.AddGroceryItemCommand
import com.velrodor.feature.addgroceryitem.add.model.AddGroceryItemArgs
import com.velrodor.feature.addgroceryitem.add.validation.AddGroceryItemFormManager
import com.velrodor.feature.addgroceryitem.add.validation.AddGroceryItemInput
import com.velrodor.firebase.FirebaseBaseParams
import com.velrodor.firebase.FirebaseEvents

class AddGroceryItemFragment :
    InteractionFragment<FragmentAddGroceryItemBinding, AddGroceryItemCommand, AddGroceryItemAction, AddGroceryItemViewModel>() {

    override val viewModel: AddGroceryItemViewModel by viewModel()

    /**
     * Lazy, so the arguments bundle is read on first use rather than at construction;
     * requireArguments throws if the fragment was created without arguments.
     */
    private val args: AddGroceryItemArgs by lazy { AddGroceryItemFragmentArgs.fromBundle(requireArguments()).addGroceryItemArgs }

    /**
     * Created with the fragment instance, not the view, and released in onDestroy.
     */
    private val formManager = AddGroceryItemFormManager()

    private lateinit var userLevel: String

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentAddGroceryItemBinding {
        return FragmentAddGroceryItemBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        // planName is used as a string resource id, so the value is the localized plan name.
        userLevel = getString(viewModel.userLevel.planName)
        setupToolbar()
        setupForm()
        submitName(args.suggestedNames)
        submitUnitsAndCategories()
        setupListeners()
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_ADD_GROCERY_ITEM.value, null)
    }

    override fun renderCommand(command: AddGroceryItemCommand) {
        when (command) {
            is AddGroceryItemCommand.UpdateNameSuggestions -> {
                submitNameSuggestions(command.names)
            }
            AddGroceryItemCommand.ValidateForm -> {
                formManager.validate()
            }
            is AddGroceryItemCommand.RenderValidations -> {
                formManager.renderValidations(requireContext(), command.validations)
            }
            is AddGroceryItemCommand.ChangeProgressBarVisible -> {
                binding.progressView.setVisible(command.isVisible)
            }
            is AddGroceryItemCommand.ShowErrorSnackbar -> {
                errorHandler.makeError(command.message)
            }
            is AddGroceryItemCommand.ReturnResultAndNavigateUp -> {
                returnResultAndNavigateUp()
            }
            AddGroceryItemCommand.GetSelectedCategory -> {
                // Answers the view model's request with the id of the category whose name exactly
                // equals the field text. Free text matching no name gives null, and with duplicate
                // names the first in args.categories wins.
                postAction(
                    AddGroceryItemAction.SelectedCategoryWasCollected(
                        args.categories.find {
                            it.name == binding.categoryInput.requireAutoComplete().text.toString()
                        }?.itemId
                    )
                )
            }
        }

    }

    private fun returnResultAndNavigateUp() {
        findNavController().navigateUp()
        // Calls navigateUp twice, so two back-stack entries are left rather than only this screen.
        findNavController().navigateUp()
    }

    private fun setupForm() {
        // Maps every AddGroceryItemInput value to its input layout. The when has no else, so a new
        // enum value will not compile until it gets a branch here.
        formManager.init(
            AddGroceryItemInput.values().associateWith { input ->
                when (input) {
                    AddGroceryItemInput.NAME -> binding.nameInput
                    AddGroceryItemInput.AMOUNT -> binding.amountInput
                    AddGroceryItemInput.UNIT -> binding.unitsInput
                    AddGroceryItemInput.CATEGORY -> binding.categoryInput
                }
            }
        ) { validationResult ->
            postAction(AddGroceryItemAction.FormUpdated(validationResult))
        }

        // The trailing lambda hides the soft keyboard when the form manager invokes it.
        formManager.configInputs(
            binding.nameInput,
            binding.amountInput,
            binding.unitsInput,
            binding.categoryInput
        ) {
            hideSoftKeyboard()
        }
    }

    private fun setupListeners() {
        binding.addProduct.setOnClickListener {
            postAction(AddGroceryItemAction.OnAddProductClicked)
            firebaseAnalytics.logEvent(
                FirebaseEvents.ADD_GROCERY_ITEM_ADD_SELECTED.value,
                bundleOf(
                    FirebaseBaseParams.categoryPair(
                        binding.categoryInput.requireAutoComplete().text.toString()
                    )
                )
            )
        }
    }

    private fun submitUnitsAndCategories() {
        submitUnits(args.units)
        submitCategories(args.categories)
    }

    private fun submitUnits(units: List<String>) {
        // The units list is set only if the units field's editText is an AutoCompleteTextView;
        // otherwise the safe cast yields null and no adapter is attached.
        ArrayAdapter(
            requireContext(),
            R.layout.item_ingredient_suggestion,
            units
        ).also {
            (binding.unitsInput.editText as? AutoCompleteTextView)?.setAdapter(it)
        }
    }

    private fun submitCategories(categories: List<UiProductCategory>) {
        GroceryItemCategoryAdapter(
            requireContext(),
            R.layout.item_ingredient_suggestion,
            categories
        ).also {
            binding.categoryInput.requireAutoComplete().setAdapter(it)
            // Pre-selects the category whose itemId equals args.selectedItemCategoryId. Passing
            // false to setText stops the adapter from filtering on that text, and no match leaves
            // the field empty.
            categories.find { category -> category.itemId == args.selectedItemCategoryId }?.let {
                binding.categoryInput.requireAutoComplete().setText(it.name, false)
                loadCategoryImage(it.categoryImageUrl)
            }
        }
        // The clicked position is used as an index into the categories list passed in here, to
        // pick the icon for the chosen category.
        binding.categoryInput.requireAutoComplete().setOnItemClickListener { _, _, position, _ ->
            loadCategoryImage(categories[position].categoryImageUrl)
        }
    }

    private fun loadCategoryImage(imageUrl: String?) {
        // Size in pixels for both width and height of the icon.
        val iconSize = getDimenPixel(R.dimen.category_icon_size)
        Glide.with(this)
            .asBitmap()
            .load(imageUrl)
            .placeholder(R.drawable.ic_question_mark)
            .error(R.drawable.ic_question_mark)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    binding.categoryInput.startIconDrawable = BitmapDrawable(
                        requireContext().resources,
                        Bitmap.createScaledBitmap(resource, iconSize, iconSize, false)
                    ).also {
                        // SRC_IN paints every non-transparent pixel grey_900 and keeps the alpha,
                        // giving a single-colour silhouette.
                        it.setColorFilter(getColor(R.color.grey_900), PorterDuff.Mode.SRC_IN)
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // errorDrawable is the question-mark drawable set with .error(); if it is
                    // null, the start icon is cleared.
                    binding.categoryInput.startIconDrawable = errorDrawable?.also {
                        it.setColorFilter(getColor(R.color.grey_900), PorterDuff.Mode.SRC_IN)
                    }
                }

                // Does nothing, so the last icon stays on the field after the request is cleared.
                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
    }

    private fun submitNameSuggestions(nameSuggestions: List<String>) {
        ArrayAdapter(
            requireContext(),
            R.layout.item_ingredient_suggestion,
            nameSuggestions
        ).also {
            // A new adapter replaces the previous one each time the view model sends fresh
            // suggestions.
            binding.nameEditText.setAdapter(it)
        }
        // On the first call from submitName, the field usually lacks focus, so only the adapter is
        // set. Later, typing "app" (3 characters) opens the list, while "ap" does not.
        binding.nameEditText.apply {
            // Show suggestions only once at least 3 characters are typed
            if (this.text.length >= 3 && this.hasFocus()) {
                showDropDown()
            }
        }
    }

    private fun submitName(nameSuggestions: List<String>) {
        // The preselected name is written before the suggestion adapter is attached.
        binding.nameInput.setInputText(args.selectedItemName)
        submitNameSuggestions(nameSuggestions)
    }

    private fun setupToolbar() {
        // The back icon pops only one entry, unlike returnResultAndNavigateUp.
        binding.toolbar.onLeftIconClick = {
            firebaseAnalytics.logEvent(FirebaseEvents.ADD_GROCERY_ITEM_BACK_SELECTED.value, null)
            findNavController().navigateUp()
        }
    }

    override fun onDestroy() {
        // Releases the form manager before the superclass tears the fragment down.
        formManager.clear()
        super.onDestroy()
    }

    override fun hasBottomNavigation(): Boolean = false
}

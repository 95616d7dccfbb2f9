/*
 * Drives the add-or-edit water screen by turning view model flows into view updates and user input
 * into actions. The view model owns the amount, liquid level and selected container. The liquid
 * picker and the amount field update each other only through the view model, and each side is
 * ignored while the field has focus. Commands from the view model navigate up, open water settings
 * or show an error. The picker is sized from the root view's height, so sizing waits until layout
 * has run and is repeated whenever the container changes.
 */
package com.velrodor.feature.water.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.extension.getDrawableFromRes
import com.velrodor.base.extension.getString
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.extension.setCursorToEnd
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.util.DecimalDigitsInputFilter
import com.velrodor.databinding.FragmentAddWaterBinding
import com.velrodor.feature.water.add.interaction.AddWaterAction
import com.velrodor.feature.water.add.interaction.AddWaterCommand
import com.velrodor.feature.water.add.model.AddWaterArgs
import com.velrodor.feature.water.add.model.Container
import com.velrodor.feature.water.settings.model.WaterSettingsArgs
import com.velrodor.firebase.FirebaseEvents
import kotlinx.coroutines.launch

/**
 * Gets commands from the view model through renderCommand and sends user input to it as actions
 * through postAction.
 */
class AddWaterFragment : InteractionFragment<FragmentAddWaterBinding, AddWaterCommand, AddWaterAction, AddWaterViewModel>() {

    override fun hasBottomNavigation() = false
    override val useCachedView = false
    override val viewModel: AddWaterViewModel by viewModel()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentAddWaterBinding
        .inflate(inflater, parent, attachToParent)

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        super.onFirstLaunch(view, savedInstanceState)
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_WATER_TRACKER.value, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupAddToMacroTrackerButton()
        setupAmountEditTextFilters()
        setupListeners()
        observeUiState()
        // Sizing reads requireView().height, which is zero before layout, so it runs now only if
        // the view is laid out with no layout pending, and otherwise on the next layout pass.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) setupLiquidPickerSize() else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener is removed before sizing so it fires once, even though the
                    // layout params change below requests another layout.
                    v.removeOnLayoutChangeListener(this)
                    setupLiquidPickerSize()
                }
            })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view model's saveState call is tied to the fragment's instance-state save.
        viewModel.saveState()
    }

    override fun renderCommand(command: AddWaterCommand) {
        when (command) {
            AddWaterCommand.NavigateUp -> findNavController().navigateUp()
            is AddWaterCommand.NavigateToWaterSettingsFragment -> navigateToWaterSettingsFragment(
                command.args
            )
            is AddWaterCommand.ShowErrorSnackbar -> errorHandler.makeError(command.message)
        }
    }

    private fun observeUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.amount.collect { amount ->
                    binding.amountEditText.apply {
                        // The field is overwritten only while the user is not editing it. setText
                        // fires the TextWatcher, so, for example, a picker drag that sets the
                        // amount to 300 comes back as the text "300" and is posted once more as a
                        // typed amount.
                        if (!hasFocus()) {
                            setText(amount.toString())
                            setCursorToEnd()
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each container emission logs an analytics event keyed by its queryParam and
                // reconfigures the picker.
                viewModel.selectedContainer.collect { container ->
                    firebaseAnalytics.logEvent(
                        FirebaseEvents.WATER_TRACKER_CHANGE_CONTAINER.value,
                        bundleOf("container" to container.queryParam)
                    )
                    binding.liquidPicker.setupContainer(
                        containerDrawable = container.containerDrawable,
                        textRatio = when (container) {
                            Container.GLASS -> {
                                // This is an exact float comparison. A glass capacity of exactly
                                // 0.5f gets a text ratio of 0.8, and any other capacity falls back
                                // to the container's minFill.
                                if (args.glassCapacity == 0.5f) {
                                    0.8f
                                } else {
                                    container.minFill
                                }
                            }
                            Container.BOTTLE -> {
                                // This is the same rule for bottles: a capacity of exactly 0.5f
                                // gives 0.6, and anything else gives minFill.
                                if (args.bottleCapacity == 0.5f) {
                                    0.6f
                                } else {
                                    container.minFill
                                }
                            }
                        },
                        boundLevel = container.maxFill
                    )
                    // The width depends on the new container's dimensionRatio, so the picker is
                    // resized after every switch.
                    setupLiquidPickerSize()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.containerSelectorImage.collect { containerImage ->
                    binding.containerSelectorImage.setImageDrawable(
                        getDrawableFromRes(
                            containerImage
                        )
                    )
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.progressViewState.collect { visible ->
                    binding.progressView.setVisible(visible)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.liquidLevel.collect { newLevel ->
                    binding.liquidPicker.setupLiquidLevel(newLevel)
                }
            }
        }
    }

    private fun setupLiquidPickerSize() {
        binding.liquidPicker.layoutParams =
            (binding.liquidPicker.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // For example, a 2000 px root view gives a height of 900, and a dimensionRatio of
                // 0.5 gives a width of 450. toInt truncates both values.
                height = (this@AddWaterFragment.requireView().height * .45f).toInt()
                width = (this@AddWaterFragment.requireView().height * .45f *
                    viewModel.selectedContainer.value.dimensionRatio).toInt()
            }
    }

    private fun setupListeners() {
        binding.liquidPicker.setOnLiquidLevelChanged { newLevel ->
            if (!binding.amountEditText.hasFocus()) {
                postAction(AddWaterAction.OnLiquidPickerValueChanged(newLevel))
            }
        }
        // The view model owns the amount. Text restored into a recreated field would be posted
        // back as typed and replace a newer amount, such as the one a settings change sets.
        binding.amountEditText.isSaveEnabled = false
        // Every edit posts the raw text, including the programmatic setText calls from
        // observeUiState.
        binding.amountEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                postAction(
                    AddWaterAction.OnAmountEditTextValueChanged(
                        amount = s.toString()
                    )
                )
            }
        })
        binding.amountEditText.setOnFocusChangeListener { _, hasFocus ->
            binding.liquidPicker.isEnabled = !hasFocus
            // Losing focus posts the final text as its own action, so the view model can settle
            // the amount once editing ends.
            if (!hasFocus) {
                postAction(
                    AddWaterAction.OnAmountEditTextLoseFocus(
                        amount = binding.amountEditText.text.toString()
                    )
                )
            }
        }
        // The event goes to the field's own handling first, and then the cursor is moved to the
        // end. Returning true consumes the touch, so every tap leaves the cursor after the last
        // character.
        binding.amountEditText.setOnTouchListener { _, motionEvent ->
            binding.amountEditText.onTouchEvent(motionEvent)
            binding.amountEditText.setCursorToEnd()
            true
        }
        binding.containerSelectorCard.setOnClickListener {
            postAction(AddWaterAction.OnSelectedDrinkCardViewClicked)
        }
    }

    private fun setupAmountEditTextFilters() {
        // The field gets a single filter built from DECIMAL_DIGITS_RANGE and no other input
        // filters.
        binding.amountEditText.filters = arrayOf(DecimalDigitsInputFilter(DECIMAL_DIGITS_RANGE))
    }

    private fun setupAddToMacroTrackerButton() {
        binding.addToMacroTracker.apply {
            // The label depends on the args subtype: an add context shows the add-to-tracker text,
            // and an edit context shows save.
            setText(
                when (args) {
                    is AddWaterArgs.AddWaterContext -> getString(R.string.add_to_my_macro_tracker)
                    is AddWaterArgs.EditWaterContext -> getString(R.string.save)
                }
            )
            // A click posts the action and then logs the add event, whether or not the view model
            // goes on to save.
            setOnClickListener {
                postAction(AddWaterAction.OnAddToMacroTrackerButtonClicked)
                firebaseAnalytics.logEvent(FirebaseEvents.WATER_TRACKER_ADD.value, null)
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            // The title follows the same add-or-edit split as the button. Back and settings taps
            // are only forwarded, and the view model answers with commands.
            title =
                when (args) {
                    is AddWaterArgs.AddWaterContext -> getString(R.string.add_water)
                    is AddWaterArgs.EditWaterContext -> getString(R.string.edit_water)
                }
            onLeftIconClick = { postAction(AddWaterAction.OnBackIconClicked) }
            onRightIconClick = { postAction(AddWaterAction.OnSettingsIconClicked) }
        }
    }

    private fun navigateToWaterSettingsFragment(settingsArgs: WaterSettingsArgs) {
        // The settings args come from the NavigateToWaterSettingsFragment command, so the view
        // model decides what the settings screen receives.
        findNavController().safeNavigate(
            AddWaterFragmentDirections.actionAddWaterFragmentToWaterSettingsFragment(settingsArgs)
        )
    }

    /**
     * The args are read from the fragment arguments on first access. requireArguments throws if
     * the fragment has none.
     */
    internal val args by lazy {
        AddWaterFragmentArgs.fromBundle(requireArguments()).addWaterArgs
    }

    companion object {
        /**
         * The pattern matches 1 to 999 with at most one decimal digit ("250", "12.5", "999."), or
         * a leading zero with at most one nonzero decimal ("0", "0.", "0.5"). "1000", "0.0", "05"
         * and the empty string match neither branch.
         */
        private val DECIMAL_DIGITS_RANGE =
            "(^[1-9]{1}[0-9]{0,2}(\\.[0-9]{0,1})?$)|(^[0]{1}(\\.[1-9]{0,1})?$)".toPattern()
    }
}

/*
 * Shows one step of a macro calculation flow where the user picks between two diet layouts and
 * sets their values. One layout has a net carbs text input and a protein ratio slider, and the
 * other has three percentage sliders. User events go to the view model as DietTypeStepAction
 * values, and the view model replies with DietTypeStepCommand values that renderCommand turns into
 * UI changes. The fragment stores no form values of its own: each slider sends its value when the
 * finger lifts, and the low-carb sliders are read again when the view model asks for them.
 * onViewCreated sets up the form and listeners before telling the view model the view exists.
 */
package com.velrodor.feature.calculatemymacros.steps.diet_type

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.velrodor.R
import com.velrodor.base.datasource.preferences.calculate_my_macros.LowCarbTypeValues
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.getDrawableFromRes
import com.velrodor.base.form.FormManager
import com.velrodor.base.ui.view.buttonswitch.SelectedButton
import com.velrodor.base.util.RangeFilter
import com.velrodor.databinding.CalculateMyMacrosDietTypeStepBinding
import com.velrodor.feature.calculatemymacros.parent.model.NavigationButtonDirection
import com.velrodor.feature.calculatemymacros.steps.BaseCalculateMyMacrosStepFragment
import com.velrodor.feature.calculatemymacros.steps.diet_type.interaction.DietTypeStepAction
import com.velrodor.feature.calculatemymacros.steps.diet_type.interaction.DietTypeStepCommand
import com.velrodor.feature.calculatemymacros.steps.diet_type.validation.DietTypeStepInput
import com.velrodor.firebase.FirebaseBaseParams
import com.velrodor.firebase.FirebaseEvents
import com.zhouyou.view.seekbar.SignSeekBar

class DietTypeStepFragment :
    BaseCalculateMyMacrosStepFragment<CalculateMyMacrosDietTypeStepBinding, DietTypeStepCommand, DietTypeStepAction, DietTypeStepViewModel>() {

    override val useCachedView = false
    override val viewModel by viewModel<DietTypeStepViewModel>()

    /**
     * Holds the validation form for the net carbs input only; results reach the screen through the
     * RenderValidations command, not straight from validate().
     */
    private val formManager = FormManager<DietTypeStepInput>()
    /**
     * Set in onViewCreated from the plan name string resource, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userLevel: String

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = CalculateMyMacrosDietTypeStepBinding.inflate(inflater, parent, attachToParent)

    /**
     * setupForms and setupListeners run before OnViewCreated is posted, so commands sent in reply
     * find the form registered and the listeners attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userLevel = getString(viewModel.userLevel.planName)
        setupForms()
        setupListeners()
        postAction(DietTypeStepAction.OnViewCreated)
    }

    /**
     * Posted on every resume, not only the first, so the view model can refresh state each time
     * the step comes back into view.
     */
    override fun onResume() {
        super.onResume()
        postAction(DietTypeStepAction.OnResume)
    }

    /**
     * Nothing is saved here; the view model gets the direction and decides, through later
     * commands, whether to validate, collect slider data or move on.
     */
    override fun saveCollectedData(direction: NavigationButtonDirection) {
        postAction(DietTypeStepAction.OnNavigationButtonClicked(direction))
    }

    /**
     * Dispatches each view model command to the matching view update; the when is exhaustive over
     * the command type.
     */
    override fun renderCommand(command: DietTypeStepCommand) {
        when (command) {
            DietTypeStepCommand.ValidateForm -> {
                // Only the left selection has registered form inputs, so with the right button
                // selected no validation runs here.
                when (binding.dietTypeButtonSwitch.selectedButton) {
                    SelectedButton.LEFT -> formManager.validate()
                    SelectedButton.RIGHT -> {}
                }
            }
            is DietTypeStepCommand.RenderValidations -> formManager.renderValidations(requireContext(), command.validations)
            is DietTypeStepCommand.ShowSnackbar -> errorHandler.makeError(command.message)
            is DietTypeStepCommand.SetupKetogenicLayout -> setupKetogenicLayout(command.netCarbs, command.proteinRatio)
            is DietTypeStepCommand.SetupLowCarbLayout -> setupLowCarbLayout(command.lowCarbValues)
            is DietTypeStepCommand.SetupDietTypeButtonSwitch -> setupDietTypeButtonSwitch(command.selectedButton)
            // The view model asks for the current slider positions, and the fragment answers with
            // another action instead of returning them.
            DietTypeStepCommand.CollectedLowCarbSlidersData -> collectedLowCarbSlidersData()
            // Moving to the next step is left to the parent flow's view model.
            DietTypeStepCommand.ResolveNextStep -> parentViewModel.resolveNextStep()
        }
    }

    private fun setupListeners() {
        // The arrow is chosen before toggle() runs, so it shows the state the section is moving
        // into.
        binding.ketogenicLayout.advanced.setOnClickListener {
            setupArrowOrientation()
            binding.ketogenicLayout.advancedExpandableLayout.toggle()
        }
        binding.ketogenicLayout.advancedExpandableLayout.setOnExpansionUpdateListener { _, state ->
            // 3 is the fully expanded state
            if (state == 3) {
                // Posting delays the scroll until after the next layout pass, so the child's
                // height includes the expanded content and the view scrolls to the bottom.
                binding.nestedScrollView.post {
                    binding.nestedScrollView.smoothScrollTo(0, binding.nestedScrollView.getChildAt(0).height)
                }
            }
        }
        // Each switch both informs the view model and logs an analytics event whose parameter is
        // the selected button's text.
        binding.dietTypeButtonSwitch.setOnButtonSelectedListener { selectedButton, text ->
            postAction(DietTypeStepAction.OnDietTypeButtonSwitched(selectedButton))
            val bundle = bundleOf(FirebaseBaseParams.dietTypePair(text))
            firebaseAnalytics.logEvent(FirebaseEvents.CALCULATE_MACROS_DIET_TYPE_SELECTED.value, bundle)
        }
    }

    private fun setupArrowOrientation() {
        // isExpanded still holds the old state here, so an expanded section, which is about to
        // collapse, gets the bottom arrow.
        val icon = if (binding.ketogenicLayout.advancedExpandableLayout.isExpanded) {
            getDrawableFromRes(R.drawable.ic_arrow_bottom)
        } else {
            getDrawableFromRes(R.drawable.ic_arrow_top)
        }
        // setCompoundDrawables draws a drawable only if it has bounds, so the arrow is sized here
        // to the arrow_size dimension.
        icon.setBounds(0, 0, getDimenPixel(R.dimen.arrow_size), getDimenPixel(R.dimen.arrow_size))
        binding.ketogenicLayout.advanced.setCompoundDrawables(null, null, icon, null)
    }

    /**
     * Sends the slider progress as integers in the 1 to 100 range set in setupLowCarbSliders.
     */
    private fun collectedLowCarbSlidersData() {
        postAction(
            DietTypeStepAction.OnLowCarbSlidersDataCollected(
                fat = binding.lowCarbLayout.fatPercentSlider.progress,
                protein = binding.lowCarbLayout.proteinPercentSlider.progress,
                carb = binding.lowCarbLayout.carbPercentSlider.progress
            )
        )
    }

    private fun setupForms() {
        // associateWith maps each enum value to its input layout; the exhaustive when stops
        // compiling if a new input is added without a layout.
        formManager.init(
            inputs = DietTypeStepInput.values().associateWith {
                when (it) {
                    DietTypeStepInput.NET_CARBS -> binding.ketogenicLayout.netCarbsInputLayout
                }
            },
            onUpdate = {
                postAction(DietTypeStepAction.InputUpdated(it))
            }
        )
    }

    private fun setupDietTypeButtonSwitch(selectedButton: SelectedButton) {
        binding.dietTypeButtonSwitch.selectedButton = selectedButton
    }

    /**
     * The visibility swaps are posted to each view's queue and take effect on a later loop pass,
     * while the input and slider are filled at once.
     */
    private fun setupKetogenicLayout(netCarbs: Int, proteinRatio: Float) {
        binding.ketogenicLayout.root.post {
            binding.ketogenicLayout.root.visibility = View.VISIBLE
        }
        binding.lowCarbLayout.root.post {
            binding.lowCarbLayout.root.visibility = View.GONE
        }
        setupNetCarbsInput(netCarbs)
        setupProteinRatioSlider(proteinRatio)
    }

    /**
     * Mirrors setupKetogenicLayout with the visibilities reversed, so only one of the two layouts
     * is visible at a time.
     */
    private fun setupLowCarbLayout(lowCarbValues: LowCarbTypeValues) {
        binding.ketogenicLayout.root.post {
            binding.ketogenicLayout.root.visibility = View.GONE
        }
        binding.lowCarbLayout.root.post {
            binding.lowCarbLayout.root.visibility = View.VISIBLE
        }
        setupLowCarbSliders(lowCarbValues)
    }

    private fun setupNetCarbsInput(netCarbs: Int) {
        binding.ketogenicLayout.apply {
            // Filters are set before setText, so the initial value also passes through them,
            // because TextView applies its filters in setText.
            netCarbsInput.filters = arrayOf(
                InputFilter.LengthFilter(MAX_INPUT_LENGTH),
                RangeFilter(min = MIN_INPUT_VALUE, max = MAX_INPUT_VALUE)
            )
            netCarbsInput.setText(netCarbs.toString())
        }
    }

    /**
     * The slider runs from 0.6 to 1.2 and shows float progress, so the view model gets
     * progressFloat instead of the integer progress.
     */
    private fun setupProteinRatioSlider(proteinRatio: Float) {
        binding.ketogenicLayout.proteinRatioSlider.apply {
            configBuilder
                .min(PROTEIN_RATIO_MIN_SLIDER_VALUE)
                .max(PROTEIN_RATIO_MAX_SLIDER_VALUE)
                .progress(proteinRatio)
                .showProgressInFloat()
                .build()
            onProgressChangedListener = object : SignSeekBar.OnProgressChangedListener {
                override fun onProgressChanged(
                    signSeekBar: SignSeekBar,
                    progress: Int,
                    progressFloat: Float,
                    fromUser: Boolean,
                ) {
                }

                override fun getProgressOnActionUp(
                    signSeekBar: SignSeekBar?,
                    progress: Int,
                    progressFloat: Float,
                ) {
                    // Reported only when the finger lifts, so one drag makes one action and one
                    // analytics event rather than one per step.
                    postAction(DietTypeStepAction.OnProteinRatioSliderValueChanged(progressFloat))
                    firebaseAnalytics.logEvent(FirebaseEvents.CALCULATE_MACROS_PROTEIN_RATIO_SELECTED.value, null)
                }

                override fun getProgressOnFinally(
                    signSeekBar: SignSeekBar?,
                    progress: Int,
                    progressFloat: Float,
                    fromUser: Boolean,
                ) {
                }
            }
        }
    }

    /**
     * Each of the three sliders runs from 1 to 100 on its own; nothing here links their values, so
     * any rule about their total is left to the view model.
     */
    private fun setupLowCarbSliders(lowCarbValues: LowCarbTypeValues) {
        binding.lowCarbLayout.fatPercentSlider.apply {
            configBuilder
                .min(MIN_SLIDER_VALUE)
                .max(MAX_SLIDER_VALUE)
                .progress(lowCarbValues.fat)
                .build()
            onProgressChangedListener = object : SignSeekBar.OnProgressChangedListener {
                override fun onProgressChanged(
                    signSeekBar: SignSeekBar,
                    progress: Int,
                    progressFloat: Float,
                    fromUser: Boolean,
                ) {
                }

                override fun getProgressOnActionUp(
                    signSeekBar: SignSeekBar?,
                    progress: Int,
                    progressFloat: Float,
                ) {
                    // The integer progress is sent on finger lift, one action per drag.
                    postAction(DietTypeStepAction.OnFatPercentSliderValueChanged(progress))
                    firebaseAnalytics.logEvent(FirebaseEvents.CALCULATE_MACROS_FAT_PERCENT_SELECTED.value, null)
                }

                override fun getProgressOnFinally(
                    signSeekBar: SignSeekBar?,
                    progress: Int,
                    progressFloat: Float,
                    fromUser: Boolean,
                ) {
                }
            }
            // The label cuts the float value to an integer and adds a percent sign, so 42.0 shows
            // as "42%".
            setValueFormatListener {
                "${it.toInt()}%"
            }
        }
        binding.lowCarbLayout.proteinPercentSlider.apply {
            configBuilder
                .min(MIN_SLIDER_VALUE)
                .max(MAX_SLIDER_VALUE)
                .progress(lowCarbValues.protein)
                .build()
            onProgressChangedListener = object : SignSeekBar.OnProgressChangedListener {
                override fun onProgressChanged(
                    signSeekBar: SignSeekBar,
                    progress: Int,
                    progressFloat: Float,
                    fromUser: Boolean,
                ) {
                }

                override fun getProgressOnActionUp(
                    signSeekBar: SignSeekBar?,
                    progress: Int,
                    progressFloat: Float,
                ) {
                    // Same pattern as the fat slider, with the protein action and event.
                    postAction(DietTypeStepAction.OnProteinPercentSliderValueChanged(progress))
                    firebaseAnalytics.logEvent(FirebaseEvents.CALCULATE_MACROS_PROTEIN_PERCENT_SELECTED.value, null)
                }

                override fun getProgressOnFinally(
                    signSeekBar: SignSeekBar?,
                    progress: Int,
                    progressFloat: Float,
                    fromUser: Boolean,
                ) {
                }
            }
            setValueFormatListener {
                "${it.toInt()}%"
            }
        }
        binding.lowCarbLayout.carbPercentSlider.apply {
            configBuilder
                .min(MIN_SLIDER_VALUE)
                .max(MAX_SLIDER_VALUE)
                .progress(lowCarbValues.carb)
                .build()
            onProgressChangedListener = object : SignSeekBar.OnProgressChangedListener {
                override fun onProgressChanged(
                    signSeekBar: SignSeekBar,
                    progress: Int,
                    progressFloat: Float,
                    fromUser: Boolean,
                ) {
                }

                override fun getProgressOnActionUp(
                    signSeekBar: SignSeekBar?,
                    progress: Int,
                    progressFloat: Float,
                ) {
                    // Same pattern as the fat slider, with the carb action and event.
                    postAction(DietTypeStepAction.OnCarbPercentSliderValueChanged(progress))
                    firebaseAnalytics.logEvent(FirebaseEvents.CALCULATE_MACROS_CARB_PERCENT_SELECTED.value, null)
                }

                override fun getProgressOnFinally(
                    signSeekBar: SignSeekBar?,
                    progress: Int,
                    progressFloat: Float,
                    fromUser: Boolean,
                ) {
                }
            }
            setValueFormatListener {
                "${it.toInt()}%"
            }
        }
    }

    companion object {
        /**
         * Five characters is enough for values up to 999 plus a decimal point and digit, such as
         * "999.5".
         */
        private const val MAX_INPUT_LENGTH = 5
        /**
         * The RangeFilter bounds for net carbs, written as doubles.
         */
        private const val MIN_INPUT_VALUE = 1.0
        private const val MAX_INPUT_VALUE = 999.0
        /**
         * Shared bounds of the three low-carb percentage sliders.
         */
        private const val MIN_SLIDER_VALUE = 1f
        private const val MAX_SLIDER_VALUE = 100f
        /**
         * Bounds of the protein ratio slider, kept separate from the percentage slider bounds.
         */
        private const val PROTEIN_RATIO_MIN_SLIDER_VALUE = 0.6f
        private const val PROTEIN_RATIO_MAX_SLIDER_VALUE = 1.2f
    }
}

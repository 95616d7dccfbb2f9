package com.velrodor.feature.calculatemymacros.steps.user_properties

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.velrodor.R
import com.velrodor.base.form.FormManager
import com.velrodor.base.ui.view.buttonswitch.SelectedButton
import com.velrodor.base.util.RangeFilter
import com.velrodor.databinding.CalculateMyMacrosUserPropertiesStepBinding
import com.velrodor.feature.calculatemymacros.model.UnitOfMeasurement
import com.velrodor.feature.calculatemymacros.parent.model.NavigationButtonDirection
import com.velrodor.feature.calculatemymacros.steps.BaseCalculateMyMacrosStepFragment
import com.velrodor.feature.calculatemymacros.steps.user_properties.interaction.UserPropertiesStepAction
import com.velrodor.feature.calculatemymacros.steps.user_properties.interaction.UserPropertiesStepCommand
import com.velrodor.feature.calculatemymacros.steps.user_properties.validation.UserPropertiesStepInput
import com.velrodor.firebase.FirebaseBaseParams
import com.velrodor.firebase.FirebaseEvents

class UserPropertiesStepFragment :
    BaseCalculateMyMacrosStepFragment<CalculateMyMacrosUserPropertiesStepBinding, UserPropertiesStepCommand, UserPropertiesStepAction, UserPropertiesStepViewModel>() {

    companion object {
        private const val MAX_AGE_LENGTH = 3
        private const val MAX_FEET_LENGTH = 1
        private const val MAX_INCHES_LENGTH = 2
        private const val MAX_WEIGHT_LENGTH = 5
        private const val MAX_METRIC_LENGTH = 3
        private const val MIN_INPUT_VALUE = 1.0
        private const val MAX_INPUT_VALUE = 999.0
    }

    override val viewModel: UserPropertiesStepViewModel by viewModel()

    override val useCachedView = false

    private lateinit var userLevel: String

    private val formManager = FormManager<UserPropertiesStepInput>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = CalculateMyMacrosUserPropertiesStepBinding.inflate(inflater, parent, attachToParent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getString needs the fragment attached, so userLevel is set here, and reading it before
        // onViewCreated throws.
        userLevel = getString(viewModel.userLevel.planName)
        // The form manager is set up before any action is posted, so ValidateForm and
        // RenderValidations commands that follow OnViewCreated find it already initialized.
        setupForms()
        setupListeners()
        postAction(UserPropertiesStepAction.OnViewCreated)
    }

    override fun saveCollectedData(direction: NavigationButtonDirection) {
        // Navigation goes through the view model as an action rather than saving here, so it can
        // validate first.
        postAction(UserPropertiesStepAction.OnNavigationButtonClicked(direction))
    }

    override fun renderCommand(command: UserPropertiesStepCommand) {
        when (command) {
            is UserPropertiesStepCommand.RenderValidations -> {
                // The scroll happens only when the form manager returns a position; x stays 0, so
                // only vertical position changes.
                formManager.getScrollPosition(command.validations)?.let { position ->
                    binding.nestedScrollView.scrollTo(0, position)
                }
                formManager.renderValidations(requireContext(), command.validations)
            }
            UserPropertiesStepCommand.ValidateForm -> formManager.validate()
            UserPropertiesStepCommand.ResolveNextStep -> parentViewModel.resolveNextStep()
            is UserPropertiesStepCommand.ShowSnackbar -> errorHandler.makeError(command.messageRes)
            is UserPropertiesStepCommand.SetupAgeSection -> setupAgeSection(command.age)
            is UserPropertiesStepCommand.SetupGenderSection -> setupGenderSection(command.selectedButton)
            is UserPropertiesStepCommand.SetupHeightSection -> setupHeightSection(
                command.unitOfMeasurement,
                command.heightCentimeters,
                command.heightFeet,
                command.heightInches
            )
            is UserPropertiesStepCommand.SetupUnitOfMeasurementSection -> setupUnitOfMeasurementSection(
                command.selectedButton
            )
            is UserPropertiesStepCommand.SetupWeightSection -> setupWeightSection(
                command.unitOfMeasurement,
                command.weightKilo,
                command.weightPounds
            )
        }
    }

    private fun setupForms() {
        formManager.init(
            inputs = UserPropertiesStepInput.values().associateWith { input ->
                when (input) {
                    UserPropertiesStepInput.AGE -> binding.ageInputLayout
                    UserPropertiesStepInput.HEIGHT -> binding.heightInputLayout
                    UserPropertiesStepInput.WEIGHT -> binding.weightInputLayout
                    UserPropertiesStepInput.INCHES -> binding.inchesInputLayout
                }
            },
            withFieldUpdates = true
        ) { postAction(UserPropertiesStepAction.InputUpdated(it)) }
    }

    private fun setupListeners() {
        // The action carries only the button; the gender value is used only for the analytics
        // event.
        binding.genderButtonSwitch.setOnButtonSelectedListener { selectedButton, gender ->
            postAction(UserPropertiesStepAction.OnGenderButtonSwitched(selectedButton))
            firebaseAnalytics.logEvent(
                FirebaseEvents.CALCULATE_MACROS_GENDER_SELECTED.value,
                bundleOf(FirebaseBaseParams.genderPair(gender))
            )
        }
        binding.unitOfMeasurementButtonSwitch.setOnButtonSelectedListener { selectedButton, unit ->
            postAction(UserPropertiesStepAction.OnUnitOfMeasurementButtonSwitched(selectedButton))
            firebaseAnalytics.logEvent(
                FirebaseEvents.CALCULATE_MACROS_UNIT_SELECTED.value,
                bundleOf(FirebaseBaseParams.unitPair(unit))
            )
        }
    }

    private fun setupUnitOfMeasurementSection(selectedButton: SelectedButton) =
        binding.unitOfMeasurementButtonSwitch.selectedButton = selectedButton

    private fun setupWeightSection(
        unitOfMeasurement: UnitOfMeasurement,
        weightKilo: Int,
        weightPounds: Int
    ) = binding.apply {
        weight.text = getString(
            R.string.weight_with_unit,
            when (unitOfMeasurement) {
                UnitOfMeasurement.US -> getString(R.string.pounds)
                UnitOfMeasurement.METRIC -> getString(R.string.kg)
            }
        )
        weightInput.apply {
            // Assigning filters replaces every earlier filter on the field, including any
            // maxLength set in the layout. The weight length of 5 allows more characters than the
            // three digits of 999.
            filters = arrayOf(
                InputFilter.LengthFilter(MAX_WEIGHT_LENGTH),
                RangeFilter(MIN_INPUT_VALUE, MAX_INPUT_VALUE)
            )
            // Filters are assigned before setText because TextView.setText runs the text through
            // them. A restored value longer than the limit is cut, e.g. feet 10 with a length of 1
            // shows "1".
            setText(
                when (unitOfMeasurement) {
                    UnitOfMeasurement.METRIC -> weightKilo
                    UnitOfMeasurement.US -> weightPounds
                }.toString()
            )
        }
    }

    private fun setupHeightSection(
        unitOfMeasurement: UnitOfMeasurement,
        heightCentimeters: Int,
        heightFeet: Int,
        heightInches: Int
    ) = binding.apply {
        height.text = when (unitOfMeasurement) {
            UnitOfMeasurement.METRIC -> getString(
                R.string.height_with_unit_one_parameters,
                getString(R.string.centimeters)
            )
            UnitOfMeasurement.US -> getString(
                R.string.height_with_unit_two_parameters,
                getString(R.string.feet),
                getString(R.string.inches)
            )
        }
        // Feet are passed here; inches are set up separately below, and only for US units.
        setupHeightInput(unitOfMeasurement, heightCentimeters, heightFeet)

        // The separate inches field is only used for US units (feet + inches)
        when (unitOfMeasurement) {
            UnitOfMeasurement.US -> {
                inchesInputLayout.visibility = View.VISIBLE
                setupInchesInput(heightInches)
            }
            // GONE takes the inches row out of the layout but leaves its text unchanged.
            UnitOfMeasurement.METRIC -> inchesInputLayout.visibility = View.GONE
        }
    }

    private fun setupHeightInput(
        unitOfMeasurement: UnitOfMeasurement,
        centimeters: Int,
        feet: Int
    ) = binding.heightInput.apply {
        hint = when (unitOfMeasurement) {
            UnitOfMeasurement.METRIC -> getString(R.string.height_required)
            UnitOfMeasurement.US -> getString(R.string.feet_required)
        }
        // The same field holds feet for US units and centimeters for METRIC. The length limit is
        // one character for feet (0–9) and three for centimeters.
        filters = arrayOf(
            InputFilter.LengthFilter(
                when (unitOfMeasurement) {
                    UnitOfMeasurement.US -> MAX_FEET_LENGTH
                    UnitOfMeasurement.METRIC -> MAX_METRIC_LENGTH
                }
            ),
            RangeFilter(MIN_INPUT_VALUE, MAX_INPUT_VALUE)
        )
        setText(
            when (unitOfMeasurement) {
                UnitOfMeasurement.METRIC -> centimeters
                UnitOfMeasurement.US -> feet
            }.toString()
        )
    }

    /**
     * Two characters cap typed inches at 99, which is tighter than the 1–999 range passed to
     * RangeFilter.
     */
    private fun setupInchesInput(inches: Int) = binding.inchesInput.apply {
        filters = arrayOf(
            InputFilter.LengthFilter(MAX_INCHES_LENGTH),
            RangeFilter(MIN_INPUT_VALUE, MAX_INPUT_VALUE)
        )
        setText(inches.toString())
    }

    /**
     * Three characters cap a typed age at 999.
     */
    private fun setupAgeSection(age: Int) = binding.ageInput.apply {
        filters = arrayOf(
            InputFilter.LengthFilter(MAX_AGE_LENGTH),
            RangeFilter(MIN_INPUT_VALUE, MAX_INPUT_VALUE)
        )
        setText(age.toString())
    }

    private fun setupGenderSection(selectedButton: SelectedButton) =
        binding.genderButtonSwitch.selectedButton = selectedButton
}

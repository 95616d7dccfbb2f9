/*
 * Lets the user add the recipe or meal group from AddMealArgs to a chosen day, with a meal type
 * and, in the meal-plan context, a plan type. The setup steps fill the inputs from the arguments
 * and the current date. Tapping the right toolbar icon posts an action to AddMealViewModel
 * carrying selectedDate, mealType and mealPlanType as read at that moment. The view model answers
 * through renderCommand: it toggles progress, shows errors, hands plan updates to the
 * activity-scoped MealPlanActivityViewModel, or closes the screen. AddRecipeContext decides the
 * description, whether the plan-type input is shown, and whether future dates can be picked.
 */
package com.velrodor.feature.addmeal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.datepicker.CalendarConstraints
import com.velrodor.R
import com.velrodor.base.extension.getInputText
import com.velrodor.base.extension.loadImage
import com.velrodor.base.extension.setInputText
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.util.date.DateFormatter
import com.velrodor.base.util.navigation.AddRecipeContext
import com.velrodor.databinding.FragmentAddMealBinding
import com.velrodor.feature.addmeal.interaction.AddMealAction
import com.velrodor.feature.addmeal.interaction.AddMealCommand
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import com.velrodor.feature.mealplan.model.PlanType
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.kodein.di.instance
import java.util.Locale

class AddMealFragment :
    InteractionFragment<FragmentAddMealBinding, AddMealCommand, AddMealAction, AddMealViewModel>() {

    companion object {
        /**
         * Key of the empty result set just before a save closes the screen, so a listener only
         * learns that a save finished.
         */
        val RESULT_KEY = "AddMealFragmentArgs_KEY"
    }

    override val viewModel: AddMealViewModel by viewModel()
    /**
     * Scoped to the activity so the updates reach the meal plan screen that shares the same
     * activity.
     */
    private val mealViewModel: MealPlanActivityViewModel by activityViewModel()

    private val dateFormatter: DateFormatter by instance()

    private val args: AddMealArgs by lazy {
        // Lazy because arguments exist only once the fragment is attached; requireArguments throws
        // if none were set.
        requireArguments().run { AddMealFragmentArgs.fromBundle(this).addMealArgs }
    }
    /**
     * Copied into an ArrayList for the adapter; its first entry is the default meal type.
     */
    private val typeOfMealList: ArrayList<String> by lazy {
        resources.getStringArray(R.array.type_of_meal_list).toList()
            .let { ArrayList(it) }
    }
    /**
     * Holds the chosen day as yyyy-MM-dd text, starting at today on the device clock; this same
     * string is sent with the action and parsed again by the picker.
     */
    private var selectedDate: String = DateTime.now().toString("yyyy-MM-dd", Locale.US)

    override fun inflateBinding(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ) = FragmentAddMealBinding.inflate(inflater, parent, attachToParent)

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        setupDescription()
        setupMealInfo()
        setupDateInput()
        setupMealTypeInput()
        setupMealPlanTypeInput()
        initListeners()
    }

    override fun renderCommand(command: AddMealCommand) {
        when (command) {
            AddMealCommand.NavigateUp -> {
                // The result is set before navigating up so the previous destination can read it
                // when it resumes.
                saveResult()
                findNavController().navigateUp()
            }
            is AddMealCommand.ChangeProgressBarVisibility -> {
                binding.progressView.setVisible(command.isVisible)
            }
            is AddMealCommand.ShowSnackbar -> errorHandler.makeError(command.message)
            is AddMealCommand.SaveMealPlanUpdates -> {
                // A group name goes along only when the arguments describe a meal group; single
                // recipes send null.
                mealViewModel
                    .sendMealPlanUpdates(
                        updates = command.updates,
                        groupName = if (args.isMealGroup) args.recipeName else null
                    )
            }
        }
    }

    private val mealType
        get() = binding.mealTypeInput.getInputText()
    /**
     * Compares the shown, localized text with the individual-meal title; any other text, including
     * the hidden input in the macro-tracker context, maps to FAMILY_MEAL.
     */
    private val mealPlanType
        get() =
            if (binding.mealPlanTypeInput.getInputText() == getString(PlanType.INDIVIDUAL_MEAL.title))
                PlanType.INDIVIDUAL_MEAL
            else PlanType.FAMILY_MEAL

    private fun openDatePicker() {
        // The macro tracker allows days up to today only; a meal plan passes null constraints, so
        // any day can be picked.
        val constraintsBuilder = when (args.addRecipeContext) {
            AddRecipeContext.MACRO_TRACKER -> {
                CalendarConstraints.Builder()
                    .setValidator(UpToTodayValidator)
                    .build()
            }
            AddRecipeContext.MEAL_PLAN -> {
                null
            }
        }

        openMaterialDatePicker(
            selectedDateInMillis =
            if (binding.dateInput.getInputText().isNotBlank()) {
                // Joins the stored day with the current time so the picker opens on the day picked
                // before.
                DateTime.parse(selectedDate).withTime(LocalTime.now()).millis
            } else {
                DateTime.now().millis
            },
            calendarConstraints = constraintsBuilder
        ) {
            // The picked day is kept in ISO form for the action, while the input shows a weekday,
            // month and day label built from it.
            selectedDate = it.toString("yyyy-MM-dd")
            binding.dateInput.setInputText(
                dateFormatter.parseDateFromPattern(selectedDate).toString("EEEE, MMM dd ", Locale.US)
            )
        }
    }

    private fun initListeners() {
        binding.dateInput.apply {
            // Both the end icon and a tap on the text field open the picker.
            setEndIconOnClickListener { openDatePicker() }
            editText?.setOnClickListener { openDatePicker() }
        }
    }

    private fun setupDateInput() {
        binding.dateInput.setInputText(
            dateFormatter.parseDateFromPattern(selectedDate).toString("EEEE, MMM dd ", Locale.US)
        )
    }

    private fun setupMealTypeInput() {
        binding.mealTypeInput.apply {
            // Defaults to the first meal type; the safe cast skips the dropdown if the field isn't
            // an AutoCompleteTextView.
            setInputText(typeOfMealList.first())
            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.item_spinner_text_input,
                typeOfMealList
            )

            (editText as? AutoCompleteTextView)?.setAdapter(adapter)
        }
    }

    private fun setupMealPlanTypeInput() {
        when (args.addRecipeContext) {
            AddRecipeContext.MACRO_TRACKER -> {
                // Hidden here, yet mealPlanType still reads it and falls back to FAMILY_MEAL.
                binding.mealPlanTypeInput.isVisible = false
            }
            AddRecipeContext.MEAL_PLAN -> {
                binding.mealPlanTypeInput.apply {
                    isVisible = true
                    // Family meal is the default, matching the first adapter entry.
                    setInputText(getString(PlanType.FAMILY_MEAL.title))
                    val adapter = ArrayAdapter(
                        requireContext(),
                        R.layout.item_spinner_text_input,
                        listOf(
                            getString(PlanType.FAMILY_MEAL.title),
                            getString(PlanType.INDIVIDUAL_MEAL.title)
                        )
                    )
                    (editText as? AutoCompleteTextView)?.setAdapter(adapter)
                }
            }
        }
    }

    private fun setupMealInfo() {
        binding.mealName.setText(args.recipeName)
        binding.mealImage.loadImage(args.imageUrl)
    }

    private fun setupDescription() {
        binding.description.setText(
            when (args.addRecipeContext) {
                AddRecipeContext.MACRO_TRACKER -> R.string.select_date_time_of_day
                AddRecipeContext.MEAL_PLAN -> R.string.select_date_time_of_day_and_meal_plan_type
            }
        )
    }

    private fun saveResult() {
        setFragmentResult(RESULT_KEY, bundleOf())
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            title = getString(args.addRecipeContext.titleRes)
            // Leaving this way sets no fragment result.
            onLeftIconClick = { findNavController().navigateUp() }
            onRightIconClick = {
                postAction(
                    AddMealAction.OnRightToolbarIconClicked(
                        args = args,
                        day = selectedDate,
                        mealType = mealType,
                        planType = mealPlanType
                    )
                )
            }
        }
    }

    /**
     * Hides the bottom navigation while this screen is shown.
     */
    override fun hasBottomNavigation() = false

    @Parcelize
    object UpToTodayValidator : CalendarConstraints.DateValidator {
        // Picker days are UTC midnights; only days up to the local today pass, so
        // future days are disabled and today stays selectable.
        override fun isValid(date: Long) =
            !LocalDate(date, DateTimeZone.UTC).isAfter(LocalDate.now())
        /**
         * The validator is a stateless object, so its parcel carries no special contents.
         */
        override fun describeContents() = 0
    }
}

/*
 * Lets the user move or copy the meals passed in the navigation arguments, choosing an action, a
 * meal type and a date before accepting. Each user choice is posted as an action to
 * MoveOrCopyMealViewModel, which answers with commands that renderCommand turns into progress,
 * snackbar, navigation, result and meal plan updates. The meal list, nutrients, leftover note and
 * selected date come back from the view model as flows that the view collects while started. The
 * date picker only allows days inside the view model's availableDays range, and it is checked by
 * the parcelable validator at the end.
 */
package com.velrodor.feature.move_or_copy_meal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.datepicker.CalendarConstraints
import com.velrodor.R
import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.inputText
import com.velrodor.base.extension.requireAutoComplete
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.meal.MealDelegateEvent
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.base.ui.recyclerview.MultiSpacingDecorator
import com.velrodor.base.util.date.DateFormatter
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.databinding.FragmentMoveOrCopyMealBinding
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import com.velrodor.feature.move_or_copy_meal.interaction.MoveOrCopyMealAction
import com.velrodor.feature.move_or_copy_meal.interaction.MoveOrCopyMealCommand
import com.velrodor.firebase.FirebaseBaseParams
import com.velrodor.firebase.FirebaseEvents
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.kodein.di.instance
import java.util.Locale

/**
 * Actions go to the view model through postAction and come back as commands in renderCommand;
 * views are rebuilt rather than cached, so onViewCreated rewires every listener and adapter each
 * time.
 */
class MoveOrCopyMealFragment :
    InteractionFragment<FragmentMoveOrCopyMealBinding, MoveOrCopyMealCommand, MoveOrCopyMealAction, MoveOrCopyMealViewModel>() {

    override val viewModel by viewModel<MoveOrCopyMealViewModel>()
    override val useCachedView = false

    /**
     * Lazily read from resources, so it must not be touched before the fragment is attached; its
     * first entry is the default action.
     */
    private val actionList: ArrayList<String> by lazy {
        ArrayList(resources.getStringArray(R.array.action_list).toList())
    }

    private val mealPlanViewModel by activityViewModel<MealPlanActivityViewModel>()

    private val dateFormatter: DateFormatter by instance()

    private val typeOfMealList: ArrayList<String> by lazy {
        ArrayList(resources.getStringArray(R.array.type_of_meal_list).toList())
    }

    /**
     * requireArguments throws if the fragment was opened without arguments, so the first access to
     * args, in setupToolbar, fails fast in that case.
     */
    private val args by lazy {
        MoveOrCopyMealFragmentArgs.fromBundle(requireArguments()).moveOrCopyMealArgs
    }

    private val delegatesAdapter: DelegatesAdapter by instance()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentMoveOrCopyMealBinding {
        return FragmentMoveOrCopyMealBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        super.onFirstLaunch(view, savedInstanceState)
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_COPY_MOVE_MEALS.value, null)
    }

    /**
     * setupActionAdapter posts the default action here, so the view model knows an action even if
     * the user never opens that dropdown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        initListeners()
        setupActionAdapter()
        setMealTypeAdapter()
        setupDelegateEvents()
        setupRecyclerView()
        observeUiChanges()
    }

    override fun renderCommand(command: MoveOrCopyMealCommand) {
        when (command) {
            is MoveOrCopyMealCommand.ChangeProgressViewVisibility -> binding.progressView.setVisible(command.isVisible)
            is MoveOrCopyMealCommand.SaveMealPlan -> mealPlanViewModel.sendUpdatedMealPlan(command.mealPlan)
            is MoveOrCopyMealCommand.ShowSnackbar -> errorHandler.makeError(command.message)
            is MoveOrCopyMealCommand.NavigateUp -> findNavController().navigateUp()
            MoveOrCopyMealCommand.SaveResult -> saveResult()
        }
    }

    /**
     * Each flow gets its own coroutine because collect never returns; a single coroutine would
     * stop at the first flow. repeatOnLifecycle cancels collection on stop and restarts it on
     * start.
     */
    private fun observeUiChanges() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.meals.collect { delegatesAdapter.submitList(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.nutrients.collect { binding.nutrientsGroup.nutrients = it }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isLeftover.collect { isLeftover ->
                    binding.leftoverInfoTextView.isVisible = isLeftover
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The pattern gives the full weekday name, a short month and a two-digit day with
                // a trailing space, so day 5 shows as 05.
                viewModel.selectedDate.collect { date ->
                    binding.dateInputLayout.requireAutoComplete().setText(
                        dateFormatter.parseDateFromPattern(date)
                            .toString("EEEE, MMM dd ", Locale.US)
                    )
                }
            }
        }
    }

    private fun setupDelegateEvents() {
        delegatesAdapter.apply {
            eventsOfType<MealDelegateEvent>().observe(lifecycle) {
                when (it) {
                    // Adding a meal is not offered on this screen, so this event is ignored.
                    MealDelegateEvent.OnAddMealClicked -> Unit
                    is MealDelegateEvent.OnClearIconClicked -> {
                        firebaseAnalytics.logEvent(
                            FirebaseEvents.COPY_MOVE_MEALS_DELETE_MEAL_SELECTED.value,
                            bundleOf(FirebaseBaseParams.deleteIdPair(it.item.itemId))
                        )
                        // Only the item is sent; removing it from the list is left to the view
                        // model, which emits the new list through meals.
                        postAction(MoveOrCopyMealAction.OnClearIconClicked(it.item))
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = delegatesAdapter
            addItemDecoration(
                MultiSpacingDecorator(
                    getDimenPixel(R.dimen.margin_12),
                    0,
                    MultiSpacingDecorator.Orientation.VERTICAL,
                    true,
                    true
                )
            )
        }
    }

    /**
     * Both the end icon and a tap on the text open the date picker, so the field acts as a button.
     */
    private fun initListeners() {
        binding.apply {
            dateInputLayout.setEndIconOnClickListener { openDatePicker() }
            dateInputLayout.editText?.setOnClickListener { openDatePicker() }

            toolbar.onLeftIconClick = {
                firebaseAnalytics.logEvent(
                    FirebaseEvents.COPY_MOVE_MEALS_BACK_SELECTED.value,
                    null
                )
                findNavController().navigateUp()
            }
            // The meal type is sent as the text in the field at accept time, not as a list index,
            // so any value the field holds reaches the view model.
            toolbar.onRightIconClick = {
                firebaseAnalytics.logEvent(
                    FirebaseEvents.COPY_MOVE_MEALS_ACCEPT_SELECTED.value,
                    null
                )
                postAction(MoveOrCopyMealAction.OnRightToolbarIconClicked(mealTypeInputLayout.inputText))
            }
        }
    }

    private fun setupActionAdapter() {
        binding.actionAutoCompleteTextView.apply {
            // The field text and the view model's action are set to the same first entry so the
            // view and the state start in step.
            setText(actionList.first())
            postAction(MoveOrCopyMealAction.OnSelectedActionChanged(actionList.first()))
            setAdapter(
                ArrayAdapter(
                    requireContext(),
                    R.layout.item_spinner_text_input,
                    actionList
                )
            )
            // The listener casts the picked item to String, which holds because the adapter holds
            // only the strings of actionList.
            setOnItemClickListener { parent, _, position, _ ->
                val selectedItemString = parent.getItemAtPosition(position) as String
                postAction(MoveOrCopyMealAction.OnSelectedActionChanged(selectedItemString))
                firebaseAnalytics.logEvent(
                    FirebaseEvents.COPY_MOVE_MEALS_ACTION_SELECTED.value,
                    bundleOf(FirebaseBaseParams.actionTypePair(selectedItemString))
                )
            }
        }
    }

    private fun setMealTypeAdapter() {
        binding.apply {
            // The meal type starts from where the screen was opened; the date is filled at once
            // from the current selectedDate value, before the collector below has run.
            mealTypeInputLayout.inputText = getNameOfMealType()
            dateInputLayout.inputText =
                dateFormatter.parseDateFromPattern(viewModel.selectedDate.value)
                    .toString("EEEE, MMM dd ", Locale.US)
            val dropdownMealAdapter = ArrayAdapter(
                requireContext(),
                R.layout.item_spinner_text_input,
                typeOfMealList
            )
            (mealTypeInputLayout.editText as? AutoCompleteTextView)?.setAdapter(dropdownMealAdapter)
            // Picking a meal type is only logged; the chosen value is read from the field when the
            // user accepts.
            mealTypeAutoCompleteTextView.setOnItemClickListener { parent, _, position, _ ->
                val selectedItemString = parent.getItemAtPosition(position) as String
                firebaseAnalytics.logEvent(
                    FirebaseEvents.COPY_MOVE_MEALS_MEAL_SELECTED.value,
                    bundleOf(FirebaseBaseParams.mealContextPair(selectedItemString))
                )
            }
        }
    }

    private fun getNameOfMealType(): String {
        // For Recipes the field starts empty; the other contexts carry a meal type whose name
        // resource is shown.
        return when (val context = args.navigationContext) {
            NavigationContext.Recipes -> ""
            is NavigationContext.MacroTracker -> getString(context.mealType.mealName)
            is NavigationContext.MealPlan -> getString(context.mealType.mealName)
        }
    }

    private fun openDatePicker() {
        // Only days from the first to the second entry of availableDays as the picker opens, both
        // ends included, can be picked; while availableDays is still null, every day is disabled.
        val constraintsBuilderRange = CalendarConstraints.Builder()
            .setValidator(
                AvailableDaysValidator(
                    viewModel.availableDays.value?.let { it.first.availableDates to it.second.availableDates }
                )
            )
            .build()

        // When the range holds a single day the picker opens on it; otherwise on the selected date
        // with the current time of day; with no range yet, on now.
        val dateToOpen = viewModel.availableDays.value?.let {
            if (it.first.availableDates == it.second.availableDates) {
                it.first.availableDates.toDateTimeAtCurrentTime()
            } else {
                DateTime.parse(viewModel.selectedDate.value).withTime(LocalTime.now())
            }
        } ?: DateTime.now()

        openMaterialDatePicker(dateToOpen.millis, constraintsBuilderRange) {
            // The field is then filled from selectedDate as read right after this action is
            // posted; the selectedDate collector also rewrites it when that flow emits.
            postAction(MoveOrCopyMealAction.OnSelectedDateChanged(it))
            binding.dateInputLayout.inputText = dateFormatter.parseDateFromPattern(
                viewModel.selectedDate.value
            )
                .toString("EEEE, MMM dd ", Locale.US)
            firebaseAnalytics.logEvent(
                FirebaseEvents.COPY_MOVE_MEALS_DATE_SELECTED.value,
                bundleOf(FirebaseBaseParams.datePair(it.millis))
            )
        }
    }

    private fun setupToolbar() {
        // More than one meal gives the group title. With one meal, a recipeType equal to
        // FOOD_ITEM's query parameter gives the food title; anything else, an empty list included,
        // gives the recipe title.
        binding.toolbar.title = getString(
            if (args.mealsToMoveOrCopy.size > 1) {
                R.string.move_or_copy_group
            } else {
                val isFoodItem =
                    args.mealsToMoveOrCopy.firstOrNull()?.recipeType == RecipeType.FOOD_ITEM.queryParameter
                if (isFoodItem) {
                    R.string.move_food
                } else {
                    R.string.move_recipe
                }
            }
        )
    }

    private fun saveResult() {
        // The bundle is empty, so listeners under RESULT_KEY only learn that a move or copy
        // finished.
        setFragmentResult(RESULT_KEY, bundleOf())
    }

    /**
     * Hides the bottom navigation while this screen is shown.
     */
    override fun hasBottomNavigation(): Boolean = false

    companion object {
        /**
         * Listeners must register with this same key to receive saveResult.
         */
        val RESULT_KEY = "MoveOrCopyMealFragmentRESULT_KEY"
    }

    /**
     * The first and second available days are carried in the parcel, so a restored picker keeps
     * the same range.
     */
    @Parcelize
    class AvailableDaysValidator(private val availableDays: Pair<LocalDate, LocalDate>?) : CalendarConstraints.DateValidator {
        /**
         * The picker passes each day as milliseconds, read here in UTC so the day is not shifted
         * by the device time zone; both ends are inclusive, so with a range from the 10th to the
         * 12th the 10th, 11th and 12th are valid and the 13th is not. A null range rejects every
         * day.
         */
        override fun isValid(date: Long): Boolean {
            val pair = availableDays ?: return false
            val startDate = pair.first
            val endDate = pair.second
            val currentDate = DateTime(date, DateTimeZone.UTC).toLocalDate()
            return currentDate >= startDate && currentDate <= endDate
        }

        /**
         * Returns 0 because the parcelled contents hold no file descriptors.
         */
        override fun describeContents() = 0
    }
}

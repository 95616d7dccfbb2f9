package com.velrodor.feature.createleftovers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.extension.getInputText
import com.velrodor.base.extension.loadImage
import com.velrodor.base.extension.setInputText
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.util.date.DateFormatter
import com.velrodor.databinding.FragmentCreateLeftoversBinding
import com.velrodor.feature.createleftovers.interaction.CreateLeftoversAction
import com.velrodor.feature.createleftovers.interaction.CreateLeftoversCommand
import com.velrodor.feature.createleftovers.model.CreateLeftoversArgs
import org.kodein.di.instance

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class CreateLeftoversFragment :
    InteractionFragment<FragmentCreateLeftoversBinding, CreateLeftoversCommand, CreateLeftoversAction, CreateLeftoversViewModel>() {

    companion object {
        const val CREATE_LEFTOVERS_RESULT_KEY = "CreateLeftoversFragmentResultKey"
        const val CREATE_LEFTOVERS_RESULT_MEAL_PLAN = "CreateLeftoversFragmentMealPlan"
    }

    override val viewModel: CreateLeftoversViewModel by viewModel()

    /**
     * Lazy because the arguments can only be read after the fragment is attached.
     */
    private val args: CreateLeftoversArgs by lazy { CreateLeftoversFragmentArgs.fromBundle(requireArguments()).createLeftoversArgs }

    private val typeOfMealList: ArrayList<String> by lazy { ArrayList(resources.getStringArray(R.array.type_of_meal_list).toList()) }

    private val dayOfWeekList: ArrayList<String> by lazy { ArrayList(resources.getStringArray(R.array.day_of_week_list).toList()) }

    private val dateFormatter by instance<DateFormatter>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentCreateLeftoversBinding {
        return FragmentCreateLeftoversBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        setupMealInfo()
        setupMealTypeAdapter()
        setupDayOfWeekAdapter()
    }

    override fun renderCommand(command: CreateLeftoversCommand) {
        when (command) {
            CreateLeftoversCommand.ShowProgressBar -> binding.progressView.setVisible(true)

            CreateLeftoversCommand.HideProgressBar -> binding.progressView.setVisible(false)

            is CreateLeftoversCommand.RenderErrorHandler -> errorHandler.makeError(command.message)

            is CreateLeftoversCommand.LeftoverWereAdded -> {
                // The result has to be set before navigateUp so the previous screen receives the
                // meal plan under this key.
                setFragmentResult(
                    CREATE_LEFTOVERS_RESULT_KEY,
                    bundleOf(CREATE_LEFTOVERS_RESULT_MEAL_PLAN to command.mealPlan)
                )

                findNavController().navigateUp()
            }
        }
    }

    private fun setupDayOfWeekAdapter() {
        val currentDateDayOfWeek = with(dateFormatter) {
            val item = parseDateFromPattern(args.date)
            // Converts the 1-based weekday to a 0-based index, so dayOfWeekList must start at the
            // weekday whose value is 1.
            item.dayOfWeek - 1
        }
        // Only the plan's own day through the end of the week are offered. If the date is the
        // third weekday (index 2) and the list has 7 entries, subList(2, 7) offers the last five
        // days.
        val currentDateToTheEndOfWeek = dayOfWeekList.subList(currentDateDayOfWeek, dayOfWeekList.size)

        // Preselects the plan's own day, which is the first allowed entry.
        binding.dayOfWeekInput.setInputText(currentDateToTheEndOfWeek.first())

        val dayOfWeekAdapter = ArrayAdapter(
            requireContext(),
            R.layout.item_spinner_text_input,
            currentDateToTheEndOfWeek
        )

        binding.dayOfWeekInput.editText?.let { editText -> (editText as? AutoCompleteTextView)?.setAdapter(dayOfWeekAdapter) }
    }

    private fun setupMealTypeAdapter() {
        binding.mealTypeInput.setInputText(getString(args.mealType.mealName))

        val mealTypeAdapter = ArrayAdapter(
            requireContext(), R.layout.item_spinner_text_input, typeOfMealList
        )

        binding.mealTypeInput.editText?.let { editText -> (editText as? AutoCompleteTextView)?.setAdapter(mealTypeAdapter) }
    }

    private fun getMealType(): String {
        return binding.mealTypeInput.getInputText()
    }

    private fun getDayToCreateLeftovers(): String {
        val currentDateDayOfWeek = with(dateFormatter) {
            val item = parseDateFromPattern(args.date)
            item.dayOfWeek - 1
        }
        // The selected text is mapped back through the full list, so its index uses the same
        // 0-based scale as currentDateDayOfWeek.
        val daySelected = dayOfWeekList.indexOf(binding.dayOfWeekInput.getInputText())
        // Shift the current date by the distance between its weekday and the selected one
        return with(dateFormatter){
            val item = parseDateFromPattern(args.date)
            // Adds the difference between the selected index and the plan's index. For example,
            // plan index 2 and selected index 4 move the date forward by 2 days.
            val day = item.plusDays(daySelected - currentDateDayOfWeek)
            day.toString("yyyy-MM-dd")
        }
    }

    private fun setupMealInfo() {
        binding.mealName.setText(args.mealName)
        binding.mealImage.loadImage(imageUrl = args.imageUrl)
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            onLeftIconClick = { findNavController().navigateUp() }
            // Meal type and day are read at click time, so whatever the inputs show is what gets
            // sent.
            onRightIconClick = { postAction(CreateLeftoversAction.OnRightToolbarIconClicked(args, getMealType(), getDayToCreateLeftovers())) }
        }
    }

    override fun hasBottomNavigation(): Boolean {
        return false
    }
}

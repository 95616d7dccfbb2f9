/*
 * Drives the add-or-edit meal-group screen, with the fragment posting actions to onAction. The
 * meal list, the picked image and the cleared flag live in fields, and every change to the list
 * goes through renderMeals, which republishes the rows and nutrient totals in uiState. Saving is a
 * chain: the view validates the form, observeValidations calls saveGroup on a valid result, and
 * the create or update request runs. Then observeSaveGroupRequest starts an image upload or
 * removal if one is needed, and finishSaving closes the screen. Deleting the group runs its own
 * request and observer.
 */
package com.velrodor.feature.group.add_or_edit

import androidx.lifecycle.SavedStateHandle
import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.meal_groups.NetworkCreateMealGroupRequest
import com.velrodor.base.datasource.model.meal_groups.NetworkMealGroupItem
import com.velrodor.base.datasource.repository.MealGroupsRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.macrotracker.emptymeal.UiEmptyMeal
import com.velrodor.base.ui.delegates.meal.UiMeal
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.ui.view.nutrientgroup.model.Nutrients
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.base.validator.FormValidationResult
import com.velrodor.feature.chooserecipe.parent.model.ChooseRecipeArgs
import com.velrodor.feature.group.add_or_edit.interaction.AddOrEditGroupAction
import com.velrodor.feature.group.add_or_edit.interaction.AddOrEditGroupCommand
import com.velrodor.feature.group.add_or_edit.model.AddOrEditGroupArgs
import com.velrodor.feature.group.add_or_edit.model.AddOrEditGroupUiState
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.group.add_or_edit.validation.AddOrEditGroupInput
import com.velrodor.feature.group.add_or_edit.validation.AddOrEditGroupInputValidator
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.joda.time.DateTime

/**
 * Creates a meal group (args.editMode false) or edits one. The meals are kept here until Save;
 * Save validates the name, writes the group and then its image, and closes the screen.
 */
class AddOrEditGroupViewModel(
    savedStateHandle: SavedStateHandle,
    private val validator: AddOrEditGroupInputValidator,
    private val repository: MealGroupsRepository,
) : InteractionViewModel<AddOrEditGroupCommand, AddOrEditGroupAction>() {

    /**
     * Read once from the saved state. args.items stays the baseline that onBackPressed compares
     * the current meals against.
     */
    private val args: AddOrEditGroupArgs =
        AddOrEditGroupFragmentArgs.fromSavedStateHandle(savedStateHandle).addOrEditGroupArgs

    /**
     * Both save requests answer with the id of the saved group, which the image requests need.
     */
    private val createGroupRequest: InputFetchStateLiveData<Long, NetworkCreateMealGroupRequest> =
        sources.singleWithArg { body: NetworkCreateMealGroupRequest ->
            repository.createMealGroup(body).map { it.data.id }
        }.also { observe(it, ::observeSaveGroupRequest) }

    /**
     * The update response is discarded and replaced by the group id that was passed in, so the
     * shared save observer receives the same Long as it does after a create.
     */
    private val updateGroupRequest: InputFetchStateLiveData<Long, Pair<Long, NetworkCreateMealGroupRequest>> =
        sources.singleWithArg { (groupId, body): Pair<Long, NetworkCreateMealGroupRequest> ->
            repository.updateMealGroup(groupId, body).map { groupId }
        }.also { observe(it, ::observeSaveGroupRequest) }

    /**
     * Upload and removal share observeImageRequest, which closes the screen whichever of the two
     * ran.
     */
    private val addImageRequest: InputFetchStateLiveData<Unit, Pair<Long, File>> =
        sources.singleWithArg { (groupId, file): Pair<Long, File> ->
            repository.addGroupMealImage(groupId, file)
        }.also { observe(it, ::observeImageRequest) }

    private val removeImageRequest: InputFetchStateLiveData<Unit, Long> =
        sources.singleWithArg { groupId: Long -> repository.removeGroupMealImage(groupId) }
            .also { observe(it, ::observeImageRequest) }

    /**
     * Delete has its own observer, which pops the screen without going through finishSaving.
     */
    private val deleteGroupRequest: InputFetchStateLiveData<Unit, Long> =
        sources.singleWithArg { groupId: Long -> repository.deleteMealGroup(groupId) }
            .also { observe(it, ::observeDeleteGroupRequest) }

    /**
     * Every change assigns a new list instead of editing in place, so the list taken from
     * args.items is never altered by this class.
     */
    private var meals: List<MealToAddOrEdit> = args.items
    /**
     * image and imageCleared are kept mutually exclusive: picking an image resets the flag, and
     * clearing drops the picked file. As a result, at most one of upload or removal is started
     * after a save.
     */
    private var image: File? = null
    private var imageCleared = false

    private val _uiState = MutableStateFlow(AddOrEditGroupUiState())
    val uiState: StateFlow<AddOrEditGroupUiState> = _uiState.asStateFlow()

    /**
     * Rendering here means the first state already shows the argument meals, or the empty
     * placeholder when there are none.
     */
    init {
        observe(validator.validations, ::observeValidations)
        renderMeals()
    }

    override fun onAction(action: AddOrEditGroupAction) {
        when (action) {
            // Only an existing group has a name to prefill; for a new group nothing is posted.
            AddOrEditGroupAction.OnViewCreated -> args.mealGroup?.let {
                postDisposableCommands(AddOrEditGroupCommand.PopulateInputs(it.name))
            }
            is AddOrEditGroupAction.ImageSelected -> {
                image = action.image
                imageCleared = false
                postDisposableCommands(AddOrEditGroupCommand.SetImage(action.image))
            }
            AddOrEditGroupAction.ImageCleared -> {
                // No command is posted here. Only the fields change, and the save and back-press
                // checks read them later.
                image = null
                imageCleared = true
            }
            is AddOrEditGroupAction.FormUpdated -> validator.submitFormUpdate(action.update)
            AddOrEditGroupAction.OnAddMealClicked -> onAddMealClicked()
            is AddOrEditGroupAction.OnAddMealResult -> {
                // The meal is appended without a duplicate check, so the same meal can appear
                // twice. The new row becomes isLast and the previous last row loses that flag.
                meals = meals + action.item
                renderMeals()
            }
            is AddOrEditGroupAction.OnClearIconClicked -> onClearIconClicked(action.item)
            is AddOrEditGroupAction.OnDeleteItemDialogAccept -> {
                // Only the first row matching both ids is removed, so with duplicates one copy
                // goes per accept. If no row matches, the list and the UI are left as they are.
                val index = meals.indexOfFirst { it.itemId == action.mealId && it.variantId == action.variantId }
                if (index >= 0) {
                    meals = meals.filterIndexed { i, _ -> i != index }
                    renderMeals()
                }
            }
            AddOrEditGroupAction.OnDeleteGroupDialogAccept -> args.mealGroup?.let {
                // A new group has no mealGroup, so accepting the delete dialog does nothing there.
                deleteGroupRequest.refresh(it.itemId)
            }
            // The toolbar icon and the Save button take the same path.
            AddOrEditGroupAction.OnRightToolbarIconClicked,
            AddOrEditGroupAction.SaveClicked -> onSaveClicked()
            is AddOrEditGroupAction.OnBackPressed -> onBackPressed(action.name)
        }
    }

    private fun onAddMealClicked() {
        // Meals picked for a group are not logged anywhere, but the picker needs a day and a meal
        // type; outside the tracker and the meal plan that is today's breakfast.
        val (day, mealType) = when (val context = args.navigationContext) {
            is NavigationContext.MacroTracker -> context.day to context.mealType
            is NavigationContext.MealPlan -> context.day to context.mealType
            // The date is the device's current day formatted as a yyyy-MM-dd string.
            NavigationContext.Recipes -> DateTime.now().toString("yyyy-MM-dd") to MealType.BREAKFAST
        }
        postDisposableCommands(
            AddOrEditGroupCommand.NavigateToToSearchMealsFragment(
                ChooseRecipeArgs.create(args.navigationContext, day, mealType, isAddOrEditGroupContext = true)
            )
        )
    }

    /**
     * Removing the last meal of an existing group offers to delete the group itself.
     */
    private fun onClearIconClicked(item: UiMeal) {
        // In create mode, or when two or more meals remain, a plain confirmation is shown with no
        // group attached. With one meal left in an existing group, the dialog also carries the
        // group and the true flag.
        val command = if (args.editMode && meals.size == 1) {
            AddOrEditGroupCommand.ShowDialog(R.string.removing_last_meal_deletes_group, item, args.mealGroup, true)
        } else {
            AddOrEditGroupCommand.ShowDialog(R.string.are_you_sure_you_want_delete, item, null, false)
        }
        postDisposableCommands(command)
    }

    /**
     * The name is checked only after the meals: a group needs at least one.
     */
    private fun onSaveClicked() {
        // Saving does not start here. It continues in observeValidations, which calls saveGroup
        // only on a valid Form result.
        if (meals.isEmpty()) {
            postDisposableCommands(AddOrEditGroupCommand.ShowSnackBarEmptyMeals)
        } else {
            postDisposableCommands(AddOrEditGroupCommand.ValidateForm)
        }
    }

    private fun onBackPressed(name: String?) {
        // A null name counts as empty. For example, a new group with an empty name, no added meals
        // and no image goes straight up. Typing any name, or picking and then clearing an image,
        // shows the dialog, because imageCleared stays true.
        val hasChanges = name.orEmpty() != args.mealGroup?.name.orEmpty() ||
            meals != args.items || image != null || imageCleared
        if (hasChanges) {
            postDisposableCommands(AddOrEditGroupCommand.ShowDialogOnBackPressed(R.string.unsaved_changes_will_be_lost))
        } else {
            postDisposableCommands(AddOrEditGroupCommand.NavigateUp)
        }
    }

    private fun saveGroup(name: String) {
        val body = NetworkCreateMealGroupRequest(
            name = name,
            items = meals.map {
                // For example, a meal with multiplier 1.5 and amount 200 is sent with portionSize
                // 200. With no multiplier, portionSize is null whatever the amount.
                NetworkMealGroupItem(
                    mealId = it.itemId,
                    numberOfServingsMultiplier = it.numberOfServingsMultiplier,
                    // A recipe picked from a list has no custom scale (no multiplier) and its amount
                    // is its whole yield; it is saved at its default portion, the one its row shows.
                    portionSize = if (it.numberOfServingsMultiplier != null) it.amount else null,
                    unit = it.unit,
                    variantId = it.variantId,
                )
            },
        )
        val group = args.mealGroup
        // Edit mode without a group falls back to creating a new one.
        if (args.editMode && group != null) {
            updateGroupRequest.refresh(group.itemId to body)
        } else {
            createGroupRequest.refresh(body)
        }
    }

    private fun renderMeals() {
        // An empty group still shows one row: a placeholder with zero ids. Its meal type follows
        // the navigation context, and it is breakfast in the recipes context.
        val items = if (meals.isEmpty()) {
            val mealType = when (val context = args.navigationContext) {
                is NavigationContext.MacroTracker -> context.mealType
                is NavigationContext.MealPlan -> context.mealType
                NavigationContext.Recipes -> MealType.BREAKFAST
            }
            listOf(UiEmptyMeal(0L, 0L, mealType, isGroupContext = true))
        } else {
            // Only the final row gets isLast set to true.
            meals.mapIndexed { index, meal -> meal.toUiMeal(isLast = index == meals.lastIndex) }
        }
        // Totals start from Nutrients.empty() and add the four macros of every meal; for example,
        // two meals of 300 and 450 calories give 750. With no meals, the totals stay empty.
        val nutrients = meals.fold(Nutrients.empty()) { sum, meal ->
            sum.copy(
                calories = sum.calories + meal.calories,
                netCarbs = sum.netCarbs + meal.netCarbs,
                fat = sum.fat + meal.fat,
                protein = sum.protein + meal.protein,
            )
        }
        // Rows and totals are set in one update, so the view never sees one without the other.
        _uiState.update { it.copy(meals = items, nutrients = nutrients) }
    }

    /**
     * Null source and unit become empty strings, and null editable and isCustomized become false.
     * Every row is marked as part of a group.
     */
    private fun MealToAddOrEdit.toUiMeal(isLast: Boolean) = UiMeal(
        itemId = itemId,
        name = name,
        servingSize = servingSize,
        imageUrl = imageUrl,
        calories = calories,
        netCarbs = netCarbs,
        fat = fat,
        protein = protein,
        isLeftover = isLeftover,
        source = source.orEmpty(),
        editable = editable ?: false,
        unit = unit.orEmpty(),
        amount = amount,
        isCustomized = isCustomized ?: false,
        numberOfServingsMultiplier = numberOfServingsMultiplier,
        isLast = isLast,
        isForGroup = true,
        variantId = variantId,
        blurHash = blurHash,
    )

    private fun finishSaving() {
        // Hides the spinner that the save request showed, then asks the view to go up with a
        // result.
        _uiState.update { it.copy(isProgressViewVisible = false) }
        postDisposableCommands(AddOrEditGroupCommand.NavigateUpAndSaveResult)
    }

    // region Observers
    private fun observeValidations(result: FormValidationResult<AddOrEditGroupInput>) {
        // Single results only redraw field errors. A Form result either saves with the trimmed
        // name or shows the errors together with a snackbar.
        when (result) {
            is FormValidationResult.Single -> postDisposableCommands(
                AddOrEditGroupCommand.RenderValidations(result.validations)
            )
            is FormValidationResult.Form -> if (result.areValid) {
                // For example, a name typed as "  Lunch  " is saved as "Lunch".
                saveGroup(validator.model.groupName.trim())
            } else {
                postDisposableCommands(
                    AddOrEditGroupCommand.RenderValidations(result.validations),
                    AddOrEditGroupCommand.ShowSnackbar(R.string.error_validations_snackbar.toStrRes()),
                )
            }
        }
    }

    /**
     * After the group is saved, a picked image is uploaded, or a cleared one removed, before the
     * screen closes.
     */
    private fun observeSaveGroupRequest(state: FetchState<Long>) {
        when (state) {
            is FetchState.Progress -> _uiState.update { it.copy(isProgressViewVisible = true) }
            is FetchState.Success -> {
                // A missing id skips the image step and closes the screen right away.
                val groupId = state.result ?: return finishSaving()
                val newImage = image
                when {
                    newImage != null -> addImageRequest.refresh(groupId to newImage)
                    // Removal is sent only when the group already had an image. A new group has
                    // none, so clearing the image there just closes the screen.
                    imageCleared && args.mealGroup?.image != null -> removeImageRequest.refresh(groupId)
                    else -> finishSaving()
                }
            }
            is FetchState.Error -> {
                // On failure the screen stays open with its meals and image intact, so Save can be
                // tried again.
                _uiState.update { it.copy(isProgressViewVisible = false) }
                postDisposableCommands(AddOrEditGroupCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)))
            }
        }
    }

    /**
     * The group itself is saved by now, so a failed image change is reported and the screen still
     * closes.
     */
    private fun observeImageRequest(state: FetchState<Unit>) {
        // Progress is ignored because the spinner set by the save request is still showing.
        when (state) {
            is FetchState.Progress -> Unit
            is FetchState.Success -> finishSaving()
            is FetchState.Error -> {
                postDisposableCommands(AddOrEditGroupCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)))
                // The snackbar is posted before the close commands from finishSaving.
                finishSaving()
            }
        }
    }

    private fun observeDeleteGroupRequest(state: FetchState<Unit>) {
        when (state) {
            is FetchState.Progress -> _uiState.update { it.copy(isProgressViewVisible = true) }
            is FetchState.Success -> {
                _uiState.update { it.copy(isProgressViewVisible = false) }
                // The removal result is posted before NavigateUp, in the same call.
                postDisposableCommands(
                    AddOrEditGroupCommand.SaveResultRemovedGroup,
                    AddOrEditGroupCommand.NavigateUp,
                )
            }
            is FetchState.Error -> {
                // After a failed delete, the screen stays open with the spinner hidden.
                _uiState.update { it.copy(isProgressViewVisible = false) }
                postDisposableCommands(AddOrEditGroupCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)))
            }
        }
    }
    // endregion Observers
}

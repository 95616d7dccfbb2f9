/*
 * Runs a four-page recipe wizard (summary, details, time, prep) that either creates a new recipe
 * or edits an existing one. All form data lives in the shared CreateRecipeStorage: pages write to
 * it, it is filled from the server in edit mode, and it is cleared after a successful save or when
 * a draft is discarded. The right action posts a Validate command; the page validates and calls
 * stepPageValidated, which moves the pager on or, after prep, opens the save-choice screen. The
 * chosen result then starts a create or update request. Each request's observer turns FetchState
 * into progress, snackbar and navigation commands, and a create can be followed by a meal plan or
 * macro tracker request.
 */
package com.velrodor.feature.create_meal.recipe

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.mapper.createrecipe.CreateRecipeNetworkMapper
import com.velrodor.base.datasource.model.common.network.NetworkIngredientRequest
import com.velrodor.base.datasource.model.createrecipe.CreateRecipeRequest
import com.velrodor.base.datasource.model.createrecipe.CreateRecipeRequestIngredientHeading
import com.velrodor.base.datasource.model.createrecipe.CreateRecipeRequestInstructionHeading
import com.velrodor.base.datasource.model.createrecipe.CreateRecipeRequestMealPreparation
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.datasource.model.macrotracker.NetworkCreateMacroTrackerItemBody
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.datasource.model.recipedetails.network.NetworkRecipeDetailsResponse
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.ingredient.UiIngredient
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.util.html.HtmlParser
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.addstep.model.AddedStep
import com.velrodor.feature.create_meal.recipe.interaction.CreateRecipeAction
import com.velrodor.feature.create_meal.recipe.interaction.CreateRecipeCommand
import com.velrodor.feature.create_meal.recipe.steps.CreateRecipeStep
import com.velrodor.feature.create_meal.recipe.steps.details.form.CreateRecipeDetailsInputModel
import com.velrodor.feature.create_meal.recipe.steps.prep.form.CreateRecipePrepInputModel
import com.velrodor.feature.create_meal.recipe.steps.summary.form.CreateRecipeSummaryInputModel
import com.velrodor.feature.create_meal.recipe.steps.time.form.CreateRecipeTimeInputModel
import com.velrodor.feature.create_meal.recipe.storage.CreateRecipeStorage
import com.velrodor.feature.createleftovers.model.CreateMealBody
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeArgs
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeResult
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeType
import kotlinx.coroutines.launch

/**
 * Holds the request sources and the wizard navigation rules. The view is driven only through
 * commands posted with postDisposableCommands. Edit mode is signalled by args.meal being non-null.
 */
class CreateRecipeViewModel(
    mealPlanRepository: MealPlanRepository,
    recipesRepository: RecipesRepository,
    macroTrackerRepository: MacroTrackerRepository,
    recipeRequestMapper: CreateRecipeNetworkMapper,
    private val createRecipeStorage: CreateRecipeStorage,
    private val selectedPlanTypeStorage: SelectedPlanTypeStorage,
    private val macroTrackerHelper: MacroTrackerHelper,
    savedStateHandle: SavedStateHandle
) : InteractionViewModel<CreateRecipeCommand, CreateRecipeAction>() {

    /**
     * Create flow: the storage is mapped to a network request by the mapper. When an image was
     * picked, the upload is chained after the create call using the id the server returned. The
     * observer expects a NetworkRecipeDetailsResponse, so both branches end with a value of that
     * type.
     */
    private val createRecipeRequest = sources.singleWithArg { saveFoodOrRecipeResult: SaveFoodOrRecipeResult ->
        val request = if (createRecipeStorage.image != null) {
            recipesRepository.createRecipe(recipeRequestMapper.mapToNetwork(createRecipeStorage))
                .flatMap { response ->
                    recipesRepository.addRecipeImage(response.data.id, createRecipeStorage.image!!)
                }
        } else {
            recipesRepository.createRecipe(recipeRequestMapper.mapToNetwork(createRecipeStorage))
        }
        // The save choice travels with the response so the observer can decide which follow-up
        // request, if any, to start.
        request.map { saveFoodOrRecipeResult to it }
    }.also { observe(it, ::observeCreateRecipeRequest) }

    /**
     * Follow-up for SAVE_AND_ADD_TO_MEAL_PLAN; its observer ends the flow by popping back to the
     * meal plan.
     */
    private val createMealPlanItemRequest = sources.singleWithArg { body: CreateMealBody ->
        mealPlanRepository.createMeal(body)
    }.also { observe(it, ::observeCreateMealPlanItemRequest) }

    /**
     * Follow-up for SAVE_AND_ADD_TO_MACRO_TRACKER; its observer notifies the helper and pops back
     * to the macro tracker.
     */
    private val createMacroTrackerItemRequest = sources.singleWithArg { body: NetworkCreateMacroTrackerItemBody ->
        macroTrackerRepository.createMacroTrackerItem(body)
    }.also { observe(it, ::observeCreateMacroTrackerItemRequest) }

    /**
     * Loads the existing recipe in edit mode; observeShowRecipe copies the result into the storage
     * page by page.
     */
    private val showRecipeRequest = sources.singleWithArg { recipeId: Long ->
        recipesRepository.getMealForEdit(recipeId, null)
    }.also { observe(it, ::observeShowRecipe) }

    /**
     * Edit flow: the argument pairs the recipe id with a request built by createRecipeUpdateModel.
     * A new image is uploaded after the edit succeeds. Both branches are reduced to Unit, so the
     * observer only learns about success or failure.
     */
    private val updateRecipeRequest = sources.singleWithArg { args: Pair<Long, CreateRecipeRequest> ->
        val request = if (createRecipeStorage.image != null) {
            recipesRepository.editCustomRecipe(args.second, args.first)
                .flatMap { recipesRepository.addRecipeImage(args.first, createRecipeStorage.image!!) }
                .map { Unit }
        } else {
            recipesRepository.editCustomRecipe(args.second, args.first)
                .map { }
        }
        request
    }.also { observe(it, ::observeEditCustomRecipe) }

    /**
     * Nothing observes this source. It is started only from SaveResultSelected, when an edited
     * recipe had its image removed and no replacement was picked.
     */
    private val removeImage = sources.singleWithArg { recipeId: Long ->
        recipesRepository.removeImage(recipeId)
    }

    /**
     * Navigation arguments restored from the saved state; meal is present only when an existing
     * recipe is being edited.
     */
    private val args = CreateRecipeFragmentArgs.fromSavedStateHandle(savedStateHandle).createRecipeArgs

    init {
        // In edit mode the summary page is prefilled at once from the navigation arguments. The
        // full load then clears and replaces the whole storage once it succeeds.
        args.meal?.let {
            createRecipeStorage.summary = CreateRecipeSummaryInputModel(
                name = it.title,
                description = it.summary ?: "",
            )
            showRecipeRequest.refresh(it.itemId)
        }
    }

    /**
     * Routes view actions: pager buttons, the draft dialog answer, and the result returned from
     * the save-choice screen.
     */
    override fun onAction(action: CreateRecipeAction) {
        when (action) {
            is CreateRecipeAction.OnLeftActionClicked -> onLeftActionClicked(action.pageIndex)
            is CreateRecipeAction.RightActionClicked -> onRightActionClicked(action.pageIndex)
            is CreateRecipeAction.SaveDraftDialogResult -> {
                // Declining the draft discards the stored form; accepting keeps it in storage.
                // Either way the screen closes.
                if (!action.shouldSave) {
                    createRecipeStorage.clear()
                }
                postDisposableCommands(CreateRecipeCommand.PopUp)
            }
            is CreateRecipeAction.SaveResultSelected -> {
                val meal = args.meal

                // A non-null meal means edit mode, so the recipe is updated in place; otherwise a
                // new recipe is created with the chosen save type.
                if (meal != null) {
                    updateRecipeRequest.refresh(meal.itemId to createRecipeUpdateModel())
                    // The image removal is a separate request from the update, and no order
                    // between the two is enforced here. A newly picked image takes precedence, so
                    // removal runs only when no replacement exists.
                    if (createRecipeStorage.removeImage && createRecipeStorage.image == null) {
                        removeImage.refresh(meal.itemId)
                    }
                } else {
                    createRecipeRequest.refresh(action.result)
                }
            }
        }
    }

    /**
     * Called back by a page once its Validate command has passed, and moves to the next page
     * index. For example, a validated DETAILS page gives SwipePager(2), which is TIME.
     */
    fun stepPageValidated(step: CreateRecipeStep) {
        when (step) {
            CreateRecipeStep.SUMMARY -> {
                postDisposableCommands(CreateRecipeCommand.SwipePager(1))
            }
            CreateRecipeStep.DETAILS -> {
                postDisposableCommands(CreateRecipeCommand.SwipePager(2))
            }
            CreateRecipeStep.TIME -> {
                postDisposableCommands(CreateRecipeCommand.SwipePager(3))
            }
            CreateRecipeStep.PREP -> {
                // PREP is the last page, so instead of swiping, the save-choice screen opens with
                // the current navigation context. Its answer comes back as SaveResultSelected.
                postDisposableCommands(CreateRecipeCommand.NavigateToSaveFoodOrRecipeFragment(SaveFoodOrRecipeArgs(args.navigationContext, SaveFoodOrRecipeType.RECIPE)))
            }

            else -> { }
        }
    }

    /**
     * Back goes one page left, for example page 2 gives SwipePager(1); on page 0 the draft dialog
     * is shown instead. The result is false in every case.
     */
    fun onBackPressed(currentPage: Int): Boolean {
        if (currentPage > 0) {
            postDisposableCommands(CreateRecipeCommand.SwipePager(currentPage - 1))
        } else {
            // first page
            postDisposableCommands(CreateRecipeCommand.ShowDraftDialog)
        }
        return false
    }

    /**
     * The left button steps one page back. On the first page, edit mode discards the loaded data
     * and closes without asking, while create mode asks whether to keep the draft.
     */
    private fun onLeftActionClicked(pageIndex: Int) {
        // The when below names all four steps with no else branch, so every page index maps to one
        // command.
        val step = CreateRecipeStep.ofIndex(pageIndex)
        val command = when (step) {
            CreateRecipeStep.SUMMARY -> {
                if (args.meal != null) {
                    createRecipeStorage.clear()
                    CreateRecipeCommand.PopUp
                } else CreateRecipeCommand.ShowDraftDialog
            }
            CreateRecipeStep.DETAILS -> {
                CreateRecipeCommand.SwipePager(0)
            }
            CreateRecipeStep.TIME -> {
                CreateRecipeCommand.SwipePager(1)
            }
            CreateRecipeStep.PREP -> {
                CreateRecipeCommand.SwipePager(2)
            }
        }
        postDisposableCommands(command)
    }

    /**
     * The right button never advances directly; it asks the current page to validate, and a pass
     * returns through stepPageValidated.
     */
    private fun onRightActionClicked(pageIndex: Int) {
        val step = CreateRecipeStep.ofIndex(pageIndex)
        val command = when (step) {
            CreateRecipeStep.SUMMARY -> {
                CreateRecipeCommand.ValidateSummary
            }
            CreateRecipeStep.DETAILS -> {
                CreateRecipeCommand.ValidateDetails
            }
            CreateRecipeStep.TIME -> {
                CreateRecipeCommand.ValidateTime
            }
            CreateRecipeStep.PREP -> {
                CreateRecipeCommand.ValidatePrep
            }
        }
        postDisposableCommands(command)
    }

    /**
     * Builds the edit request by hand from storage, while the create path uses the mapper.
     * Ungrouped ingredients and steps become a section with an empty heading placed before the
     * named groups, and empty sections are left out.
     */
    private fun createRecipeUpdateModel() : CreateRecipeRequest {
        // All-zero nutrition used for any ingredient whose own nutri is null.
        val emptyNutri = Nutri(
            calories = 0f,
            totalCarbs = 0f,
            fat = 0f,
            protein = 0f,
            fiber = 0f,
            netCarbs = 0f,
            sugar = 0f
        )
        // Ungrouped ingredients: the amount is sent as text, and the category id prefers the
        // attached category object over the stored categoryId.
        val defaultIngredients = createRecipeStorage.ingredients.map {
            NetworkIngredientRequest(
                name = it.name,
                amount = it.amount.toString(),
                unit = it.unit,
                notes = it.note,
                categoryId = it.category?.id ?: it.categoryId,
                image = it.image,
                mealId = it.itemId,
                nutri = it.nutri ?: emptyNutri,
                isOptional = it.isOptional
            )
        }.let {
            CreateRecipeRequestIngredientHeading(
                heading = "",
                ingredients = it
            )
        }

        // Grouped ingredients keep the group name as the heading. Here categoryId is taken as
        // stored, without consulting category.
        val groupedIngredients = createRecipeStorage.ingredientsGroups.map {
            CreateRecipeRequestIngredientHeading(it.key, it.value.map {
                NetworkIngredientRequest(
                    name = it.name,
                    amount = it.amount.toString(),
                    unit = it.unit,
                    notes = it.note,
                    categoryId = it.categoryId,
                    image = it.image,
                    mealId = it.itemId,
                    nutri = it.nutri ?: emptyNutri,
                    isOptional = it.isOptional
                )
            })
        }.filter {
            // A group left with no ingredients is not sent.
            it.ingredients.isNotEmpty()
        }

        // Only the step text is sent; number, item id and heading are dropped.
        val defaultInstructions = createRecipeStorage.steps.map(AddedStep::step)

        val groupedInstructions = createRecipeStorage.stepsGroups.map {
            CreateRecipeRequestInstructionHeading(it.key, it.value.map(AddedStep::step))
        }.filter {
            it.instructions.isNotEmpty()
        }

        // Example: two ungrouped steps and a "Sauce" group of three give [("", 2 steps), ("Sauce",
        // 3 steps)]. With no ungrouped steps, only the groups are sent.
        val defaultInstructionsActual = if (defaultInstructions.isNotEmpty()) {
            listOf(CreateRecipeRequestInstructionHeading("", defaultInstructions)) + groupedInstructions
        } else groupedInstructions
        // The same rule applies to ingredients: the unnamed section goes first, and only when it
        // has at least one ingredient.
        val defaultIngredientsActual = if (defaultIngredients.ingredients.isNotEmpty()) {
            listOf(defaultIngredients) + groupedIngredients
        } else groupedIngredients
        // Text fields are parsed leniently: servings "abc" becomes 1, and a blank total time
        // becomes 1, while blank prep or cook times are sent as null. The servings unit is fixed
        // to "serving", and the display and origin names both repeat the title.
        return with(createRecipeStorage) {
            CreateRecipeRequest(
                title = summary.name,
                summary = summary.description,
                servings = servings.ofServings.toIntOrNull() ?: 1,
                prepTime = time.prepTime.toIntOrNull(),
                cookTime = time.cookTime.toIntOrNull(),
                totalTime = time.totalTime.toIntOrNull() ?: 1,
                servingSize = servings.servingSize,
                ingredients = defaultIngredientsActual,
                instructions = defaultInstructionsActual,
                mealPreparation = CreateRecipeRequestMealPreparation(
                    prep.breakfastInstructions, prep.lunchInstructions, prep.dinnerInstructions, prep.snackInstructions
                ),
                servingsUnit = "serving",
                displayName = summary.name,
                originName = summary.name,
                storageInstructions = null,
                disablePopup = true,
                nutri = nutri ?: Nutri(0f,0f,0f,0f,0f,0f,0f)
            )
        }
    }

    /**
     * Handles the create result. Success clears storage and either finishes or starts the
     * follow-up request matching the save choice.
     */
    private fun observeCreateRecipeRequest(createRecipeRequest: FetchState<Pair<SaveFoodOrRecipeResult, NetworkRecipeDetailsResponse>>) {
        when (createRecipeRequest) {
            is FetchState.Progress -> postDisposableCommands(
                CreateRecipeCommand.SetProgress(true),
            )
            is FetchState.Success -> {
                val (saveType, networkResponse) = createRecipeRequest.result
                // Storage is cleared before branching, so the draft is gone even if a follow-up
                // request fails later.
                createRecipeStorage.clear()
                when (saveType) {
                    SaveFoodOrRecipeResult.SAVE -> {
                        // The snackbar names the recipe using the title returned by the server.
                        val snackBarMessage = RString.res(R.string.recipe_saved_arg, networkResponse.data.title)
                        postDisposableCommands(
                            CreateRecipeCommand.SetProgress(false),
                            CreateRecipeCommand.ShowSnackbar(snackBarMessage),
                            CreateRecipeCommand.SaveFragmentResult,
                            CreateRecipeCommand.PopUp
                        )
                    }
                    // Progress is not switched off here. The follow-up request's own Progress and
                    // Success states keep the spinner on until the meal plan item is created.
                    SaveFoodOrRecipeResult.SAVE_AND_ADD_TO_MEAL_PLAN -> {
                        postDisposableCommands(
                            CreateRecipeCommand.SaveFragmentResult,
                        )

                        // This branch relies on the navigation context being a MealPlan one. The
                        // body combines it with the created recipe, the selected plan type and the
                        // optional variant id.
                        val navigationContext = args.navigationContext as NavigationContext.MealPlan
                        createMealPlanItemRequest.refresh(
                            CreateMealBody.create(
                                navigationContext,
                                networkResponse,
                                selectedPlanTypeStorage.selectedPlanType,
                                networkResponse.data.mealVariants?.variantId
                            )
                        )
                    }

                    // The same pattern applies to the macro tracker: the fragment result is saved
                    // first, and the spinner stays on until the follow-up observer ends it.
                    SaveFoodOrRecipeResult.SAVE_AND_ADD_TO_MACRO_TRACKER -> {
                        postDisposableCommands(
                            CreateRecipeCommand.SaveFragmentResult
                        )

                        // Day and meal type come from the macro tracker navigation context, with
                        // the meal type name sent in lowercase. The plan type is sent as its query
                        // parameter.
                        createMacroTrackerItemRequest.refresh(
                            NetworkCreateMacroTrackerItemBody(
                                recipeId = networkResponse.data.id,
                                day = (args.navigationContext as NavigationContext.MacroTracker).day,
                                mealType = (args.navigationContext as NavigationContext.MacroTracker).mealType.name.lowercase(),
                                mealPlanType = selectedPlanTypeStorage.selectedPlanType.queryParameter,
                                mealVariantId = networkResponse.data.mealVariants?.variantId
                            )
                        )

                    }

                    else -> Unit
                }

            }
            is FetchState.Error -> {
                // On failure the storage is kept, so the user can retry the save without
                // re-entering anything.
                val errorMessage = ErrorMessageResolver.resolve(createRecipeRequest.cause)
                postDisposableCommands(
                    CreateRecipeCommand.SetProgress(false),
                    CreateRecipeCommand.ShowErrorSnackbar(errorMessage)
                )
            }
        }
    }

    /**
     * Handles adding the new recipe to the meal plan, and on success passes the resulting updates
     * back before popping to the meal plan.
     */
    private fun observeCreateMealPlanItemRequest(mealPlanRequest: FetchState<NetworkMealPlan>) {

        when (mealPlanRequest) {
            is FetchState.Progress -> postDisposableCommands(
                CreateRecipeCommand.SetProgress(true),
            )
            is FetchState.Success -> {
                // The cast expects the body passed to refresh to be available again as
                // initialData; it is combined with the returned plan into the updates.
                val updates = MealPlanUpdates.create(
                    mealPlan = mealPlanRequest.result,
                    args = mealPlanRequest.initialData as CreateMealBody
                )
                postDisposableCommands(
                    CreateRecipeCommand.SetProgress(false),
                    CreateRecipeCommand.SaveUpdatedMealPlan(updates),
                    CreateRecipeCommand.PopUpToMealPlan
                )
            }
            is FetchState.Error -> {
                val errorMessage = ErrorMessageResolver.resolve(mealPlanRequest.cause)
                postDisposableCommands(
                    CreateRecipeCommand.SetProgress(false),
                    CreateRecipeCommand.ShowErrorSnackbar(errorMessage)
                )
            }
        }
    }

    /**
     * Handles adding the new recipe to the macro tracker.
     */
    private fun observeCreateMacroTrackerItemRequest(mealPlanRequest: FetchState<NetworkMacroTrackerResponse>) {
        when (mealPlanRequest) {
            is FetchState.Progress -> postDisposableCommands(
                CreateRecipeCommand.SetProgress(true),
            )
            is FetchState.Success -> {
                // The helper call runs in viewModelScope. The navigation commands below are posted
                // straight away, without waiting for it to finish.
                viewModelScope.launch {
                    macroTrackerHelper.macroTrackerItemHasBeenAdded(mealPlanRequest.result)
                }
                postDisposableCommands(
                    CreateRecipeCommand.SetProgress(false),
                    CreateRecipeCommand.PopUpToMacroTracker
                )
            }
            is FetchState.Error -> {
                val errorMessage = ErrorMessageResolver.resolve(mealPlanRequest.cause)
                postDisposableCommands(
                    CreateRecipeCommand.SetProgress(false),
                    CreateRecipeCommand.ShowErrorSnackbar(errorMessage)
                )
            }
        }
    }

    /**
     * Fills the storage from the loaded recipe in edit mode, then asks the view to build the pager
     * from it.
     */
    private fun observeShowRecipe(state: FetchState<NetworkRecipeResponse>) {
        when (state) {
            is FetchState.Progress -> postDisposableCommands(
                CreateRecipeCommand.SetProgress(true)
            )
            is FetchState.Success -> {
                // Clearing first removes any leftover draft and the summary prefilled in init, so
                // only server data remains.
                createRecipeStorage.clear()
                val recipeDetails = state.result.data

                // Servings are converted to a whole number and back to text for the form. A
                // missing serving size becomes an empty string.
                createRecipeStorage.servings = CreateRecipeDetailsInputModel(
                    recipeDetails.servings.toInt().toString(),
                    servingSize = recipeDetails.servingSize ?: ""
                )
                createRecipeStorage.summary = CreateRecipeSummaryInputModel(
                    name = recipeDetails.title,
                    description = recipeDetails.summary ?: ""
                )
                // The image URL is kept only if it is present and does not contain the placeholder
                // marker. A null image gives null, because null?.contains is not false.
                createRecipeStorage.imageUrl = recipeDetails.image.takeIf {
                    it?.contains(PLACEHOLDER_IMAGE) == false
                }

                // Ingredients are kept as one flat list when none has a group title; otherwise all
                // of them go into ingredientsGroups.
                val ingredients = UiIngredient.fromRecipeIngredient(recipeDetails.ingredients ?: listOf(), true)
                if (ingredients.all { it.groupTitle.isNullOrBlank() }) {
                    createRecipeStorage.ingredients = ingredients
                } else {
                    // ingredients without a group title are collected under the empty heading
                    createRecipeStorage.ingredientsGroups = ingredients
                        .fold(mutableMapOf<String, List<UiIngredient>>()) { acc, it ->
                            if (it.groupTitle.isNullOrBlank()) {
                                // Example: A (no title), B ("Sauce") and C (blank) give {"": [A,
                                // C], "Sauce": [B]}. Blank titles are rewritten to "" on the copy,
                                // and mutableMapOf keeps groups in the order they first appear.
                                acc[""] = acc[""].orEmpty() + listOf(it.copy(groupTitle = ""))
                            } else {
                                acc[it.groupTitle!!] = acc[it.groupTitle].orEmpty() + listOf(it)
                            }

                            acc
                        }
                }

                // Missing times become empty strings in the form. On save, createRecipeUpdateModel
                // parses them back to numbers or to its defaults.
                createRecipeStorage.time = CreateRecipeTimeInputModel(
                    recipeDetails.prepTime?.toString().orEmpty(),
                    recipeDetails.cookTime?.toString().orEmpty(),
                    recipeDetails.totalTime?.toString().orEmpty()
                )

                // Missing meal prep descriptions become empty strings.
                createRecipeStorage.prep = CreateRecipePrepInputModel(
                    recipeDetails.mealPrep?.breakfastDescription.orEmpty(),
                    recipeDetails.mealPrep?.lunchDescription.orEmpty(),
                    recipeDetails.mealPrep?.dinnerDescription.orEmpty(),
                    recipeDetails.mealPrep?.snackDescription.orEmpty()
                )
                val instructions = recipeDetails.instructions ?: listOf()

                if (instructions.all { it.heading.isNullOrBlank() }) {
                    // Step number and item id both come from the server ordering, and the HTML
                    // content is turned into plain text. Only the final step in the list is marked
                    // with withAddButton.
                    createRecipeStorage.steps = instructions.mapIndexed { index, it ->
                        AddedStep(
                            number = it.ordering,
                            itemId = it.ordering.toLong(),
                            step = HtmlParser.fromHtml(it.content, false).content,
                            heading = it.heading,
                            withAddButton = index == instructions.lastIndex
                        )
                    }
                } else {
                    // Headings are already made non-null above, so untitled steps collect under
                    // "". Only the last step of the whole list, not of each group, is marked with
                    // withAddButton.
                    createRecipeStorage.stepsGroups = instructions
                        .mapIndexed { index, it ->
                            AddedStep(
                                number = it.ordering,
                                itemId = it.ordering.toLong(),
                                step = HtmlParser.fromHtml(it.content, false).content,
                                heading = it.heading.orEmpty(),
                                withAddButton = index == instructions.lastIndex,

                                )
                        }
                        .fold(mutableMapOf<String, List<AddedStep>>()) { acc, it ->
                            acc[it.heading ?: ""] = acc[it.heading].orEmpty() + listOf(it)
                            // Like the ingredient fold, insertion order keeps step groups in the
                            // order they first appear in the server list.
                            acc
                        }
                }


                // The pager is set up only after every page's data is in storage, so pages read
                // complete values when created.
                postDisposableCommands(
                    CreateRecipeCommand.SetProgress(false),
                    CreateRecipeCommand.SetupViewPager
                )
            }
            is FetchState.Error -> {
                val errorMessage = ErrorMessageResolver.resolve(state.cause)
                postDisposableCommands(
                    CreateRecipeCommand.SetProgress(false),
                    CreateRecipeCommand.ShowErrorSnackbar(errorMessage)
                )
            }
        }
    }

    /**
     * Handles the edit result. Success clears the storage, saves the fragment result and closes;
     * failure keeps the form for another try.
     */
    private fun observeEditCustomRecipe(state: FetchState<Unit>) {
        when (state) {
            is FetchState.Progress -> postDisposableCommands(
                CreateRecipeCommand.SetProgress(true),
            )
            is FetchState.Success -> {
                createRecipeStorage.clear()
                postDisposableCommands(
                    CreateRecipeCommand.SaveFragmentResult,
                    CreateRecipeCommand.SetProgress(false),
                    CreateRecipeCommand.PopUp
                )
            }
            is FetchState.Error -> {
                postDisposableCommands(
                    CreateRecipeCommand.SetProgress(false),
                    CreateRecipeCommand.ShowErrorSnackbar(ErrorMessageResolver.resolve(state.cause))
                )
            }
        }
    }

    companion object {
        /**
         * Substring that marks a server image URL as a placeholder rather than a real recipe
         * photo.
         */
        private const val PLACEHOLDER_IMAGE = "placeholder-"
    }
}

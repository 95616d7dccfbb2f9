/*
 * Shows a recipe page in a WebView and connects it to a view model through actions and commands.
 * User input from the toolbar, the favourite icon, the add-recipe buttons, page loads and a
 * JavaScript print hook is posted as RecipeDetailsWebViewAction values. The view model's
 * RecipeDetailsWebViewCommand values come back through renderCommand, which turns each one into
 * navigation, a UI change or a call on one of two activity-level view models. onFirstLaunch
 * configures the toolbar, buttons, WebView and listeners before it posts OnScreenStarted, so any
 * page loaded in response already reports back through those listeners.
 */
package com.velrodor.feature.recipedetailswebview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.extension.updateMargin
import com.velrodor.base.ui.components.OnFragmentInteractionListener
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.util.IntentSource
import com.velrodor.base.util.WhatsNewDescriptionSpannable
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.databinding.FragmentRecipeDetailsWebViewBinding
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import com.velrodor.feature.recipedetailswebview.interaction.RecipeDetailsWebViewAction
import com.velrodor.feature.recipedetailswebview.interaction.RecipeDetailsWebViewCommand
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.recipenote.model.RecipeNoteArgs
import kotlinx.coroutines.launch

/**
 * The class adds no back-press logic of its own. Back, the toolbar's left icon and WebView history
 * are all resolved by the view model, which answers with NavigateBack or a pop command.
 */
class RecipeDetailsWebViewFragment :
    InteractionFragment<FragmentRecipeDetailsWebViewBinding, RecipeDetailsWebViewCommand, RecipeDetailsWebViewAction, RecipeDetailsWebViewViewModel>(),
    OnFragmentInteractionListener {

    override val viewModel: RecipeDetailsWebViewViewModel by viewModel<RecipeDetailsWebViewViewModel>()
    /**
     * Obtained through activityViewModel rather than viewModel. This fragment only forwards
     * favourite add and remove requests to it.
     */
    private val saveRecipeActivityViewModel: SaveRecipeActivityViewModel by activityViewModel<SaveRecipeActivityViewModel>()
    /**
     * Receives meal-plan updates forwarded from the SaveMealPlanUpdates command.
     */
    private val mealPlanViewModel: MealPlanActivityViewModel by activityViewModel<MealPlanActivityViewModel>()

    /**
     * Lazy, so requireArguments runs on first access. Any use before arguments are attached throws
     * IllegalStateException.
     */
    private val args: RecipeDetailsWebViewArgs by lazy { RecipeDetailsWebViewFragmentArgs.fromBundle(requireArguments()).recipeDetailsWebViewArgs }

    /**
     * Empty until onFirstLaunch resolves the string resource. The page-loaded listener reads it
     * whenever a recipe URL finishes loading.
     */
    private var recipeDetailsTitle = ""

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentRecipeDetailsWebViewBinding.inflate(inflater, parent, attachToParent)

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        recipeDetailsTitle = getString(R.string.recipe_details)
        setupToolbar()
        setupAddRecipeTo()
        setupWebView()
        setupListeners()
        showSnackBarPromotionActivated()
        // Posted last, after every listener and button callback is wired, so the view model's
        // first commands find the UI ready.
        postAction(RecipeDetailsWebViewAction.OnScreenStarted(args))
    }

    /**
     * Each command maps to exactly one UI step. LoadContent tags the load with
     * IntentSource.RECIPE_WEB_VIEW, the same source passed to setupWebViewClient. The two pop
     * commands use inclusive = false, so the target destination stays on top of the back stack.
     */
    override fun renderCommand(command: RecipeDetailsWebViewCommand) {
        when (command) {
            is RecipeDetailsWebViewCommand.NavigateBack -> navigateBack()
            is RecipeDetailsWebViewCommand.LoadContent -> binding.run { webView.loadUrl(command.link, IntentSource.RECIPE_WEB_VIEW) }
            is RecipeDetailsWebViewCommand.ChangeProgressViewVisibility -> binding.progressView.setVisible(
                command.isVisible
            )
            is RecipeDetailsWebViewCommand.NavigateToAddMealFragment -> navigateToAddMealFragment(
                addMealArgs = command.args
            )
            is RecipeDetailsWebViewCommand.NavigateToMealPlanFragment -> navigateToMealPlanFragment()
            is RecipeDetailsWebViewCommand.NavigateToChooseSubscriptionFragment -> navigateToChooseSubscriptionFragment(
                plusPageIsVisible = command.plusPageIsVisible
            )
            is RecipeDetailsWebViewCommand.SetupGoAddFreeButton -> binding.goAddFree.isVisible =
                command.isVisible
            is RecipeDetailsWebViewCommand.SetupActionIcons -> setupActionIcons(
                recipeIsFavorite = command.recipeIsFavorite,
                saveRecipeInProgress = command.saveRecipeInProgress,
                iconsAreVisible = command.iconsAreVisible
            )
            is RecipeDetailsWebViewCommand.AddRecipeToFavourites -> saveRecipeActivityViewModel.addRecipeToFavorites.refresh(
                input = command.args
            )
            is RecipeDetailsWebViewCommand.RemoveRecipeFromFavourites -> saveRecipeActivityViewModel.removeRecipesFromFavourites.refresh(
                input = command.args
            )
            is RecipeDetailsWebViewCommand.PopToMealPlan -> findNavController().popBackStack(
                R.id.mealPlanFragment,
                false
            )
            is RecipeDetailsWebViewCommand.SaveMealPlanUpdates -> mealPlanViewModel.sendMealPlanUpdates(
                command.updates
            )
            is RecipeDetailsWebViewCommand.ShowErrorSnackbar -> errorHandler.makeError(command.message)
            is RecipeDetailsWebViewCommand.ShowPopupToolbarMenu -> binding.toolbar.openRightActionIconPopupMenu(
                R.menu.recipe_details_toolbar_menu
            )
            is RecipeDetailsWebViewCommand.NavigateToRecipeNoteFragment -> navigateToRecipeNoteFragment(
                args = command.args
            )
            is RecipeDetailsWebViewCommand.LaunchIntent -> startActivity(command.intent)
            is RecipeDetailsWebViewCommand.PopUpToMacroTracker -> findNavController().popBackStack(
                R.id.macroTrackerFragment,
                false
            )
            is RecipeDetailsWebViewCommand.PopUpToAddOrEditGroup -> popUpToAddOrEditGroup(
                meal = command.meal
            )
        }
    }

    /**
     * Stops any page still loading so it cannot raise more page events. The decision of where back
     * leads is then left to the view model via OnBackClicked.
     */
    override fun backPressed(): Boolean {
        binding.webView.stopLoading()
        postAction(RecipeDetailsWebViewAction.OnBackClicked)
        return false
    }

    private fun showSnackBarPromotionActivated() {
        // The cookbook-unlocked snackbar is shown only when the arguments request it, once during
        // first launch.
        if (args.shouldShowSnackbarPromotion) {
            WhatsNewDescriptionSpannable.showSnackbarCookbookUnlocked(
                context = requireContext(),
                view = requireView(),
                userDataStorage = userDataStorage
            )
        }
    }

    /**
     * WebView history is consumed first, and the fragment itself is left only when the WebView
     * cannot go back. For example, after following two links inside the page, two back steps
     * return through those pages and a third navigates up.
     */
    private fun navigateBack() {
        binding.webView.apply {
            when {
                canGoBack() -> goBack()
                else -> findNavController().navigateUp()
            }
        }
    }

    /**
     * A single iconsAreVisible flag drives the more icon, the favourite icon and the add-recipe-to
     * panel together, so they always appear or hide as a group.
     */
    private fun setupActionIcons(
        recipeIsFavorite: Boolean,
        saveRecipeInProgress: Boolean,
        iconsAreVisible: Boolean
    ) {
        setupMoreIcon(iconsAreVisible)
        setupFavoriteIcon(recipeIsFavorite, saveRecipeInProgress, iconsAreVisible)
        changeAddRecipeToVisibility(iconsAreVisible)
    }

    private fun changeAddRecipeToVisibility(isVisible: Boolean) {
        binding.addRecipeTo.isVisible = isVisible
    }

    /**
     * The group context takes precedence over navigationContext. In that context only the
     * macro-tracker button is shown, relabelled as add to group and posting
     * OnAddToMealGroupClicked. No meal-plan callback is set there. A later SetupActionIcons
     * command can still hide the whole panel.
     */
    private fun setupAddRecipeTo() {
        binding.addRecipeTo.apply {
            if (args.isAddOrEditGroupContext) {
                addToMyMacroTrackerIsVisible = true
                addToMyMealPlanIsVisible = false
                binding.addRecipeTo.isVisible = true
                onAddToMyMacroTrackerClicked = {
                    postAction(RecipeDetailsWebViewAction.OnAddToMealGroupClicked)
                }
                changeTextButtonAddToMacroTracker(getString(R.string.add_to_group))
            } else {
                // MacroTracker shows only the tracker button, MealPlan shows only the meal-plan
                // button, and Recipes shows both.
                when (args.navigationContext) {
                    is NavigationContext.MacroTracker -> {
                        addToMyMacroTrackerIsVisible = true
                        addToMyMealPlanIsVisible = false
                    }
                    is NavigationContext.MealPlan -> {
                        addToMyMacroTrackerIsVisible = false
                        addToMyMealPlanIsVisible = true
                    }
                    is NavigationContext.Recipes -> {
                        addToMyMacroTrackerIsVisible = true
                        addToMyMealPlanIsVisible = true
                    }
                }
                binding.addRecipeTo.isVisible = true
                onAddToMyMacroTrackerClicked = {
                    postAction(RecipeDetailsWebViewAction.OnAddToMyMacroTrackerClicked)
                }
                onAddToMyMealPlanClicked = {
                    postAction(RecipeDetailsWebViewAction.OnAddToMyMealPlanClicked)
                }
            }
        }
    }

    private fun setupFavoriteIcon(
        recipeIsFavorite: Boolean,
        saveRecipeInProgress: Boolean,
        iconsAreVisible: Boolean
    ) {
        binding.favoriteIcon.apply {
            updateMargin(
                right = getDimenPixel(
                    if (this@RecipeDetailsWebViewFragment.isVisible) R.dimen.margin_76
                    else R.dimen.margin_36
                )
            )
            // Visibility, favourite state and progress are copied straight from the
            // SetupActionIcons command, so the icon mirrors view model state on every render.
            isVisible = iconsAreVisible
            isFavourite = recipeIsFavorite
            inProgress = saveRecipeInProgress
            setOnClickListener = {
                postAction(RecipeDetailsWebViewAction.OnFavouriteIconClicked)
            }
        }
    }

    private fun setupMoreIcon(isVisible: Boolean) {
        binding.toolbar.rightIconIsVisible = isVisible
    }

    private fun setupListeners() {
        binding.webView.apply {
            // The toolbar title depends on the loaded URL. A URL containing RECIPES_URL, such as
            // one ending in /recipes/pasta, shows the fixed recipe-details title. Any other page,
            // or a null URL, shows the page's own title. OnPageLoaded is posted after the title is
            // set.
            setOnPageLoadedListener { page ->
                binding.toolbar.title =
                    page.url?.let { if (it.contains(RECIPES_URL)) recipeDetailsTitle else page.title }
                        ?: page.title
                postAction(RecipeDetailsWebViewAction.OnPageLoaded)
            }
            // Each link change is reported, so the view model can track the page currently shown.
            setOnPageChangedListener { link -> postAction(RecipeDetailsWebViewAction.OnPageChanged(link)) }
        }
        binding.goAddFree.setOnClickListener {
            postAction(RecipeDetailsWebViewAction.GoAddFreeClicked)
        }
        binding.favoriteIcon.setOnClickListener {
            postAction(RecipeDetailsWebViewAction.OnFavouriteIconClicked)
        }
    }

    @SuppressLint("JavascriptInterface")
    private fun setupWebView() {
        binding.webView.apply {
            // JavaScript is enabled after the client is set up because the print interface below
            // is only reachable from page scripts.
            setupWebViewClient(loadWYContentInApp = true, intentSource = IntentSource.RECIPE_WEB_VIEW)
            settings.javaScriptEnabled = true
            // Lets the loaded page trigger Android printing of the current web content
            addJavascriptInterface(object {
                @JavascriptInterface
                fun print() {
                    // JavaScript interface methods are called on a WebView background thread.
                    // Launching in the view lifecycle scope moves the print job onto the main
                    // thread, where the WebView must be used, and ties the job to the fragment's
                    // view.
                    viewLifecycleOwner.lifecycleScope.launch { createWebPrintJob(binding.webView) }
                }
            }, PRINT_INTERFACE_NAME)
        }
    }

    private fun createWebPrintJob(webView: WebView) {
        // Returns without printing if the fragment has no activity or the print service cannot be
        // cast to PrintManager.
        val printManager = activity?.getSystemService(Context.PRINT_SERVICE) as? PrintManager ?: return
        // The job name is the app name followed by " Document". It is used both for the adapter
        // and for the job itself.
        val jobName = "${getString(R.string.app_name)} Document"
        val printAdapter = webView.createPrintDocumentAdapter(jobName)
        // Default attributes are passed, so the system print dialog decides paper size and layout.
        printManager.print(jobName, printAdapter, PrintAttributes.Builder().build())
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            // The right icon starts hidden and appears only when a SetupActionIcons command makes
            // the icons visible.
            rightIconIsVisible = false
            // Mirrors backPressed: loading stops first, then the view model decides where back
            // leads.
            onLeftIconClick = {
                binding.webView.stopLoading()
                postAction(RecipeDetailsWebViewAction.OnBackClicked)
            }
            onRightIconClick = { postAction(RecipeDetailsWebViewAction.OnMoreIconClicked) }
            // Passes the WebView's current URL, which can be null before any page has loaded.
            onRightSecondIconClick = { postAction(RecipeDetailsWebViewAction.OnShareIconClicked(url = binding.webView.url)) }
            // The selected item id is forwarded unchanged, so the view model maps ids from
            // recipe_details_toolbar_menu.
            onRightSecondIconPopupMenuItemClicked = {
                postAction(
                    RecipeDetailsWebViewAction.OnPopupMenuItemClicked(
                        itemId = it
                    )
                )
            }
        }
    }

    override fun hasBottomNavigation() = false

    /**
     * The result is set on the activity's fragment manager before the pop. A listener registered
     * there under RESULT_KEY then receives the meal under ARGS_KEY when the add-or-edit-group
     * screen is shown again.
     */
    private fun popUpToAddOrEditGroup(meal: MealToAddOrEdit) {
        requireActivity().supportFragmentManager.setFragmentResult(
            RESULT_KEY, bundleOf(ARGS_KEY to meal)
        )
        findNavController().popBackStack(R.id.addOrEditGroupFragment, false)
    }

    private fun navigateToMealPlanFragment() {
        val directions = RecipeDetailsWebViewFragmentDirections.actionRecipeDetailsWebViewFragmentToMealPlanFragment()
        findNavController().safeNavigate(directions)
    }

    private fun navigateToAddMealFragment(addMealArgs: AddMealArgs) {
        val directions = RecipeDetailsWebViewFragmentDirections.actionRecipeDetailsWebViewFragmentToAddMealFragment(
            addMealArgs = addMealArgs
        )
        findNavController().safeNavigate(directions)
    }

    private fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) {
        // The fixed string identifies this screen as the source of the subscription flow.
        val directions = RecipeDetailsWebViewFragmentDirections.actionGlobalChooseSubscriptionFragment(
            plusPageIsVisible,
            "recipe_details_web_view"
        )
        findNavController().safeNavigate(directions)
    }

    private fun navigateToRecipeNoteFragment(args: RecipeNoteArgs) {
        val directions = RecipeDetailsWebViewFragmentDirections.actionRecipeDetailsWebViewFragmentToRecipeNoteFragment(
            recipeNoteArgs = args
        )
        findNavController().safeNavigate(directions)
    }

    override fun onDestroy() {
        // The WebView is cleared before the base class runs its own destroy logic.
        binding.webView.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * Matched as a plain substring of the loaded URL, so any URL containing it counts as a
         * recipe page.
         */
        private const val RECIPES_URL = "cookingsite.example/recipes/"

        /**
         * Public so the receiver of the fragment result can read the meal from the bundle with the
         * same key.
         */
        const val ARGS_KEY = "RecipeDetailsWebViewFragment_ARGS"
        const val RESULT_KEY = "RecipeDetailsWebViewFragment_RESULT"

        /**
         * Scripts on the loaded page reach print() through this global name.
         */
        private const val PRINT_INTERFACE_NAME = "AndroidWebView"
    }
}

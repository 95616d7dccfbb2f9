/*
 * Drives the grocery list screen by keeping one local list of network grocery items, rebuilding
 * display items from it, and posting render commands to the view. User actions come in through
 * onAction and change that list optimistically before the matching repository request runs. Each
 * request's result callback then confirms the change or undoes it. The in-flight id set and the
 * pending-removal list are shared by the request callbacks and the one-second restore timer, so
 * they stay consistent only when those callbacks run in the order the code expects. Week
 * navigation, plan type, preloaded data and tutorial bubbles all end in refetching or re-rendering
 * the same list.
 */
package com.velrodor.feature.grocerylist

import androidx.lifecycle.viewModelScope
import com.bugfender.sdk.Bugfender
import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.grocerylist.NetworkGroceryItem
import com.velrodor.base.datasource.model.grocerylist.NetworkGroceryList
import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.preferences.BubbleTutorialStorage
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.GroceryListRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.datasource.repository.exception.NetworkException
import com.velrodor.base.extension.getDaysForWeekOfWeekYear
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.product.BaseProductItem
import com.velrodor.base.ui.delegates.productheader.UiProductHeader
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.IntentSource
import com.velrodor.base.util.date.DateFormatter
import com.velrodor.base.util.preload.PreloadHelper
import com.velrodor.base.util.preload.PreloadState
import com.velrodor.feature.downloadpdf.model.DownloadPdfArgs
import com.velrodor.feature.grocerylist.interaction.GroceryListAction
import com.velrodor.feature.grocerylist.interaction.GroceryListCommand
import com.velrodor.feature.grocerylist.model.ChangeSelectedDateType
import com.velrodor.feature.grocerylist.model.UpdateProductBody
import com.velrodor.feature.grocerylist.model.UpdateProductRequestArgs
import com.velrodor.feature.mealplan.model.MealPlanRequest
import com.velrodor.feature.mealplan.model.PlanType
import com.velrodor.feature.productcategory.model.ProductCategoryArgs
import com.velrodor.feature.productcategory.model.ProductCategoryResult
import com.velrodor.feature.search_ingredients.model.SearchIngredientsArgs
import com.velrodor.feature.tutorial.BubbleTutorial
import com.velrodor.feature.userdata.UserSubscriptionPlan
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class GroceryListViewModel(
    private val groceryListRepository: GroceryListRepository,
    val planTypeStorage: SelectedPlanTypeStorage,
    private val groceryListDelegateManager: GroceryListDelegateManager,
    private val dateFormatter: DateFormatter,
    private val groceryListHelper: GroceryListHelper,
    private val intentFactory: IntentFactory,
    private val bubbleTutorialStorage: BubbleTutorialStorage,
    val preloadHelper: PreloadHelper,
    private val userDataStorage: UserDataStorage,
    userRepository: UserRepository,
    mealPlanRepository: MealPlanRepository,
) : InteractionViewModel<GroceryListCommand, GroceryListAction>() {

    /**
     * Holds the display items built by createDelegates; reading it before the first
     * createDelegates call throws, and positions from the view index into it.
     */
    lateinit var items: List<BaseDelegateItem>

    /**
     * Fetches the list for the stored date and plan type, both read when refresh runs, so those
     * values must be stored before refresh is called.
     */
    private val groceryListRequest = sources.single {
        groceryListRepository.getGroceryList(
            planTypeStorage.selectedDate,
            planTypeStorage.selectedPlanType.queryParameter,
        )
    }.apply { observe(this, ::observeGroceryListRequest) }

    private var editModeIsActive = false

    /**
     * Applies the new purchased value and marks the id as in flight, then re-renders before the
     * repository call, so the view changes at once; observeUpdateProductRequest later confirms or
     * reverses the change.
     */
    private val updateProductRequest = sources.singleWithArg { it: UpdateProductRequestArgs ->
        updateProductsId.add(it.productId)
        networkGroceryItems = networkGroceryItems.map { item ->
            if (item.id == it.productId) item.copy(purchased = it.updateProductBody.purchased) else item
        }.toMutableList()
        createDelegates()
        postDisposableCommands(GroceryListCommand.RenderDelegates(items, editModeIsActive))
        groceryListRepository.updateProduct(it.productType, it.productId, it.updateProductBody)
    }.apply { observe(this, ::observeUpdateProductRequest) }

    /**
     * Result goes to observeRemoveProductRequest, which reads the removed item back from
     * initialData.
     */
    private val removeProductRequest = sources.singleWithArg { it: NetworkGroceryItem ->
        groceryListRepository.removeProduct(it.type, it.id)
    }.apply { observe(this, ::observeRemoveProductRequest) }

    private val userDataRequest = sources.single {
        userRepository.getUserData()
    }.apply { observe(this, ::observeUserData) }

    /**
     * Requests the meal plan for the stored date and plan type; it has no observer in this class.
     */
    private val mealPlanSaveTypeRequest = sources.single {
        mealPlanRepository.getMealPlan(MealPlanRequest(planTypeStorage.selectedDate, planTypeStorage.selectedPlanType.queryParameter))
    }

    /**
     * Read from storage on each access, not cached.
     */
    val userLevel: UserSubscriptionPlan get() = userDataStorage.subscriptionPlan

    /**
     * Local source of truth; every render is rebuilt from this list, and a full fetch, a
     * list-helper emission or an update response replaces it whole.
     */
    private var networkGroceryItems = mutableListOf<NetworkGroceryItem>()
    /**
     * Ids of items with a request in flight; it is passed to the delegate manager on each build
     * and removed again when the matching request answers.
     */
    private val updateProductsId = mutableListOf<Long>()

    /**
     * Items removed locally whose delete request has not answered yet; the restore timer and the
     * remove callback both check it.
     */
    private val productsThatAreRemoved = mutableListOf<NetworkGroceryItem>()

    /**
     * The order sets priority: resolveBubble shows the first bubble in this list that storage
     * still allows, so ADD_GROCERY_ITEM wins when both are allowed.
     */
    private val availableBubbles =
        listOf(BubbleTutorial.ADD_GROCERY_ITEM, BubbleTutorial.DOWNLOAD_PDF_OR_EMAIL_GROCERY_LIST)

    init {
        // User data sets the stored plan type from the server value.
        userDataRequest.refresh()
        observeGroceryListChanges()
    }

    override fun onAction(action: GroceryListAction) {
        with(action) {
            when (this) {
                is GroceryListAction.OnScreenStarted -> {
                    // The header goes first: the view keeps only the last commands posted before it
                    // starts, and preloaded data renders the list at once.
                    val currentDate = DateTime.parse(planTypeStorage.selectedDate)
                    setupWeekHeaderTitle(currentDate)
                    getPreloadedOrNewData()
                }

                is GroceryListAction.OnRightSwipe -> updateProduct(itemPosition)
                is GroceryListAction.OnLeftSwipe -> onLeftSwiped(itemPosition)
                // Unlike refreshData, this also clears the in-flight and pending-removal tracking
                // before fetching.
                GroceryListAction.OnRefreshSwiped -> refreshGroceryList()
                is GroceryListAction.OnPreviousWeekIconClicked -> changeSelectedDate(ChangeSelectedDateType.MINUS_WEEK)
                is GroceryListAction.OnNextWeekIconClicked -> changeSelectedDate(ChangeSelectedDateType.ADD_WEEK)
                is GroceryListAction.OnMealPlanTypeChanged -> {
                    // The switch state picks the plan type, which is stored before both requests
                    // so they read the new value.
                    planTypeStorage.selectedPlanType = PlanType.ofSwitchCheck(checked = checked)
                    mealPlanSaveTypeRequest.refresh()
                    refreshGroceryList()
                }

                is GroceryListAction.OnProductCheckedOrUnchecked -> updateProduct(items.indexOf(item))
                is GroceryListAction.OnProductBuyOptionClicked -> url?.let {
                    val intent = intentFactory.createBrowserIntent(it, IntentSource.GROCERY_LIST)
                    postDisposableCommands(GroceryListCommand.LaunchIntent(intent))
                }

                is GroceryListAction.OnWhatIsItForOptionClicked -> recipes?.let {
                    postDisposableCommands(GroceryListCommand.ShowDialogWithIngredients(it))
                }

                is GroceryListAction.OnRightToolbarIconClicked -> {
                    // In edit mode the same icon leaves edit mode; otherwise it opens the menu.
                    if (editModeIsActive) saveEditedProducts()
                    else postDisposableCommands(GroceryListCommand.ShowPopupToolbarMenu)
                }

                GroceryListAction.OnRightSecondToolbarIconClicked -> changeEditMode(true)
                GroceryListAction.OnLeftToolbarIconClicked -> changeEditMode(false)
                is GroceryListAction.OnProductDeleteIconClicked -> removeProduct(item)
                is GroceryListAction.OnSelectCategoryIconClicked -> {
                    val args = createProductCategoryArgs(item)
                    postDisposableCommands(GroceryListCommand.NavigateToProductCategoryFragment(args))
                }

                is GroceryListAction.OnCategoryChanged -> changeCategory(changedProductCategory)
                is GroceryListAction.OnProductAdded -> addProductToNetworkProducts(networkGroceryItem)

                is GroceryListAction.RemoveTheLastAddedProduct -> {
                    // Removes by equality, so only an item equal to the one added earlier is
                    // dropped.
                    networkGroceryItems.remove(networkGroceryItem)
                    createDelegates()
                    postDisposableCommands(GroceryListCommand.RenderDelegates(items, editModeIsActive))
                }

                GroceryListAction.OnSendToEmailClicked -> postDisposableCommands(GroceryListCommand.NavigateToSendEmail)
                GroceryListAction.OnDownloadPdfClicked -> {
                    val args = DownloadPdfArgs.GroceryListContext
                    postDisposableCommands(GroceryListCommand.NavigateToDownloadPdf(args))
                }

                is GroceryListAction.OnBubbleDismissed -> resolveBubble(bubble)
                GroceryListAction.OnAddProductClicked -> {
                    val args = SearchIngredientsArgs.GroceryListContext
                    postDisposableCommands(GroceryListCommand.NavigateToSearchIngredientsFragment(args))
                }
            }
        }
    }

    private fun resolveBubble(dismissedBubble: BubbleTutorial?) {
        // A null argument skips marking and only searches for the next bubble to show.
        dismissedBubble?.let { bubbleTutorialStorage.bubbleHasBeenShowed(it) }
        Bugfender.i(javaClass.simpleName, "dismissedBubble: $dismissedBubble")
        // Shows at most one bubble per call, and none when storage allows none.
        for (bubble in availableBubbles) {
            if (bubbleTutorialStorage.whetherToShowBubble(bubble)) {
                showBubble(bubble)
                break
            }
        }
    }

    private fun showBubble(bubble: BubbleTutorial) {
        Bugfender.i(javaClass.simpleName, "showBubble: $bubble")
        // Bubbles other than these two post nothing.
        when (bubble) {
            BubbleTutorial.DOWNLOAD_PDF_OR_EMAIL_GROCERY_LIST -> postDisposableCommands(GroceryListCommand.ShowDownloadPdfOrEmailBubble)
            BubbleTutorial.ADD_GROCERY_ITEM -> postDisposableCommands(GroceryListCommand.ShowAddGroceryItemBubble)
            else -> Unit
        }
    }

    private fun changeEditMode(active: Boolean) {
        editModeIsActive = active
        createDelegates()
        postDisposableCommands(GroceryListCommand.RenderDelegates(items, editModeIsActive))
    }

    private fun changeCategory(product: ProductCategoryResult) {
        // Expects an item with this id in the current display items, and first throws when there
        // is none; the cast also fails if that item is not a product.
        val baseProduct = items.first { it.itemId == product.productId } as BaseProductItem
        updateProductRequest.refresh(createUpdateProductCategoryRequestArgs(baseProduct, product.categoryId))
    }

    private fun createProductCategoryArgs(product: BaseProductItem): ProductCategoryArgs {
        val categories = items.filterIsInstance<UiProductHeader>()
        return ProductCategoryArgs(product, categories)
    }

    /**
     * Edits are not sent here; leaving edit mode only rebuilds and re-renders the current local
     * list.
     */
    private fun saveEditedProducts() {
        editModeIsActive = false
        createDelegates()
        postDisposableCommands(GroceryListCommand.RenderDelegates(items, editModeIsActive))
    }

    private fun changeSelectedDate(changeSelectedDateType: ChangeSelectedDateType) {
        // Moves the stored date by whole weeks, so its weekday is kept; a date three days into one
        // week lands three days into the next or previous week.
        val currentSelectedDate = dateFormatter.parseDateFromPattern(planTypeStorage.selectedDate)
        val weekSelectedDate = when (changeSelectedDateType) {
            ChangeSelectedDateType.ADD_WEEK -> currentSelectedDate.plusDays(7)
            ChangeSelectedDateType.MINUS_WEEK -> currentSelectedDate.plusDays(-7)
        }
        // Stored back in the yyyy-MM-dd pattern, which the header code below parses again with
        // DateTime.parse.
        planTypeStorage.selectedDate = weekSelectedDate.toString("yyyy-MM-dd")
        refreshGroceryList()
        val currentDate = DateTime.parse(planTypeStorage.selectedDate)
        setupWeekHeaderTitle(currentDate)
    }

    /**
     * Builds a request that flips purchased and keeps name, amount and category, so one call
     * toggles the checked state.
     */
    private fun createUpdateProductRequestArgs(item: BaseProductItem) = UpdateProductRequestArgs(
        item.type,
        item.itemId,
        UpdateProductBody(
            name = item.name,
            amount = item.amount,
            categoryId = item.categoryId,
            purchased = !item.purchased,
        ),
    )

    /**
     * Keeps the purchased state and changes only the category.
     */
    private fun createUpdateProductCategoryRequestArgs(item: BaseProductItem, categoryId: Long) = UpdateProductRequestArgs(
        item.type,
        item.itemId,
        UpdateProductBody(
            name = item.name,
            amount = item.amount,
            categoryId = categoryId,
            purchased = item.purchased,
        ),
    )

    /**
     * Clearing first means a fresh fetch renders with no items marked in flight and no removal
     * pending; a restore timer that is still running then finds nothing to restore.
     */
    private fun refreshGroceryList() {
        updateProductsId.clear()
        productsThatAreRemoved.clear()
        groceryListRequest.refresh()
    }

    private fun setupWeekHeaderTitle(day: DateTime) {
        // The title uses only the first and last day of the week that contains the given day.
        val days = day.getDaysForWeekOfWeekYear()
        postDisposableCommands(GroceryListCommand.SetupWeekHeaderTitle(days.first(), days.last()))
    }

    /**
     * Rebuilds items from the current list, edit mode and in-flight ids; callers post
     * RenderDelegates right after, because this only assigns items.
     */
    fun createDelegates() {
        items = groceryListDelegateManager.createItems(
            networkGroceryItems = networkGroceryItems,
            editModeIsActive = editModeIsActive,
            updateProductsId = updateProductsId,
            onError = {
                delayed(100) {
                    postDisposableCommands(
                        GroceryListCommand.RenderErrorView(R.string.oops_something_went_wrong.toStrRes(), sendToSupport = false),
                    )
                }
            },
        )
    }

    private fun addProductToNetworkProducts(groceryItem: NetworkGroceryItem) {
        networkGroceryItems.add(groceryItem)
        createDelegates()
        postDisposableCommands(GroceryListCommand.RenderDelegates(items, editModeIsActive))
    }

    private fun saveNetworkProducts(networkData: NetworkGroceryList) {
        // The first full load also hides the progress bar, which saveNetworkProducts alone does.
        networkGroceryItems = networkData.data.toMutableList()
        createDelegates()
        postDisposableCommands(GroceryListCommand.RenderDelegates(items, editModeIsActive), GroceryListCommand.ChangeProgressBarVisible(false))
    }

    private fun replaceProductInNetworkProducts(product: NetworkGroceryList) {
        networkGroceryItems = product.data.toMutableList()
        createDelegates()
        postDisposableCommands(GroceryListCommand.RenderDelegates(items, editModeIsActive))
    }

    private fun updateProduct(itemPosition: Int) {
        try {
            // Only product rows toggle; headers and other rows at that position are ignored.
            if (items[itemPosition] is BaseProductItem) {
                val product = items[itemPosition] as BaseProductItem
                updateProductRequest.refresh(createUpdateProductRequestArgs(product))
            }
        } catch (e: Exception) {
        }
    }

    private fun removeProduct(item: BaseProductItem) {
        // Does nothing when the item is no longer in the local list, so a second delete of the
        // same product sends no second request.
        networkGroceryItems.firstOrNull { it.id == item.itemId }?.let {
            productsThatAreRemoved.add(it)
            networkGroceryItems.remove(it)
            createDelegates()
            postDisposableCommands(GroceryListCommand.RenderDelegates(items, editModeIsActive))
            // The item leaves the list before the request is sent, and the restore timer starts
            // right after it.
            removeProductRequest.refresh(it)
            restoreRemovedGroceryItemWithIndicator(it)
        }
    }

    private fun restoreRemovedGroceryItemWithIndicator(removedProduct: NetworkGroceryItem) {
        // After RESTORE_GROCERY_ITEM_TIME seconds the item is shown again only if the delete has
        // not answered; its id goes into the in-flight set so it is built like an item with a
        // request pending.
        Single.timer(RESTORE_GROCERY_ITEM_TIME, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // if the product is still in the "removed" group then add it to the visible products
                if (removedProduct in productsThatAreRemoved) {
                    networkGroceryItems.add(removedProduct)
                    updateProductsId.add(removedProduct.id)
                    createDelegates()
                    postDisposableCommands(GroceryListCommand.RenderDelegates(items, editModeIsActive))
                }
            }
            .subscribe()
    }

    private fun onLeftSwiped(itemPosition: Int) {
        if (items[itemPosition] is BaseProductItem) {
            val product = items[itemPosition] as BaseProductItem
            removeProduct(product)
        }
    }

    /**
     * Each state posts its own progress-bar command, so the view follows the request.
     */
    fun observeGroceryListRequest(state: FetchState<NetworkGroceryList>) = when (state) {
        is FetchState.Success -> onGroceryListRequestSuccess(state.result)
        is FetchState.Progress -> postDisposableCommands(GroceryListCommand.ChangeProgressBarVisible(true))
        is FetchState.Error -> {
            // HTTP codes 424 and 422 show the error without the send-to-support option; every
            // other error, network or not, offers it.
            if ((state.cause as? NetworkException)?.code in listOf(424, 422)) {
                postDisposableCommands(
                    GroceryListCommand.ChangeProgressBarVisible(false),
                    GroceryListCommand.RenderErrorView(ErrorMessageResolver.resolve(state.cause), sendToSupport = false),
                )
            } else {
                postDisposableCommands(
                    GroceryListCommand.ChangeProgressBarVisible(false),
                    GroceryListCommand.RenderErrorView(ErrorMessageResolver.resolve(state.cause), sendToSupport = true),
                )
            }
        }
    }

    fun observeUpdateProductRequest(state: FetchState<NetworkGroceryList>) = when (state) {
        is FetchState.Success -> {
            // initialData is the argument given to refresh, so it is cast back to the update
            // arguments.
            val initialData = (state.initialData) as UpdateProductRequestArgs
            updateProductsId.remove(initialData.productId)
            // The server's full list replaces the local one, not only the changed product.
            replaceProductInNetworkProducts(state.result)
        }

        is FetchState.Error -> {
            val initialData = (state.initialData) as UpdateProductRequestArgs
            updateProductsId.remove(initialData.productId)
            // Sets purchased back to the inverse of the value that was requested, undoing the
            // optimistic toggle.
            networkGroceryItems = networkGroceryItems.map { item ->
                if (item.id == initialData.productId) {
                    item.copy(purchased = !initialData.updateProductBody.purchased)
                } else item
            }.toMutableList()
            createDelegates()
            val error = ErrorMessageResolver.resolve(state.cause)
            // The index is looked up in the rebuilt items, and is -1 when the product is absent.
            val changedProductIndex = items.indexOfFirst { it.itemId == initialData.productId }

            postDisposableCommands(
                GroceryListCommand.RenderDelegates(items, editModeIsActive),
                GroceryListCommand.ShowErrorSnackbar(error),
                GroceryListCommand.RollbackSwipedItem(changedProductIndex),
            )
        }

        else -> Unit
    }

    fun observeRemoveProductRequest(state: FetchState<Unit>) { when (state) {
        is FetchState.Success -> {
            val initialData = (state.initialData) as NetworkGroceryItem
            // Taking the item out of the pending set stops a later restore timer from showing it
            // again.
            productsThatAreRemoved.remove(initialData)
            networkGroceryItems.remove(initialData)
            // The id is only in the set when the restore timer already put the item back, so only
            // then does the list need another render.
            if (updateProductsId.remove(initialData.id)) {
                createDelegates()
                postDisposableCommands(GroceryListCommand.RenderDelegates(items, editModeIsActive))
            }
        }

        is FetchState.Error -> {
            // On failure the item returns to the list and is rendered again, and the swipe is
            // rolled back at its new index.
            val initialData = (state.initialData) as NetworkGroceryItem
            productsThatAreRemoved.remove(initialData)
            networkGroceryItems.add(initialData)
            updateProductsId.remove(initialData.id)
            createDelegates()

            val error = ErrorMessageResolver.resolve(state.cause)
            val changedProductIndex = items.indexOfFirst { it.itemId == initialData.id }
            postDisposableCommands(
                GroceryListCommand.RenderDelegates(items, editModeIsActive),
                GroceryListCommand.ShowErrorSnackbar(error),
                GroceryListCommand.RollbackSwipedItem(changedProductIndex),
            )
        }

        else -> Unit
    } }

    /**
     * Every list the helper emits replaces the local list and re-renders, including any local
     * edits not yet confirmed.
     */
    private fun observeGroceryListChanges() {
        viewModelScope.launch {
            groceryListHelper.groceryList.collect {
                networkGroceryItems = it.toMutableList()
                createDelegates()
                postDisposableCommands(GroceryListCommand.RenderDelegates(items, editModeIsActive))
            }
        }
    }

    fun onGroceryListRequestSuccess(data: NetworkGroceryList) {
        // An empty list shows the no-data view instead of an empty list, and bubbles are only
        // checked after a non-empty load.
        if (data.data.isNotEmpty()) {
            saveNetworkProducts(data)
            // Bubbles are resolved 500 ms after rendering, with no dismissed bubble to mark.
            delayed(500) {
                resolveBubble(null)
            }
        } else {
            postDisposableCommands(
                GroceryListCommand.ChangeProgressBarVisible(false),
                GroceryListCommand.RenderErrorView(R.string.oops_no_data.toStrRes(), sendToSupport = false),
            )
        }
    }

    fun refreshData() {
        // Refetches without clearing the in-flight ids or pending removals, unlike
        // refreshGroceryList.
        groceryListRequest.refresh()
    }

    private fun getPreloadedOrNewData() {
        // Preloaded data is used at most once: every terminal state marks it read, so later starts
        // fetch from the network.
        if (!preloadHelper.hasGroceryListBeenRead && preloadHelper.isGroceryListDataValid()) {
            viewModelScope.launch {
                preloadHelper.groceryListState.collect {
                    when (it) {
                        is PreloadState.Success -> {
                            onGroceryListRequestSuccess(it.data)
                            preloadHelper.groceryListHasBeenRead()
                            // Cancels the collecting coroutine, so later preload emissions are
                            // ignored.
                            this.cancel()
                        }
                        PreloadState.Loading -> postDisposableCommands(GroceryListCommand.ChangeProgressBarVisible(true))
                        is PreloadState.Error -> {
                            // Failed or empty preloads fall back to a normal network fetch.
                            refreshData()
                            preloadHelper.groceryListHasBeenRead()
                            this.cancel()
                        }
                        PreloadState.Empty -> {
                            refreshData()
                            preloadHelper.groceryListHasBeenRead()
                            this.cancel()
                        }

                        else -> Unit
                    }
                }
            }
        } else {
            refreshData()
        }
    }

    fun observeUserData(state: FetchState<NetworkUser>) = when (state) {
        is FetchState.Success -> {
            // The server's current plan type overrides the stored one; the list fetch reads it at
            // its next refresh.
            planTypeStorage.selectedPlanType = PlanType.getFromString(state.result.data.currentMealPlanType)
            postDisposableCommands(GroceryListCommand.ChangeProgressBarVisible(false))
        }
        is FetchState.Error -> {
            postDisposableCommands(
                GroceryListCommand.ChangeProgressBarVisible(false),
                GroceryListCommand.ShowErrorSnackbar(ErrorMessageResolver.resolve(state.cause)),
            )
        }
        is FetchState.Progress -> {
            postDisposableCommands(GroceryListCommand.ChangeProgressBarVisible(true))
        }
    }

    companion object {
        /**
         * Seconds to wait before a removed item whose delete has not answered is shown again.
         */
        private const val RESTORE_GROCERY_ITEM_TIME = 1L
    }
}

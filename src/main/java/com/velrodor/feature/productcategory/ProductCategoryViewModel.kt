/*
 * Loads ingredient categories, shows them as a list with one selectable entry, and reports the
 * choice when the user goes back. OnScreenStarted stores args and refreshes categories.
 * observeCategories turns each fetch state into progress and render commands and keeps the shown
 * list in items. A click rewrites the selection flags, and a back press posts a result before
 * NavigateUp, but only when the selected category differs from the product's current one. args
 * must be set before the fetch lambda or createItems runs, because both of them read it.
 */
package com.velrodor.feature.productcategory

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.mapper.grocerylist.ProductCategoryUiMapper
import com.velrodor.base.datasource.repository.IngredientRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.NoInputFetchStateLiveData
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.productcategory.UiProductCategory
import com.velrodor.feature.productcategory.interaction.ProductCategoryAction
import com.velrodor.feature.productcategory.interaction.ProductCategoryAction.OnBackPressClicked
import com.velrodor.feature.productcategory.interaction.ProductCategoryAction.OnItemClicked
import com.velrodor.feature.productcategory.interaction.ProductCategoryAction.OnScreenStarted
import com.velrodor.feature.productcategory.interaction.ProductCategoryCommand
import com.velrodor.feature.productcategory.interaction.ProductCategoryCommand.ChangeProgressBarVisible
import com.velrodor.feature.productcategory.interaction.ProductCategoryCommand.NavigateUp
import com.velrodor.feature.productcategory.interaction.ProductCategoryCommand.RenderDelegates
import com.velrodor.feature.productcategory.interaction.ProductCategoryCommand.ReturnSelectedCategory
import com.velrodor.feature.productcategory.model.ProductCategoryArgs
import com.velrodor.feature.productcategory.model.ProductCategoryResult

class ProductCategoryViewModel(
  ingredientRepository: IngredientRepository,
  private val productCategoryUiMapper: ProductCategoryUiMapper
) : InteractionViewModel<ProductCategoryCommand, ProductCategoryAction>() {

  /**
   * The lambda reads args when it runs, which makes it depend on OnScreenStarted. Fetched
   * categories are sorted by name.
   */
  private val categories: NoInputFetchStateLiveData<List<UiProductCategory>> = sources.single {
    ingredientRepository.getIngredientCategories()
        .map { productCategoryUiMapper.mapToUi(it.data, args).sortedBy { item -> item.name } }
  }

  private lateinit var args: ProductCategoryArgs
  /**
   * Holds the latest rendered list together with its selection flags. It is replaced on success,
   * on the error fallback and on every click.
   */
  private lateinit var items: List<UiProductCategory>

  init {
    observe(categories, ::observeCategories)
  }

  override fun onAction(action: ProductCategoryAction) {
    when (action) {
      is OnScreenStarted -> {
        args = action.args
        // Each OnScreenStarted replaces args and fetches again.
        categories.refresh()
      }
      is OnItemClicked -> selectCategory(action.item)
      OnBackPressClicked -> getSelectedCategory()
    }
  }

  private fun getSelectedCategory() {
    // A back press before any list has arrived skips the result and only navigates up.
    if (::items.isInitialized) {
      items.firstOrNull { it.isSelected }?.let { item ->
        if(args.product.categoryId != item.itemId) {
          val result = ProductCategoryResult(
              categoryId = item.itemId,
              productId = args.product.itemId,
              categoryName = item.name)
          postDisposableCommands(ReturnSelectedCategory(result))
        }
      }
    }

    // Posted after any result, so ReturnSelectedCategory always comes before NavigateUp.
    postDisposableCommands(NavigateUp)
  }

  private fun selectCategory(item: UiProductCategory) {
    // Selection is exclusive: only the item equal to the clicked one is marked selected. This
    // needs items to be set, because reading a lateinit property before that throws.
    val selectedItems = items.map { it.copy(isSelected = it == item) }
    items = selectedItems
    postDisposableCommands(RenderDelegates(selectedItems))
  }

  // Falls back to locally mapped categories when loading fails
  private fun createItems() {
    // The fallback is built from args alone through the one-argument mapper and, unlike fetched
    // data, is not sorted by name.
    val list = productCategoryUiMapper.mapToUi(args)

    items = list

    // Hides the progress bar that the earlier Progress state showed.
    postDisposableCommands(ChangeProgressBarVisible(false),
        RenderDelegates(list))
  }

  private fun observeCategories(state: FetchState<List<UiProductCategory>>) {
    when (state) {
      is FetchState.Progress -> postDisposableCommands(ChangeProgressBarVisible(true))
      is FetchState.Success -> {
        val receivedItems = state.result
        items = receivedItems

        postDisposableCommands(ChangeProgressBarVisible(false),
            RenderDelegates(receivedItems))
      }
      is FetchState.Error -> createItems()
    }
  }
}

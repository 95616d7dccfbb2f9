/*
 * Defines the closed set of events the grocery list screen can report, each a GroceryListAction
 * that also implements ViewAction. Objects carry no data, while data classes carry the item, list
 * position, URL, category, recipes or switch state the event concerns. Because the class is
 * sealed, a when over it can be checked for exhaustiveness, so a new subtype must be handled
 * wherever such a when exists.
 */
package com.velrodor.feature.grocerylist.interaction

import com.polyak.iconswitch.IconSwitch
import com.velrodor.base.datasource.model.grocerylist.NetworkGroceryItem
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.product.BaseProductItem
import com.velrodor.feature.productcategory.model.ProductCategoryResult
import com.velrodor.feature.tutorial.BubbleTutorial

sealed class GroceryListAction : ViewAction {

    object OnAddProductClicked: GroceryListAction()

    //Triggers
    object OnScreenStarted : GroceryListAction()

    //Recycler
    data class OnProductCheckedOrUnchecked(val item: BaseProductItem) : GroceryListAction()

    data class OnProductDeleteIconClicked(val item: BaseProductItem) : GroceryListAction()

    /**
     * The url is nullable, so this action can be sent even when no link value is present.
     */
    data class OnProductBuyOptionClicked(val url: String?) : GroceryListAction()

    data class OnProductAdded(val networkGroceryItem: NetworkGroceryItem) : GroceryListAction()

    /**
     * Takes the same NetworkGroceryItem type as OnProductAdded, so an item from that action can be
     * passed back here.
     */
    data class RemoveTheLastAddedProduct(val networkGroceryItem: NetworkGroceryItem) : GroceryListAction()

    data class OnSelectCategoryIconClicked(val item: BaseProductItem) : GroceryListAction()

    data class OnCategoryChanged(val changedProductCategory: ProductCategoryResult) : GroceryListAction()

    /**
     * The recipes list is nullable, so an absent list and an empty list are distinct values.
     */
    data class OnWhatIsItForOptionClicked(val recipes: List<String>?) : GroceryListAction()

    //Custom view
    data class OnMealPlanTypeChanged(val checked: IconSwitch.Checked) : GroceryListAction()

    //Toolbar
    object OnLeftToolbarIconClicked : GroceryListAction()

    object OnRightToolbarIconClicked : GroceryListAction()

    object OnRightSecondToolbarIconClicked : GroceryListAction()

    //Swipe
    data class OnLeftSwipe(val itemPosition: Int) : GroceryListAction()

    data class OnRightSwipe(val itemPosition: Int) : GroceryListAction()

    //Tutorial
    data class OnBubbleDismissed(val bubble: BubbleTutorial) : GroceryListAction()

    //Filters
    object OnNextWeekIconClicked : GroceryListAction()

    object OnPreviousWeekIconClicked : GroceryListAction()

    object OnDownloadPdfClicked : GroceryListAction()

    object OnSendToEmailClicked : GroceryListAction()

    //Swipe refresh

    object OnRefreshSwiped : GroceryListAction()
}

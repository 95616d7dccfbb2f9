/*
 * Builds the NavDirections used to leave the grocery list screen. Private data classes each carry
 * one argument object and pair it with a navigation action id. The companion exposes factory
 * functions that return them, a plain ActionOnlyNavDirections for the email form, and global
 * actions delegated to HomeDirections. Each getArguments packs its argument into a Bundle under a
 * fixed key.
 */
package com.velrodor.feature.grocerylist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.downloadpdf.model.DownloadPdfArgs
import com.velrodor.feature.productcategory.model.ProductCategoryArgs
import com.velrodor.feature.search_ingredients.model.SearchIngredientsArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

/**
 * The private constructor leaves the companion's functions as the only entry point.
 */
class GroceryListFragmentDirections private constructor() {
  /**
   * Being a data class, two directions with equal arguments compare equal.
   */
  private data class ActionGroceryListFragmentToDownloadPdfFragment(
    val downloadPdfArgs: DownloadPdfArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_groceryListFragment_to_downloadPdfFragment

    /**
     * Suppresses the cast warning on the branch casts; only the branch matching the argument
     * class's actual interfaces runs.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a class implementing both is stored as a
      // Parcelable. A class implementing neither throws when the arguments are requested.
      if (Parcelable::class.java.isAssignableFrom(DownloadPdfArgs::class.java)) {
        result.putParcelable("downloadPdfArgs", this.downloadPdfArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DownloadPdfArgs::class.java)) {
        result.putSerializable("downloadPdfArgs", this.downloadPdfArgs as Serializable)
      } else {
        // Raised only when getArguments runs, not when the directions object is created.
        throw UnsupportedOperationException(DownloadPdfArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionGroceryListFragmentToProductCategoryFragment(
    val productCategoryArgs: ProductCategoryArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_groceryListFragment_to_productCategoryFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      // Uses the same Parcelable-then-Serializable choice as the PDF action, under the key
      // productCategoryArgs.
      if (Parcelable::class.java.isAssignableFrom(ProductCategoryArgs::class.java)) {
        result.putParcelable("productCategoryArgs", this.productCategoryArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ProductCategoryArgs::class.java)) {
        result.putSerializable("productCategoryArgs", this.productCategoryArgs as Serializable)
      } else {
        throw UnsupportedOperationException(ProductCategoryArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionGroceryListFragmentToSearchIngredientsFragment(
    val searchIngredientsArgs: SearchIngredientsArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_groceryListFragment_to_searchIngredientsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The same choice again, stored under the key searchIngredientsArgs.
      if (Parcelable::class.java.isAssignableFrom(SearchIngredientsArgs::class.java)) {
        result.putParcelable("searchIngredientsArgs", this.searchIngredientsArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SearchIngredientsArgs::class.java)) {
        result.putSerializable("searchIngredientsArgs",
            this.searchIngredientsArgs as Serializable)
      } else {
        throw UnsupportedOperationException(SearchIngredientsArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    /**
     * Wraps the arguments without building a Bundle; packing happens in getArguments.
     */
    fun actionGroceryListFragmentToProductCategoryFragment(productCategoryArgs: ProductCategoryArgs):
        NavDirections = ActionGroceryListFragmentToProductCategoryFragment(productCategoryArgs)

    fun actionGroceryListFragmentToSearchIngredientsFragment(searchIngredientsArgs:
        SearchIngredientsArgs): NavDirections =
        ActionGroceryListFragmentToSearchIngredientsFragment(searchIngredientsArgs)

    /**
     * This action takes no arguments, so a plain action-id-only direction suffices and its
     * getArguments yields an empty bundle.
     */
    fun actionGroceryListFragmentToSendEmailFormFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_groceryListFragment_to_sendEmailFormFragment)

    fun actionGroceryListFragmentToDownloadPdfFragment(downloadPdfArgs: DownloadPdfArgs):
        NavDirections = ActionGroceryListFragmentToDownloadPdfFragment(downloadPdfArgs)

    /**
     * Global actions are forwarded to HomeDirections unchanged, so their action ids and argument
     * packing are defined there.
     */
    fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
        openedFrom)

    fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}

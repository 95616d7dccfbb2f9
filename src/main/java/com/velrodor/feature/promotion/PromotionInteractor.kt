/*
 * Supplies default handling for promotion dialog taps and recipe clicks, built on abstract
 * navigation hooks that implementers provide. A dialog option with a url opens a browser intent,
 * and one without a url opens the QR code scanner. A recipe click shows the promotion dialog when
 * the recipe is locked. Otherwise NavigationHelper chooses between details, web view or
 * subscription navigation.
 */
package com.velrodor.feature.promotion

import android.content.Intent
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.base.util.navigation.NavigationHelper
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerType

interface PromotionInteractor {

    fun launchIntent(intent: Intent)

    fun navigateToScanQrCodeFragment(args: BarcodeScannerArgs)

    fun navigateToRecipeDetailsFragment(recipe: UiShortRecipe)

    fun navigateToRecipeDetailsWebViewFragment(recipe: UiShortRecipe)

    fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean)

    fun onPromotionDialogOptionClicked(
        url: String?,
        intentFactory: IntentFactory,
        navigationContext: NavigationContext,
    ) {
        val hasUrl = url != null

        // A null url means the option carries no link, so the else branch opens the QR code
        // scanner with the caller's navigation context.
        if (hasUrl) {
            val browserIntent = intentFactory.createBrowserIntent(url ?: "", null)
            launchIntent(browserIntent)
        } else if (!hasUrl) {
            val genericArgs = BarcodeScannerArgs(navigationContext, BarcodeScannerType.QR_CODE)
            navigateToScanQrCodeFragment(genericArgs)
        }
    }

    fun onRecipeItemClicked(
        recipe: UiShortRecipe,
        navigationContext: NavigationContext,
        navigationHelper: NavigationHelper,
    ) {
        // Locked recipes call only showDialogAboutPromotion and never reach NavigationHelper.
        if (recipe.isLocked) {
            showDialogAboutPromotion(recipe)
        } else if (!recipe.isLocked) {
            // NavigationHelper receives the recipe's type, source and promotion uuid plus three
            // callbacks, and chooses which one to run. The third callback passes its Boolean on as
            // plusPageIsVisible.
            navigationHelper.onRecipeClicked(
                navigationContext,
                recipe.recipeType,
                recipe.source,
                recipe.promotionUuid,
                {
                    navigateToRecipeDetailsFragment(recipe)
                },
                {
                    navigateToRecipeDetailsWebViewFragment(recipe)
                },
                {
                    navigateToChooseSubscriptionFragment(it)
                }
            )
        }
    }

    fun showDialogAboutPromotion(recipe: UiShortRecipe)
}

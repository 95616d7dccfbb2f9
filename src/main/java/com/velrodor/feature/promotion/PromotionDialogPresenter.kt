/*
 * Shows a Material alert dialog built from a recipe's dialog heading, description and button list.
 * Each button tap is routed to onPromotionDialogOptionClicked with that button's url, which the
 * implementing class must supply.
 */
package com.velrodor.feature.promotion

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velrodor.R
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe

interface PromotionDialogPresenter {

    fun showDialogAboutPromotion(context: Context, recipe: UiShortRecipe) {
        val builder = MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme)
        builder.setTitle(recipe.dialogHeading)
        builder.setMessage(recipe.dialogDescription)
        // Buttons are placed by position: index 0 is positive, 1 is negative and 2 is neutral.
        // Entries after the third are ignored, and a null list shows the dialog with no buttons.
        recipe.dialogButtons?.forEachIndexed { index, dialogButton ->
            when (index) {
                0 -> builder.setPositiveButton(dialogButton.title) { _, _ ->
                    onPromotionDialogOptionClicked(dialogButton.url)
                }

                1 -> builder.setNegativeButton(dialogButton.title) { _, _ ->
                    onPromotionDialogOptionClicked(dialogButton.url)
                }

                2 -> builder.setNeutralButton(dialogButton.title) { _, _ ->
                    onPromotionDialogOptionClicked(dialogButton.url)
                }
            }
        }
        builder.show()
    }

    fun onPromotionDialogOptionClicked(url: String?)
}

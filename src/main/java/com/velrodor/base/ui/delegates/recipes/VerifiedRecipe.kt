/*
 * Stateless helpers for the verified and customized recipe badges. Callers test a recipe with
 * isVerifiedRecipe or isCustomizedRecipe, then use the matching badge drawable or explanatory
 * Material alert dialog.
 */
package com.velrodor.base.ui.delegates.recipes

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velrodor.R
import com.velrodor.base.datasource.model.recipe.RecipeSource
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.getDrawable

object VerifiedRecipe {

    fun getVerifiedRecipeImage(view: View): Drawable {
        val drawable = view.getDrawable(R.drawable.ic_verified_recipe)
        val iconSize = view.getDimenPixel(R.dimen.verified_recipe_icon_size)
        drawable.mutate()
        // Uses square bounds from the dimension resource; for example, a 20px dimension gives a
        // 20×20 box at the origin.
        drawable.setBounds(0, 0, iconSize, iconSize)
        return drawable
    }

    /**
     * Exact string match against the lowercase source names, and true only for read-only recipes:
     * source "custom" with editable=false gives true, and with editable=true gives false.
     */
    fun isVerifiedRecipe(source: String, editable: Boolean): Boolean =
        (source == RecipeSource.CUSTOM.nameLowerCase ||
                source == RecipeSource.WORDPRESS.nameLowerCase) && !editable

    fun showVerifiedRecipeDialog(context: Context) {
        MaterialAlertDialogBuilder(
            context,
            R.style.AlertDialogTheme
        ).apply {
            setTitle(R.string.wy_keto_picks)
            setMessage(R.string.wy_keto_picks_content)
            show()
        }
    }

    /**
     * Uses the same title as the verified dialog but a missing-nutrition message.
     */
    fun showWarningNutritionMissingDialog(context: Context) {
        MaterialAlertDialogBuilder(
            context,
            R.style.AlertDialogTheme
        ).apply {
            setTitle(R.string.wy_keto_picks)
            setMessage(R.string.missing_nutrition_description_dialog)
            show()
        }
    }

    /**
     * Requires editable=true, so for the same source and editable values this and isVerifiedRecipe
     * are never both true.
     */
    fun isCustomizedRecipe(
        isCustomized: Boolean,
        editable: Boolean,
        source: String
    ): Boolean = isCustomized && editable && source == RecipeSource.CUSTOM.nameLowerCase

    fun getCustomizedRecipeImage(view: View): Drawable {
        val drawable =  view.getDrawable(R.drawable.ic_customized_recipe_icon)
        // Uses the verified icon size, so both badges render at the same size.
        val iconSize = view.getDimenPixel(R.dimen.verified_recipe_icon_size)
        drawable.mutate()
        drawable.setBounds(0, 0, iconSize, iconSize)
        return drawable
    }

    fun showCustomizedRecipeDialog(context: Context) {
        MaterialAlertDialogBuilder(
                context,
                R.style.AlertDialogTheme
        ).apply {
            setTitle(R.string.customized_recipe_dialog_pick_title)
            setMessage(R.string.customized_recipe_dialog_pick)
            show()
        }
    }
}

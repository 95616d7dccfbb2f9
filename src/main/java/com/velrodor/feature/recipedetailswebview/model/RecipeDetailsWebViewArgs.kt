/*
 * Holds the arguments for the recipe web view screen: a navigation context, a blog link and three
 * flags with defaults. @Parcelize generates the code that writes it to and reads it from a Parcel.
 */
package com.velrodor.feature.recipedetailswebview.model

import android.os.Parcelable
import com.velrodor.base.util.navigation.NavigationContext
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecipeDetailsWebViewArgs(
    val navigationContext: NavigationContext,
    val blogLink: String,
    val shouldShowSnackbarPromotion: Boolean = false,
    val showTitleBeforePageLoads: Boolean = true,
    val isAddOrEditGroupContext: Boolean = false
) : Parcelable {

    companion object {
        /**
         * Exposes only the link, context and group flag. For example, create(ctx, link) yields no
         * snackbar promotion, title shown before load, and isAddOrEditGroupContext false.
         */
        fun create(
            navigationContext: NavigationContext,
            blogLink: String,
            isAddOrEditGroupContext: Boolean = false
        ) = RecipeDetailsWebViewArgs(
            navigationContext = navigationContext,
            shouldShowSnackbarPromotion = false,
            blogLink = blogLink,
            isAddOrEditGroupContext = isAddOrEditGroupContext
        )
    }
}

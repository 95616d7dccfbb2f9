/*
 * Carries the launch parameters of the short-meals screen as a Parcelable, so they can be passed
 * between Android components. Two factories build it: one takes an explicit category id and title
 * plus a ChooseRecipeArgs, the other reads id and title from a UiRecipeCategory. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, because a Parcel stores
 * values by position rather than by name.
 */
package com.velrodor.feature.short_meals.model

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.ui.delegates.categorybyheadings.UiRecipeCategory
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.chooserecipe.parent.model.ChooseRecipeArgs

data class ShortMealsArgs(
    val navigationContext: NavigationContext,
    val categoryId: Long,
    val title: String,
    val recipeType: RecipeType,
    val launchedFrom: String,
    val isCustomFoodContext: Boolean = false,
    val isCustomRecipeContext: Boolean = false,
    val isAddOrEditGroupContext: Boolean = false
) : Parcelable {

    companion object {
        /**
         * Only the navigation context and the add-or-edit-group flag come from args; every other
         * field comes from the parameters.
         */
        fun create(
            categoryId: Long,
            title: String,
            recipeType: RecipeType,
            args: ChooseRecipeArgs,
            launchedFrom: String,
            isCustomFoodContext: Boolean = false,
            isCustomRecipeContext: Boolean = false
        ): ShortMealsArgs {
            return ShortMealsArgs(
                navigationContext = args.navigationContext,
                categoryId = categoryId,
                title = title,
                recipeType = recipeType,
                launchedFrom = launchedFrom,
                isCustomFoodContext = isCustomFoodContext,
                isCustomRecipeContext = isCustomRecipeContext,
                isAddOrEditGroupContext = args.isAddOrEditGroupContext
            )
        }

        /**
         * The category supplies itemId and title; isAddOrEditGroupContext is not passed, so it
         * keeps its default of false.
         */
        fun create(
            navigationContext: NavigationContext,
            category: UiRecipeCategory,
            recipeType: RecipeType,
            launchedFrom: String,
            isCustomFoodContext: Boolean = false,
            isCustomRecipeContext: Boolean = false
        ): ShortMealsArgs {
            return ShortMealsArgs(
                navigationContext = navigationContext,
                categoryId = category.itemId,
                title = category.title,
                recipeType = recipeType,
                launchedFrom = launchedFrom,
                isCustomFoodContext = isCustomFoodContext,
                isCustomRecipeContext = isCustomRecipeContext
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ShortMealsArgs> =
            object : Parcelable.Creator<ShortMealsArgs> {
                override fun createFromParcel(parcel: Parcel): ShortMealsArgs {
                    // Reads the fields in the order writeToParcel wrote them; each !! throws if a
                    // value reads back null, and valueOf throws if the stored name matches no
                    // RecipeType constant.
                    return ShortMealsArgs(
                        navigationContext = parcel.readParcelable(
                            ShortMealsArgs::class.java.classLoader
                        )!!,
                        categoryId = parcel.readLong(),
                        title = parcel.readString()!!,
                        recipeType = RecipeType.valueOf(parcel.readString()!!),
                        launchedFrom = parcel.readString()!!,
                        isCustomFoodContext = parcel.readInt() != 0,
                        isCustomRecipeContext = parcel.readInt() != 0,
                        isAddOrEditGroupContext = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<ShortMealsArgs?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * This write order is the parcel layout, so any change here needs the same change in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(navigationContext, flags)
        out.writeLong(categoryId)
        out.writeString(title)
        out.writeString(recipeType.name)
        out.writeString(launchedFrom)
        out.writeInt(if (isCustomFoodContext) 1 else 0)
        out.writeInt(if (isCustomRecipeContext) 1 else 0)
        out.writeInt(if (isAddOrEditGroupContext) 1 else 0)
    }
}

/*
 * Holds a parcelable snapshot of one meal entry, so it can be passed between screens as the
 * subject of a move or copy. Five overloaded create factories build it from different screen
 * models and argument types, each copying the fields one-to-one. They differ only in source field
 * names and in how isLeftover is derived: it is hard-coded, computed from a leftover action type,
 * or copied directly.
 */
package com.velrodor.feature.move_or_copy_meal.model

import android.os.Parcelable
import com.velrodor.base.ui.delegates.macrotracker.meal.UiMacroTrackerMeal
import com.velrodor.base.ui.delegates.mealdraganddrop.UiMealDragAndDrop
import com.velrodor.base.ui.delegates.mealswipe.UiMealSwipe
import com.velrodor.feature.createleftovers.model.LeftoverActionType
import com.velrodor.feature.recipedetails.macrotrackeritemdetails.model.MacroTrackerItemDetailsArgs
import com.velrodor.feature.recipedetails.mealdetails.model.MealDetailsArgs
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the primary constructor, so every field must stay
 * parcelable. No field has a default, so adding one forces an update to all five create overloads.
 */
@Parcelize
data class MealToMoveOrCopy(
    val itemId: Long,
    val recipeId: Long,
    val recipeType: String,
    val title: String,
    val image: String?,
    val servingSize: String?,
    val calories: Int,
    val netCarbs: Float,
    val fat: Float,
    val protein: Float,
    val isLeftover: Boolean,
    val source: String,
    val editable: Boolean,
    val variantId: Long?,
    val blurHash: String?,
) : Parcelable {
    companion object {
        /**
         * Builds from a macro tracker list item. isLeftover is always false on this path, and
         * variantId comes from mealVariantId.
         */
        fun create(item: UiMacroTrackerMeal) = MealToMoveOrCopy(
            itemId = item.itemId,
            recipeId = item.recipeId,
            recipeType = item.recipeType,
            title = item.title,
            image = item.image,
            servingSize = item.servingSize,
            calories = item.calories,
            netCarbs = item.netCarbs,
            fat = item.fat,
            protein = item.protein,
            isLeftover = false,
            source = item.source,
            editable = item.editable,
            variantId = item.mealVariantId,
            blurHash = item.blurHash,
        )

        /**
         * Mirrors the UiMacroTrackerMeal overload for macro tracker details arguments. The item id
         * is read from macroTrackerItemId, and isLeftover is likewise fixed to false.
         */
        fun create(args: MacroTrackerItemDetailsArgs) = MealToMoveOrCopy(
            itemId = args.macroTrackerItemId,
            recipeId = args.recipeId,
            recipeType = args.recipeType,
            title = args.title,
            image = args.image,
            servingSize = args.servingSize,
            calories = args.calories,
            netCarbs = args.netCarbs,
            fat = args.fat,
            protein = args.protein,
            isLeftover = false,
            source = args.source,
            editable = args.editable,
            variantId = args.mealVariantId,
            blurHash = args.blurHash,
        )

        /**
         * isLeftover is true only when leftoverActionType equals UNMARK. For example, an item
         * whose action is UNMARK gives true, while any other value gives false.
         */
        fun create(item: UiMealSwipe) = MealToMoveOrCopy(
            itemId = item.itemId,
            recipeId = item.recipeId,
            recipeType = item.recipeType,
            title = item.title,
            image = item.image,
            servingSize = item.servingSize,
            calories = item.calories,
            netCarbs = item.netCarbs,
            fat = item.fat,
            protein = item.protein,
            isLeftover = item.leftoverActionType == LeftoverActionType.UNMARK,
            source = item.source,
            editable = item.editable,
            variantId = item.variantId,
            blurHash = item.blurHash,
        )

        /**
         * Builds from meal details arguments, taking the item id from mealPlanItemId. Leftover
         * status uses the same UNMARK comparison as the swipe overload.
         */
        fun create(args: MealDetailsArgs) = MealToMoveOrCopy(
            itemId = args.mealPlanItemId,
            recipeId = args.recipeId,
            recipeType = args.recipeType,
            title = args.title,
            image = args.image,
            servingSize = args.servingSize,
            calories = args.calories,
            netCarbs = args.netCarbs,
            fat = args.fat,
            protein = args.protein,
            isLeftover = args.leftoverActionType == LeftoverActionType.UNMARK,
            source = args.source,
            editable = args.editable,
            variantId = args.variantId,
            blurHash = args.blurHash,
        )

        /**
         * Builds from a drag-and-drop item. image is read from imageUrl, and the leftover flag is
         * copied as is rather than derived.
         */
        fun create(item: UiMealDragAndDrop) = MealToMoveOrCopy(
            itemId = item.itemId,
            recipeId = item.recipeId,
            recipeType = item.recipeType,
            title = item.title,
            image = item.imageUrl,
            servingSize = item.servingSize,
            calories = item.calories,
            netCarbs = item.netCarbs,
            fat = item.fat,
            protein = item.protein,
            isLeftover = item.leftover,
            source = item.source,
            editable = item.editable,
            variantId = item.variantId,
            blurHash = item.blurHash,
        )
    }
}

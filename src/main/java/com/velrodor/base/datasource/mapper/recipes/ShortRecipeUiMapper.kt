/*
 * Turns several recipe and meal shapes, from network responses and from other screens' UI models,
 * into the one UiShortRecipe display model. Each overload builds the model in a single constructor
 * call with no shared state beyond the injected collaborators, so the overloads can be called in
 * any order. Overloads that take network data hand nutrition to nutritionUiMapper, while the
 * meal-swipe and tracker overloads rebuild nutrition from their own fields. Only the
 * recipe-details overload fills mealPreparation, through preparationUiMapper. Only the
 * paging-result overload fills the lock and promotion dialog fields; every other overload sets
 * them to false, empty text or null.
 */
package com.velrodor.base.datasource.mapper.recipes

import android.content.Context
import com.velrodor.base.datasource.mapper.common.NutritionUiMapper
import com.velrodor.base.datasource.mapper.common.PreparationUiMapper
import com.velrodor.base.datasource.mapper.general.UiMapper
import com.velrodor.base.datasource.model.common.ui.UiNutrition
import com.velrodor.base.datasource.model.meal.NetworkMealData
import com.velrodor.base.datasource.model.meal_groups.NetworkMealGroupMeal
import com.velrodor.base.datasource.model.recipedetails.network.NetworkRecipeDetails
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.datasource.model.shortrecipe.NetworkShortRecipeData
import com.velrodor.base.datasource.paging.ShortRecipePagingResult
import com.velrodor.base.extension.decodeBlurHash
import com.velrodor.base.ui.delegates.macrotracker.meal.UiMacroTrackerMeal
import com.velrodor.base.ui.delegates.mealswipe.UiMealSwipe
import com.velrodor.base.ui.delegates.recipes.DialogButton
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe

/**
 * Class to map network [NetworkShortRecipeData] to [UiShortRecipe]
 */
class ShortRecipeUiMapper(
    private val nutritionUiMapper: NutritionUiMapper,
    private val preparationUiMapper: PreparationUiMapper,
    private val context: Context
) : UiMapper<NetworkShortRecipeData, UiShortRecipe> {
    /**
     * Implements the UiMapper contract for short recipe data. Null title becomes an empty string,
     * and null isFavourite, editable and isCustomized become false. mealPreparation and summary
     * are null and unit is empty. amount is the raw servings value, with no scaling fallback.
     */
    override fun mapToUi(network: NetworkShortRecipeData): UiShortRecipe {
        // favouriteStatusChangeInProgress is false in every overload of this mapper. blurHash is decoded through the
        // Context on each call.
        return UiShortRecipe(
            itemId = network.id,
            type = network.type,
            title = network.title.orEmpty(),
            thumbnail = network.thumb,
            nutrition = nutritionUiMapper.mapToUi(network.nutri),
            blogLink = network.blogLink,
            recipeType = network.type,
            isFavourite = network.isFavourite ?: false,
            favouriteStatusChangeInProgress = false,
            servingSize = network.servingSize,
            source = network.source,
            mealPreparation = null,
            editable = network.editable ?: false,
            isLocked = false,
            dialogHeading = "",
            dialogDescription = "",
            dialogButtons = null,
            promotionUuid = null,
            summary = null,
            unit = "",
            amount = network.servings,
            isCustomized = network.isCustomized ?: false,
            variantId = network.mealVariants?.variantId,
            blurHash = context.decodeBlurHash(network.blurHash),
        )
    }

    /**
     * Recipe-details overload, and the only one that maps mealPreparation. preparationUiMapper
     * runs only when the network value is present, so a missing preparation stays null instead of
     * being mapped.
     */
    fun mapToUi(network: NetworkRecipeDetails): UiShortRecipe {
        // title is passed through without orEmpty, unlike the short-data overload. unit falls back
        // from servingsUnit to an empty string, and summary is carried over from the details.
        return UiShortRecipe(
            itemId = network.id,
            type = network.type,
            title = network.title,
            thumbnail = network.thumb,
            nutrition = nutritionUiMapper.mapToUi(network.nutri),
            blogLink = network.blogLink,
            recipeType = network.type,
            isFavourite = network.isFavourite ?: false,
            favouriteStatusChangeInProgress = false,
            servingSize = network.servingSize,
            source = network.source,
            mealPreparation = network.mealPreparation?.let { preparationUiMapper.mapToUi(it) },
            editable = network.editable ?: false,
            isLocked = false,
            dialogHeading = "",
            dialogDescription = "",
            dialogButtons = null,
            promotionUuid = null,
            summary = network.summary,
            unit = network.servingsUnit ?: "",
            amount = network.servings,
            isCustomized = network.isCustomized ?: false,
            variantId = network.mealVariants?.variantId,
            blurHash = context.decodeBlurHash(network.blurHash),
        )
    }

    /**
     * The paging result carries the recipe plus a separate list of promotions. The uuid of the
     * recipe's first promotion is the key for every promotion field. isLocked searches the
     * recipe's own promotions for that uuid, so the match is the first promotion itself. An empty
     * or null list gives false. The dialog heading, description and buttons come from the entry in
     * result.promotions with the same uuid. Example: the recipe's promotions are [p1 locked, p2],
     * and result.promotions holds p1's popup. Then isLocked is true, promotionUuid is p1, and the
     * dialog shows p1's popup and buttons. If nothing matches, the dialog has empty text and null
     * buttons.
     */
    fun mapToUi(result: ShortRecipePagingResult): UiShortRecipe {
        // The same find expression is evaluated separately for isLocked, heading, description and
        // buttons. Any change to the matching key must be made in all four places, or the lock
        // state and the dialog could describe different promotions. Buttons with a null title are
        // given an empty title, and url is passed as is.
        return UiShortRecipe(
            itemId = result.data.id,
            type = result.data.type,
            title = result.data.title.orEmpty(),
            thumbnail = result.data.thumb,
            nutrition = nutritionUiMapper.mapToUi(result.data.nutri),
            blogLink = result.data.blogLink,
            recipeType = result.data.type,
            isFavourite = result.data.isFavourite ?: false,
            favouriteStatusChangeInProgress = false,
            servingSize = result.data.servingSize,
            source = result.data.source,
            mealPreparation = null,
            editable = result.data.editable ?: false,
            isLocked = result.data.promotions?.find { promotion ->
                promotion.uuid == result.data.promotions?.firstOrNull()?.uuid
            }?.isLocked ?: false,
            dialogHeading = result.promotions?.find { promotion ->
                promotion.uuid == result.data.promotions?.firstOrNull()?.uuid
            }?.popup?.heading.orEmpty(),
            dialogDescription = result.promotions?.find { promotion ->
                promotion.uuid == result.data.promotions?.firstOrNull()?.uuid
            }?.popup?.description.orEmpty(),
            dialogButtons = result.promotions?.find { promotion ->
                promotion.uuid == result.data.promotions?.firstOrNull()?.uuid
            }?.buttons?.map { button ->
                DialogButton(
                    title = button.title.orEmpty(),
                    url = button.url
                )
            },
            promotionUuid = result.data.promotions?.firstOrNull()?.uuid,
            summary = null,
            unit = "",
            amount = result.data.servings,
            isCustomized = result.data.isCustomized ?: false,
            variantId = result.data.mealVariants?.variantId,
            blurHash = context.decodeBlurHash(result.data.blurHash),
        )
    }

    /**
     * unit and amount prefer the user's custom scale. unit uses customScale.unit, then
     * servingsUnit, then an empty string. amount uses customScale.amount, then scaling.baseAmount,
     * then servings. Example: with no customScale, a baseAmount of 200 and 2 servings, amount is
     * 200. This overload sets numberOfServingsMultiplier from customScale, as do the meal-data,
     * meal-swipe and tracker overloads. unit does not fall back to scaling.baseUnit here, and a
     * null source becomes an empty string.
     */
    fun mapToUi(
        network: NetworkRecipeData
    ) = UiShortRecipe(
        itemId = network.id,
        type = network.type,
        title = network.title,
        thumbnail = network.thumb,
        nutrition = nutritionUiMapper.mapToUi(network.nutri),
        blogLink = network.blogLink,
        recipeType = network.type,
        isFavourite = network.isFavourite ?: false,
        favouriteStatusChangeInProgress = false,
        servingSize = network.servingSize,
        source = network.source.orEmpty(),
        mealPreparation = null,
        editable = network.editable ?: false,
        isLocked = false,
        dialogHeading = "",
        dialogDescription = "",
        dialogButtons = null,
        promotionUuid = null,
        summary = network.summary,
        numberOfServingsMultiplier = network.customScale?.numberOfServingsMultiplier,
        unit = network.customScale?.unit
            ?: network.servingsUnit ?: "",
        amount = network.customScale?.amount
            ?: network.scaling?.baseAmount
            ?: network.servings,
        isCustomized = network.isCustomized ?: false,
        variantId = network.mealVariants?.variantId,
        blurHash = context.decodeBlurHash(network.blurHash),
    )

    /**
     * Meal-group meals pass isFavourite through with no null default. summary is an empty string
     * rather than null. unit and amount come only from customScale, so amount is null when there
     * is no custom scale. isCustomized is always false and variantId always null, whatever the
     * network data holds. numberOfServingsMultiplier is not passed.
     */
    fun mapToUi(
        network: NetworkMealGroupMeal
    ) = UiShortRecipe(
        itemId = network.id,
        type = network.type,
        title = network.title,
        thumbnail = network.thumb,
        nutrition = nutritionUiMapper.mapToUi(network.nutri),
        blogLink = network.blogLink,
        recipeType = network.type,
        isFavourite = network.isFavourite,
        favouriteStatusChangeInProgress = false,
        servingSize = network.servingSize,
        source = network.source.orEmpty(),
        mealPreparation = null,
        editable = network.editable ?: false,
        isLocked = false,
        dialogHeading = "",
        dialogDescription = "",
        dialogButtons = null,
        promotionUuid = null,
        summary = "",
        unit = network.customScale?.unit.orEmpty(),
        amount = network.customScale?.amount,
        isCustomized = false,
        variantId = null,
        blurHash = context.decodeBlurHash(network.blurHash),
    )

    /**
     * Rebuilds the nutrition from the swipe item's own fields instead of using nutritionUiMapper.
     * Sugar, fiber and total carbs are not carried, so they are zeroed. The meal type enum's name
     * is used as type.
     */
    fun mapToUi(network: UiMealSwipe) = UiShortRecipe(
        itemId = network.itemId,
        type = network.mealType.name,
        title = network.title,
        thumbnail = network.image,
        nutrition = UiNutrition(
            calories = network.calories,
            netCarbs = network.netCarbs,
            protein = network.protein,
            fat = network.fat,
            sugar = 0f,
            fiber = 0f,
            totalCarbs = 0f,
        ),
        blogLink = null,
        recipeType = network.recipeType,
        isFavourite = network.isFavourite,
        favouriteStatusChangeInProgress = false,
        servingSize = network.servingSize,
        source = network.source,
        mealPreparation = null,
        editable = network.editable,
        isLocked = false,
        dialogHeading = "",
        dialogDescription = "",
        dialogButtons = null,
        promotionUuid = null,
        summary = "",
        numberOfServingsMultiplier = network.customScale?.numberOfServingsMultiplier,
        unit = network.customScale?.unit ?: "",
        amount = network.customScale?.amount,
        isCustomized = network.isCustomized,
        variantId = null,
        blurHash = context.decodeBlurHash(network.blurHash),
    )

    /**
     * Same mapping as the meal-swipe overload. Nutrition is rebuilt from the tracker meal's
     * fields, with zeroed sugar, fiber and total carbs, and there is no blog link.
     */
    fun mapToUi(network: UiMacroTrackerMeal) = UiShortRecipe(
        itemId = network.itemId,
        type = network.mealType.name,
        title = network.title,
        thumbnail = network.image,
        nutrition = UiNutrition(
            calories = network.calories,
            netCarbs = network.netCarbs,
            protein = network.protein,
            fat = network.fat,
            sugar = 0f,
            fiber = 0f,
            totalCarbs = 0f,
        ),
        blogLink = null,
        recipeType = network.recipeType,
        isFavourite = network.isFavourite,
        favouriteStatusChangeInProgress = false,
        servingSize = network.servingSize,
        source = network.source,
        mealPreparation = null,
        editable = network.editable,
        isLocked = false,
        dialogHeading = "",
        dialogDescription = "",
        dialogButtons = null,
        promotionUuid = null,
        summary = "",
        numberOfServingsMultiplier = network.customScale?.numberOfServingsMultiplier,
        unit = network.customScale?.unit ?: "",
        amount = network.customScale?.amount,
        isCustomized = network.isCustomized,
        variantId = null,
        blurHash = context.decodeBlurHash(network.blurHash),
    )

    /**
     * itemId comes from recipeId, not from an id field. unit uses customScale.unit, then
     * scaling.baseUnit, then an empty string. amount uses customScale.amount, then
     * scaling.baseAmount, then 0f, so this overload never yields a null amount. Example: with no
     * customScale and no scaling, unit is "" and amount is 0f. A null source becomes an empty
     * string, and variantId is read from mealVariants.
     */
    fun mapToUi(
        network: NetworkMealData
    ) = UiShortRecipe(
        itemId = network.recipeId,
        type = network.type,
        title = network.title,
        thumbnail = network.thumb,
        nutrition = nutritionUiMapper.mapToUi(network.nutri),
        blogLink = network.blogLink,
        recipeType = network.type,
        isFavourite = network.isFavourite ?: false,
        favouriteStatusChangeInProgress = false,
        servingSize = network.servingSize,
        source = network.source.orEmpty(),
        mealPreparation = null,
        editable = network.editable ?: false,
        isLocked = false,
        dialogHeading = "",
        dialogDescription = "",
        dialogButtons = null,
        promotionUuid = null,
        summary = network.summary,
        numberOfServingsMultiplier = network.customScale?.numberOfServingsMultiplier,
        unit = network.customScale?.unit
            ?: network.scaling?.baseUnit.orEmpty(),
        amount = network.customScale?.amount ?: network.scaling?.baseAmount ?: 0f,
        isCustomized = network.isCustomized ?: false,
        variantId = network.mealVariants?.variantId,
        blurHash = context.decodeBlurHash(network.blurHash),
    )
}

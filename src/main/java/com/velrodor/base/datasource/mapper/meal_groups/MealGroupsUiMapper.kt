/*
 * Turns four kinds of meal-group response into the same UiMealGroup row model, using overloads of
 * mapToUi that are picked by the argument's type when the code compiles. Only the NetworkMealGroup
 * overload fulfils the UiMapper contract; the others are extra entry points on the same instance.
 * The first three overloads copy flat group fields and use the group id as both itemId and mealId.
 * The wrapper overload instead reads from the nested meal, so its ids come from two different
 * objects.
 */
package com.velrodor.base.datasource.mapper.meal_groups

import com.velrodor.base.datasource.mapper.general.UiMapper
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.datasource.model.meal_groups.NetworkMealGroup
import com.velrodor.base.datasource.model.meal_groups.NetworkMealGroupDetails
import com.velrodor.base.datasource.model.meal_groups.NetworkMealGroupMealWrapper
import com.velrodor.base.datasource.paging.meal_group.MealGroupPagingResult
import com.velrodor.base.extension.toNullIfBlank
import com.velrodor.base.ui.delegates.group.UiMealGroup

/**
 * Maps several meal group response shapes into UiMealGroup. The group-level overloads set showAddButton
 * true, and the detail and meal-level ones set it false.
 */
class MealGroupsUiMapper : UiMapper<NetworkMealGroup, UiMealGroup> {
    /**
     * For group rows itemId and mealId are the same id, and a null nutri becomes Nutri.empty()
     * rather than null.
     */
    override fun mapToUi(network: NetworkMealGroup) = with(network) {
        UiMealGroup(
            itemId = id,
            name = name,
            thumb = thumb,
            image = image,
            nutri = nutri ?: Nutri.empty(),
            showAddButton = true,
            mealId = id,
            blurHash = blurHash,
        )
    }

    /**
     * Reads the same fields from result.group that the NetworkMealGroup overload reads from its
     * argument; nothing else in the paging result is used.
     */
    fun mapToUi(result: MealGroupPagingResult) = with(result) {
        UiMealGroup(
            itemId = group.id,
            name = group.name,
            thumb = group.thumb,
            image = group.image,
            nutri = group.nutri ?: Nutri.empty(),
            showAddButton = true,
            mealId = group.id,
            blurHash = group.blurHash,
        )
    }

    /**
     * This takes the same fields as the group overload, but showAddButton is false, so a details
     * response shows as a non-group row.
     */
    fun mapToUi(network: NetworkMealGroupDetails) = with(network) {
        UiMealGroup(
            itemId = id,
            name = name,
            thumb = thumb,
            image = image,
            nutri = nutri ?: Nutri.empty(),
            showAddButton = false,
            mealId = id,
            blurHash = blurHash,
        )
    }

    /**
     * itemId is the wrapper's id but mealId is meal.id, so the two can differ. image uses
     * meal.image unless toNullIfBlank turns it into null, and then it falls back to thumb. nutri
     * is passed on with no Nutri.empty() fallback. A null customScale leaves amount, unit and
     * numberOfServingsMultiplier all null, and a null mealVariants leaves variantId null.
     */
    fun mapToUi(network: NetworkMealGroupMealWrapper) = with(network) {
        UiMealGroup(
            itemId = id,
            name = meal.title,
            thumb = meal.thumb,
            image = meal.image?.toNullIfBlank() ?: meal.thumb,
            nutri = meal.nutri,
            showAddButton = false,
            servingSize = meal.servingSize,
            source = meal.source,
            editable = meal.editable,
            mealId = meal.id,
            amount = meal.customScale?.amount,
            unit = meal.customScale?.unit,
            numberOfServingsMultiplier = meal.customScale?.numberOfServingsMultiplier,
            variantId = meal.mealVariants?.variantId,
            blurHash = meal.blurHash
        )
    }
}

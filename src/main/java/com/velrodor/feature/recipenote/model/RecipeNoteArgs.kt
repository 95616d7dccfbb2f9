/*
 * Carries a recipe's id, title and optional thumbnail as a Parcelable value, built from either
 * recipe or meal network data. writeToParcel and Creator.createFromParcel must handle the fields
 * in the same order: long id, then title, then thumb.
 */
package com.velrodor.feature.recipenote.model

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.datasource.model.meal.NetworkMealData
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData

data class RecipeNoteArgs(
    val recipeId: Long,
    val title: String,
    val thumb: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(recipeId)
        out.writeString(title)
        out.writeString(thumb)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipeNoteArgs> = Creator()

        fun create(recipeData: NetworkRecipeData): RecipeNoteArgs = RecipeNoteArgs(
            recipeId = recipeData.id,
            title = recipeData.title,
            thumb = recipeData.thumb,
        )

        /**
         * Meal data supplies its recipeId, not an id of the meal itself.
         */
        fun create(mealData: NetworkMealData): RecipeNoteArgs = RecipeNoteArgs(
            recipeId = mealData.recipeId,
            title = mealData.title,
            thumb = mealData.thumb,
        )
    }

    class Creator : Parcelable.Creator<RecipeNoteArgs> {
        override fun createFromParcel(parcel: Parcel): RecipeNoteArgs = RecipeNoteArgs(
            recipeId = parcel.readLong(),
            title = parcel.readString()!!,
            thumb = parcel.readString(),
        )

        override fun newArray(size: Int): Array<RecipeNoteArgs?> = arrayOfNulls(size)
    }

}

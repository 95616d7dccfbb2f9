/*
 * Carries one meal slot of a meal plan, mapped by Gson from snake_case JSON keys, and lets it pass
 * between Android components as a Parcelable. writeToParcel writes every field in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order, so the
 * two must change together. Optional nested objects and the nullable flag are sent behind an int
 * presence marker.
 */
package com.velrodor.base.datasource.model.mealplan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.macrotracker.CustomScale
import com.velrodor.base.datasource.model.recipe.NetworkMealVariant

data class NetworkMealPlanMeal(
    @SerializedName("can_leftover")
    val can: Boolean,
    @SerializedName("item_id")
    val itemId: Long,
    val leftover: Boolean,
    @SerializedName("meal_date")
    val mealDate: String,
    @SerializedName("meal_plan_id")
    val mealPlanId: Long,
    @SerializedName("meal_prep")
    val mealPrep: String?,
    @SerializedName("meal_type")
    val mealType: String,
    val recipe: NetworkMealPlanRecipeData,
    @SerializedName("recipe_id")
    val recipeId: Long,
    val status: Boolean,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("user_type")
    val userType: String,
    @SerializedName("custom_scale")
    val customScale: CustomScale?,
    @SerializedName("is_customized")
    val isCustomized: Boolean?,
    @SerializedName("meal_variants")
    val mealVariants: NetworkMealVariant?
): Parcelable{
    /**
     * Reads fields in exactly the order writeToParcel writes them; the non-null strings use !! and
     * throw if the parcel holds null there, while mealPrep may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()!!,
        NetworkMealPlanRecipeData.createFromParcel(parcel),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        if(parcel.readInt() == 0)
            null
        else
            CustomScale.createFromParcel(parcel),
        if(parcel.readInt() == 0)
            null
        else
            parcel.readInt()!=0,
        if(parcel.readInt() == 0)
            null
        else
            NetworkMealVariant.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (can) 1 else 0)
        parcel.writeLong(itemId)
        parcel.writeInt(if (leftover) 1 else 0)
        parcel.writeString(mealDate)
        parcel.writeLong(mealPlanId)
        parcel.writeString(mealPrep)
        parcel.writeString(mealType)
        // The recipe has no presence marker, so it is always written and is read back by
        // NetworkMealPlanRecipeData.createFromParcel directly after mealType.
        recipe.writeToParcel(parcel, flags)
        parcel.writeLong(recipeId)
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeInt(userId)
        parcel.writeString(userType)
        // Marker 0 means null and nothing follows; marker 1 is followed by the value, so an
        // isCustomized of false is written as 1 then 0, and null as a lone 0.
        if(customScale == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            customScale.writeToParcel(parcel, flags)
        }
        if(isCustomized == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(if(isCustomized)
                1
            else
                0)
        }
        if(mealVariants == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            mealVariants.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses CREATOR to rebuild instances from a parcel; newArray returns an array of the
     * requested size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<NetworkMealPlanMeal> {
        override fun createFromParcel(parcel: Parcel): NetworkMealPlanMeal {
            return NetworkMealPlanMeal(parcel)
        }

        override fun newArray(size: Int): Array<NetworkMealPlanMeal?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Builds and parcels the arguments for a recipe reviews screen: a flat snapshot of one recipe's
 * title, serving size, nutrition, image, source, editability and rating summary, plus a mode and
 * an optional review id. The two create overloads read the same fields from either recipe data or
 * meal data. They replace missing values with false, 0 or an empty string, and they reduce the
 * rating distribution to five whole-number percentages through findStarPercentage. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order, because the parcel stores
 * values by position only. Each nullable number is preceded by an int flag: 0 for null, 1 for
 * present.
 */
package com.velrodor.feature.recipe_reviews.model

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.datasource.model.meal.NetworkMealData
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.datasource.model.recipe_reviews.RatingDistribution
import com.velrodor.base.util.navigation.NavigationContext

/**
 * When built through create, the rating count, average and all five percentages are never null and
 * default to zero, so the screen gets plain numbers even for unrated recipes.
 */
data class RecipeReviewsArgs(
    val navigationContext: NavigationContext,
    val recipeId: Long,

    // Basic meal info.
    val title: String,
    val servingSize: String?,

    // Nutri.
    val calories: Float?,
    val fat: Float?,
    val protein: Float?,
    val netCarbs: Float?,

    // Image.
    val image: String?,
    val source: String,
    val editable: Boolean,

    // Total number of ratings.
    val totalRatings: Long,

    // Average of all ratings.
    val averageRatings: Float,

    // Number of 5-stars rating % from all ratings.
    val fiveStarsPercent: Int,

    // Number of 4-stars rating % from all ratings.
    val fourStarsPercent: Int,

    // Number of 3-stars rating % from all ratings.
    val threeStarsPercent: Int,

    // Number of 2-stars rating % from all ratings.
    val twoStarsPercent: Int,

    // Number of 1-stars rating % from all ratings.
    val oneStarPercent: Int,

    val reviewId: Long?,

    val type: RecipeReviewsType
) : Parcelable {
    /**
     * Holds both factories and the CREATOR that Android needs to rebuild instances from a Parcel.
     */
    companion object {
        /**
         * Recipe-data variant; it differs from the meal-data variant only in taking the id from
         * recipe.id rather than recipeId.
         */
        fun create(
            recipe: NetworkRecipeData,
            type: RecipeReviewsType,
            navigationContext: NavigationContext,
            reviewDetailsId: Long?
        ): RecipeReviewsArgs {
            val recipeId = recipe.id
            val recipeTitle = recipe.title
            val recipeServingSize = recipe.servingSize
            val recipeNutri = recipe.nutri
            val recipeCalories = recipeNutri?.calories
            val recipeFat = recipeNutri?.fat
            val recipeProtein = recipeNutri?.protein
            val recipeNetCarbs = recipeNutri?.netCarbs
            val recipeImage = recipe.image
            // source is non-null here because createFromParcel reads it back with !!, so a null
            // source becomes an empty string instead.
            val recipeSource = recipe.source.orEmpty()
            val recipeEditable = recipe.editable
                ?: false
            // When rates is null, totalRatings is 0, averageRatings is 0.0 and every star
            // percentage is 0.
            val mealRates = recipe.rates
            val totalRatings = mealRates?.numberOfRates
                ?: 0L
            val averageRatings = mealRates?.average
                ?: 0.0f
            // If the distribution holds star 5 at 62.7, findStarPercentage returns 62. A star
            // value missing from the list gives 0.
            val fiveStarsPercent = mealRates
                ?.let {
                    findStarPercentage(it.ratingDistribution, 5)
                } ?: 0
            val fourStarsPercent = mealRates
                ?.let {
                    findStarPercentage(it.ratingDistribution, 4)
                } ?: 0
            val threeStarsPercent = mealRates
                ?.let {
                    findStarPercentage(it.ratingDistribution, 3)
                } ?: 0
            val twoStarsPercent = mealRates
                ?.let {
                    findStarPercentage(it.ratingDistribution, 2)
                } ?: 0
            val oneStarPercent = mealRates
                ?.let {
                    findStarPercentage(it.ratingDistribution, 1)
                } ?: 0
            // Arguments are positional and must follow the constructor's parameter order;
            // reviewDetailsId fills reviewId.
            return RecipeReviewsArgs(
                navigationContext,
                recipeId,
                recipeTitle,
                recipeServingSize,
                recipeCalories,
                recipeFat,
                recipeProtein,
                recipeNetCarbs,
                recipeImage,
                recipeSource,
                recipeEditable,
                totalRatings,
                averageRatings,
                fiveStarsPercent,
                fourStarsPercent,
                threeStarsPercent,
                twoStarsPercent,
                oneStarPercent,
                reviewDetailsId,
                type
            )

        }

        /**
         * Meal-data variant; the recipe id comes from recipeId, and every other field is derived
         * exactly as in the recipe-data overload.
         */
        fun create(
            recipe: NetworkMealData,
            type: RecipeReviewsType,
            navigationContext: NavigationContext,
            reviewDetailsId: Long?
        ): RecipeReviewsArgs {
            val recipeId = recipe.recipeId
            val recipeTitle = recipe.title
            val recipeServingSize = recipe.servingSize
            val recipeNutri = recipe.nutri
            val recipeCalories = recipeNutri?.calories
            val recipeFat = recipeNutri?.fat
            val recipeProtein = recipeNutri?.protein
            val recipeNetCarbs = recipeNutri?.netCarbs
            val recipeImage = recipe.image
            val recipeSource = recipe.source.orEmpty()
            val recipeEditable = recipe.editable
                ?: false
            val mealRates = recipe.rates
            val totalRatings = mealRates?.numberOfRates
                ?: 0L
            val averageRatings = mealRates?.average
                ?: 0.0f
            val fiveStarsPercent = mealRates
                ?.let {
                    findStarPercentage(it.ratingDistribution, 5)
                } ?: 0
            val fourStarsPercent = mealRates
                ?.let {
                    findStarPercentage(it.ratingDistribution, 4)
                } ?: 0
            val threeStarsPercent = mealRates
                ?.let {
                    findStarPercentage(it.ratingDistribution, 3)
                } ?: 0
            val twoStarsPercent = mealRates
                ?.let {
                    findStarPercentage(it.ratingDistribution, 2)
                } ?: 0
            val oneStarPercent = mealRates
                ?.let {
                    findStarPercentage(it.ratingDistribution, 1)
                } ?: 0
            return RecipeReviewsArgs(
                navigationContext,
                recipeId,
                recipeTitle,
                recipeServingSize,
                recipeCalories,
                recipeFat,
                recipeProtein,
                recipeNetCarbs,
                recipeImage,
                recipeSource,
                recipeEditable,
                totalRatings,
                averageRatings,
                fiveStarsPercent,
                fourStarsPercent,
                threeStarsPercent,
                twoStarsPercent,
                oneStarPercent,
                reviewDetailsId,
                type
            )

        }

        // Percentage of the first entry with the given star value, or 0 if there is none.
        private fun findStarPercentage(ratings: List<RatingDistribution>, startToFind: Int): Int {
            // Only the first entry for a star counts if the list repeats that star; an empty list
            // yields null and then 0.
            val distribution = ratings.firstOrNull { it.star == startToFind }
            // toInt drops any fractional part rather than rounding, and a null percentage falls
            // back to 0.
            return distribution?.percentage?.toInt() ?: 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RecipeReviewsArgs> =
            object : Parcelable.Creator<RecipeReviewsArgs> {
                // Reads must follow writeToParcel's order exactly. The !! on navigationContext,
                // title, source and type throws if a null was written in those slots.
                override fun createFromParcel(parcel: Parcel): RecipeReviewsArgs = RecipeReviewsArgs(
                    navigationContext = parcel.readParcelable(
                        RecipeReviewsArgs::class.java.classLoader
                    )!!,
                    recipeId = parcel.readLong(),
                    title = parcel.readString()!!,
                    servingSize = parcel.readString(),
                    calories = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    fat = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    protein = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    netCarbs = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    image = parcel.readString(),
                    source = parcel.readString()!!,
                    editable = parcel.readInt() != 0,
                    totalRatings = parcel.readLong(),
                    averageRatings = parcel.readFloat(),
                    fiveStarsPercent = parcel.readInt(),
                    fourStarsPercent = parcel.readInt(),
                    threeStarsPercent = parcel.readInt(),
                    twoStarsPercent = parcel.readInt(),
                    oneStarPercent = parcel.readInt(),
                    reviewId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    type = RecipeReviewsType.valueOf(parcel.readString()!!)
                )

                // Android uses newArray when unparcelling arrays of this type; the slots start as
                // null.
                override fun newArray(size: Int): Array<RecipeReviewsArgs?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * 0 means the parcel contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable stores the class name before the contents, which readParcelable resolves
        // with this class's class loader.
        out.writeParcelable(navigationContext, flags)
        out.writeLong(recipeId)
        out.writeString(title)
        out.writeString(servingSize)
        // Writes a 0 for null, or a 1 followed by the float, so the reader can tell a missing
        // value from a stored zero.
        if (calories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(calories)
        }
        if (fat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(fat)
        }
        if (protein == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(protein)
        }
        if (netCarbs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(netCarbs)
        }
        out.writeString(image)
        out.writeString(source)
        // Written as 1 or 0 and read back as true for any nonzero int.
        out.writeInt(if (editable) 1 else 0)
        out.writeLong(totalRatings)
        out.writeFloat(averageRatings)
        out.writeInt(fiveStarsPercent)
        out.writeInt(fourStarsPercent)
        out.writeInt(threeStarsPercent)
        out.writeInt(twoStarsPercent)
        out.writeInt(oneStarPercent)
        // A null reviewId takes a single int slot; a present one takes an int plus a long.
        if (reviewId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(reviewId)
        }
        // The enum is stored by constant name, so createFromParcel's valueOf needs the same names
        // on both sides.
        out.writeString(type.name)
    }
}

/*
 * Declares the app's authenticated REST API as a Retrofit interface, for which Retrofit generates
 * the implementation at runtime. Each method maps to one HTTP verb and a relative path, which is
 * resolved against the base URL set where Retrofit is built; @Path, @Query, @Body and @Part
 * arguments fill in the request. Every method returns an RxJava Single, so a call only prepares a
 * request; with an RxJava call adapter it is sent on subscription and the Single emits the parsed
 * model or an error. Many mutating calls return the whole updated aggregate (meal plan, macro
 * tracker day, grocery list, water tracker), while Single<Unit> calls report only success or
 * failure.
 */
package com.velrodor.base.datasource.network.service

import com.velrodor.base.datasource.model.accountdeletion.NetworkDeleteAccountBody
import com.velrodor.base.datasource.model.availabledates.NetworkAvailableDatesData
import com.velrodor.base.datasource.model.common.network.NetworkSendEmailRequest
import com.velrodor.base.datasource.model.createfood.NetworkCreateFoodBody
import com.velrodor.base.datasource.model.createfood.NetworkCustomizeFoodRequest
import com.velrodor.base.datasource.model.createrecipe.CreateRecipeRequest
import com.velrodor.base.datasource.model.daymacros.NetworkDayMacros
import com.velrodor.base.datasource.model.firebase.token.NetworkFirebaseToken
import com.velrodor.base.datasource.model.fooditems.NetworkFoodCategoriesResponse
import com.velrodor.base.datasource.model.fooditems.NetworkFoodItemsResponse
import com.velrodor.base.datasource.model.grocerylist.NetworkGroceryList
import com.velrodor.base.datasource.model.ingredient.NetworkCreateIngredientBody
import com.velrodor.base.datasource.model.ingredient.NetworkCreateIngredientResponse
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientCategoriesResponse
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientDataList
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientShortCategoriesResponse
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientsResponse
import com.velrodor.base.datasource.model.ingredient.NetworkSimulateIngredients
import com.velrodor.base.datasource.model.ingredient.NetworkSimulatedIngredientsResponse
import com.velrodor.base.datasource.model.macrotracker.NetworkCreateMacroTrackerItemBody
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerReplaceMealRequest
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.model.macrotracker.NetworkUpdateMacroTrackerItemBody
import com.velrodor.base.datasource.model.meal.NetworkMealResponse
import com.velrodor.base.datasource.model.meal_groups.AddMealGroupRequest
import com.velrodor.base.datasource.model.meal_groups.NetworkCreateMealGroupRequest
import com.velrodor.base.datasource.model.meal_groups.NetworkCreateMealGroupResponse
import com.velrodor.base.datasource.model.meal_groups.NetworkMealGroupPagedResponse
import com.velrodor.base.datasource.model.meal_groups.NetworkMealGroupResponse
import com.velrodor.base.datasource.model.meal_scaling.NetworkMealScalingRequest
import com.velrodor.base.datasource.model.mealplan.CreateLeftoverBody
import com.velrodor.base.datasource.model.mealplan.NetworkCopyMoveMeals
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlanAvailableDatesBody
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlanReplaceMealRequest
import com.velrodor.base.datasource.model.mealplan.PreFillWeekMealBody
import com.velrodor.base.datasource.model.mealprep.CreateMealPrepRequest
import com.velrodor.base.datasource.model.mealprep.NetworkCreateMealPrepsResponse
import com.velrodor.base.datasource.model.mealprep.NetworkMealPrepsResponse
import com.velrodor.base.datasource.model.mealweek.NetworkMealWeekResponse
import com.velrodor.base.datasource.model.mymacros.NetworkMyMacros
import com.velrodor.base.datasource.model.mymacros.NetworkMyMacrosData
import com.velrodor.base.datasource.model.notification.inbox.NetworkNotificationInbox
import com.velrodor.base.datasource.model.notification.settings.NetworkNotificationSettings
import com.velrodor.base.datasource.model.notification.settings.NetworkNotificationSettingsData
import com.velrodor.base.datasource.model.promotion.NetworkPromotionDetailsResponse
import com.velrodor.base.datasource.model.promotion.NetworkPromotionQuestionAnswer
import com.velrodor.base.datasource.model.promotion.NetworkPromotionRandomQuestionResponse
import com.velrodor.base.datasource.model.recipe.NetworkCustomizeRecipeRequest
import com.velrodor.base.datasource.model.recipe.NetworkRecipeNoteBody
import com.velrodor.base.datasource.model.recipe.NetworkRecipeNoteResponse
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.datasource.model.recipe.RecipeByBlogLinkBody
import com.velrodor.base.datasource.model.recipe_reviews.NetworkCreateReview
import com.velrodor.base.datasource.model.recipe_reviews.NetworkCreateReviewResponse
import com.velrodor.base.datasource.model.recipe_reviews.NetworkReviewReply
import com.velrodor.base.datasource.model.recipe_reviews.NetworkReviewsPagedResponse
import com.velrodor.base.datasource.model.recipecategory.NetworkCategoriesGroupedByHeadings
import com.velrodor.base.datasource.model.recipedetails.network.NetworkRecipeDetailsResponse
import com.velrodor.base.datasource.model.recipedetails.network.NetworkSearchMealsPagedResponse
import com.velrodor.base.datasource.model.shortrecipe.NetworkShortRecipePagedResponse
import com.velrodor.base.datasource.model.subscription.ConfirmPurchasedSubscriptionBody
import com.velrodor.base.datasource.model.unit.network.NetworkUnitResponse
import com.velrodor.base.datasource.model.updatemeal.UpdateMealBody
import com.velrodor.base.datasource.model.userdata.NetworkFreeTrialResponse
import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.model.userdata.SaveUserDataBody
import com.velrodor.base.datasource.model.water_tracker.NetworkWaterTrackerIntakeBody
import com.velrodor.base.datasource.model.water_tracker.NetworkWaterTrackerResponse
import com.velrodor.base.datasource.model.water_tracker.NetworkWaterTrackerSettingsBody
import com.velrodor.feature.addgroceryitem.add.model.AddProductRequestBody
import com.velrodor.feature.contactform.model.PremiumSupportRequestBody
import com.velrodor.feature.createleftovers.model.CreateMealBody
import com.velrodor.feature.grocerylist.model.UpdateProductBody

import io.reactivex.Single

import kotlin.Unit

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Silences the static-analysis limit on functions per type, because each endpoint here is its own
 * method.
 */
@Suppress("TooManyFunctions")
interface SecureRestService {
//    -------- User Endpoints --------
    @GET("me")
    fun getUserData(): Single<NetworkUser>

    /**
     * Unit means no response model is parsed, so callers only learn whether the request succeeded.
     */
    @POST("logout")
    fun logout(): Single<Unit>

    @HTTP(method = "DELETE", path = "me", hasBody = true)
    fun deleteAccount(@Body body: NetworkDeleteAccountBody): Single<Unit>

    /**
     * All three query values are required non-null Strings that Retrofit URL-encodes and appends
     * as given, so the date format of start and end is set entirely by the caller; nothing here
     * checks it.
     */
    @GET("meal-week")
    fun getWeekMeal(
        @Query("start") start: String,
        @Query("end") end: String,
        @Query("meal_plan_type") mealPlanType: String
    ): Single<NetworkMealWeekResponse>

    /**
     * Shares the "me" path with getUserData and deleteAccount, and only the verb picks the action;
     * the PUT returns the updated NetworkUser, so no follow-up getUserData is needed to see the
     * saved state.
     */
    @PUT("me")
    fun saveUserData(@Body body: SaveUserDataBody): Single<NetworkUser>

    /**
     * Reads the subscriptions resource under "me" and parses it as NetworkFreeTrialResponse.
     */
    @GET("me/subscriptions")
    fun getIsFreeTrialAvailable(): Single<NetworkFreeTrialResponse>

    /**
     * Sends the inner NetworkNotificationSettingsData model to the same path that
     * getNotificationSettings reads, where the response is parsed as the wrapping
     * NetworkNotificationSettings type.
     */
    @PUT("notifications/settings")
    fun updateNotificationSettings(@Body body: NetworkNotificationSettingsData): Single<Unit>


//    -------- Meal Plan Endpoints --------
    @POST("meal-plans/prefill-breakfast")
    fun preFillWeekMeal(@Body body: PreFillWeekMealBody): Single<NetworkMealPlan>

    /**
     * The selected_date and plan_type pair identifies which plan is meant; destroyMealPlan and
     * clearMealPlan take the same pair but use DELETE on different paths.
     */
    @GET("meal-plans")
    fun getMealPlan(
        @Query("selected_date") selectedDate: String,
        @Query("plan_type") planType: String,
    ): Single<NetworkMealPlan>

    /**
     * Returns a NetworkMealPlan rather than Unit, so the caller can redraw from the plan the
     * server sends back after the delete.
     */
    @DELETE("meal-plans")
    fun destroyMealPlan(
        @Query("selected_date") selectedDate: String,
        @Query("plan_type") planType: String,
    ): Single<NetworkMealPlan>

    /**
     * Differs from destroyMealPlan only by the "/clear" path segment, so mixing up the two methods
     * would run the other server action.
     */
    @DELETE("meal-plans/clear")
    fun clearMealPlan(
        @Query("selected_date") selectedDate: String,
        @Query("plan_type") planType: String,
    ): Single<NetworkMealPlan>

    /**
     * Takes its criteria as a JSON body, while availableDatesMacroTracker sends a single "action"
     * query value and no body.
     */
    @POST("meal-plans/available-dates")
    fun availableDatesMealPlan(@Body body: NetworkMealPlanAvailableDatesBody): Single<NetworkAvailableDatesData>

    /**
     * Copy is a POST and move is a PUT on sibling paths, but both take NetworkCopyMoveMeals plus
     * selected_date; the macro tracker's copy and move take the same body type without the query.
     */
    @POST("meal-plans/copy-items")
    fun copyMealPlanItem(
        @Body body: NetworkCopyMoveMeals,
        @Query("selected_date") selectedDate: String,
    ): Single<NetworkMealPlan>

    /**
     * The selected_date query sits next to the body; Retrofit does not care about parameter order,
     * only about the annotations.
     */
    @PUT("meal-plans/move-items")
    fun moveMealPlanItem(
        @Body body: NetworkCopyMoveMeals,
        @Query("selected_date") selectedDate: String,
    ): Single<NetworkMealPlan>

    /**
     * Sends a NetworkSendEmailRequest; sendMealPrep posts the same model type to
     * "meal-preps/send".
     */
    @POST("meal-plans/send")
    fun sendMealPlan(
        @Body requestNetwork: NetworkSendEmailRequest
    ): Single<Unit>

    /**
     * The query keys here are "date" and "meal_plan_type", not the selected_date/plan_type pair
     * used by getMealPlan. Only the annotation strings reach the URL, so renaming the Kotlin
     * parameters is harmless but editing the keys changes the request.
     */
    @GET("meal-plans/macros")
    fun getDayMacros(
        @Query("date") date: String,
        @Query("meal_plan_type") mealPlanType: String
    ): Single<NetworkDayMacros>

    /**
     * Returns the full meal plan after the replacement, as the other meal-plan mutations do.
     */
    @PUT("meal-plans/meals/replace")
    fun replaceCustomizedMealInMealPlan(
        @Body body: NetworkMealPlanReplaceMealRequest
    ): Single<NetworkMealPlan>

    /**
     * Three DELETEs act on the same meal id and differ only in the last path segment: "/force"
     * here, none in destroyMeal, and "/leftover" in destroyMealLeftover.
     */
    @DELETE("meal-plans/meals/{mealId}/force")
    fun destroyMealForce(@Path("mealId") mealId: Long): Single<NetworkMealPlan>

    @DELETE("meal-plans/meals/{mealId}")
    fun destroyMeal(@Path("mealId") mealId: Long): Single<NetworkMealPlan>

    /**
     * Same URL as setMealAsLeftover; DELETE removes the leftover mark and PUT sets it.
     */
    @DELETE("meal-plans/meals/{mealId}/leftover")
    fun destroyMealLeftover(@Path("mealId") mealId: Long): Single<NetworkMealPlan>

    /**
     * The mealId fills the path and CreateLeftoverBody travels as the JSON body of the PUT.
     */
    @PUT("meal-plans/meals/{mealId}/leftover")
    fun setMealAsLeftover(
        @Path("mealId") mealId: Long,
        @Body body: CreateLeftoverBody
    ): Single<NetworkMealPlan>

    /**
     * POSTs to the meals collection of the plan, while updateMeal PUTs to a single meal under that
     * collection.
     */
    @POST("meal-plans/meals")
    fun createMeal(@Body createMealBody: CreateMealBody): Single<NetworkMealPlan>

    /**
     * Both the id and the body are required; the updated plan comes back so the caller need not
     * reload it.
     */
    @PUT("meal-plans/meals/{mealId}")
    fun updateMeal(
        @Path("mealId") mealId: Long,
        @Body updateMealRequestBody: UpdateMealBody
    ): Single<NetworkMealPlan>

    @GET("meal-plans/meals/{mealId}")
    fun getMealDetails(
        @Path("mealId") mealId: Long,
        @Query("meal_variant_id") variantId: Long?
    ): Single<NetworkMealResponse>

    /**
     * simulateMealPlanItemScaling and scaleMealPlanItem take the same NetworkMealScalingRequest
     * and return NetworkMealResponse; only the "/simulation" or "/scaling" segment tells the
     * server which action to run.
     */
    @PUT("meal-plans/meals/{mealPlanItemId}/simulation")
    fun simulateMealPlanItemScaling(
        @Path("mealPlanItemId") mealPlanItemId: Long,
        @Body body: NetworkMealScalingRequest
    ): Single<NetworkMealResponse>

    /**
     * PUT to the "/scaling" segment with the same scaling body as the simulation call.
     */
    @PUT("meal-plans/meals/{mealPlanItemId}/scaling")
    fun scaleMealPlanItem(
        @Path("mealPlanItemId") mealPlanItemId: Long,
        @Body body: NetworkMealScalingRequest
    ): Single<NetworkMealResponse>

    /**
     * Posts the same AddMealGroupRequest as addMealGroupToMacroTracker but returns the meal plan
     * instead of the tracker response.
     */
    @POST("meal-plans/meal-groups")
    fun addMealGroupToMealPlan(@Body body: AddMealGroupRequest): Single<NetworkMealPlan>


//    -------- Meal Endpoints --------
    @DELETE("meals/{mealId}")
    fun deleteCustomMeal(@Path("mealId") mealId: Long): Single<Unit>

    /**
     * The "/force" variant of deleteCustomMeal; both report only success or failure.
     */
    @DELETE("meals/{mealId}/force")
    fun forceDeleteCustomMeal(@Path("mealId") mealId: Long): Single<Unit>

    /**
     * Creation uses PUT on the collection path "macro-tracker" and returns the tracker state for
     * the day.
     */
    @PUT("macro-tracker")
    fun createMacroTrackerItem(@Body body: NetworkCreateMacroTrackerItemBody): Single<NetworkMacroTrackerResponse>

    /**
     * The tracker keys its day with "day" and "meal_plan_type", unlike the meal-plan endpoints,
     * which use selected_date and plan_type.
     */
    @GET("macro-tracker")
    fun showMacroTracker(
        @Query("day") day: String,
        @Query("meal_plan_type") planType: String
    ): Single<NetworkMacroTrackerResponse>

    /**
     * Unlike copyMealPlanItem, no date query is sent, so any target date must travel inside
     * NetworkCopyMoveMeals.
     */
    @POST("macro-tracker/copy-items")
    fun copyMacroTrackerItem(@Body body: NetworkCopyMoveMeals): Single<NetworkMacroTrackerResponse>

    /**
     * Moves items with a PUT and the same body type as the copy call.
     */
    @PUT("macro-tracker/move-items")
    fun moveMacroTrackerItem(@Body body: NetworkCopyMoveMeals): Single<NetworkMacroTrackerResponse>

    /**
     * Replaces a customised meal inside the tracker and returns the full tracker response.
     */
    @PUT("macro-tracker/meals/replace")
    fun replaceCustomizedMealInMacroTracker(
        @Body body: NetworkMacroTrackerReplaceMealRequest
    ): Single<NetworkMacroTrackerResponse>

    /**
     * The item id sits in the path before an "/update" suffix; the verb and the suffix together
     * select the action.
     */
    @PUT("macro-tracker/{macroTrackerItemId}/update")
    fun updateMacroTrackerItem(
        @Path("macroTrackerItemId") macroTrackerItemId: Long,
        @Body body: NetworkUpdateMacroTrackerItemBody
    ): Single<NetworkMacroTrackerResponse>

    /**
     * Returns NetworkRecipeResponse, whereas the meal-plan scaling calls return
     * NetworkMealResponse, so results from the two trackers go through different models.
     */
    @PUT("macro-tracker/{macroTrackerItemId}/simulate")
    fun simulateMacroTrackerItemScaling(
        @Path("macroTrackerItemId") macroTrackerItemId: Long,
        @Body body: NetworkMealScalingRequest
    ): Single<NetworkRecipeResponse>

    /**
     * Same request and response types as the simulation call; only the "/scale" segment differs.
     */
    @PUT("macro-tracker/{macroTrackerItemId}/scale")
    fun scaleMacroTrackerItem(
        @Path("macroTrackerItemId") macroTrackerItemId: Long,
        @Body body: NetworkMealScalingRequest
    ): Single<NetworkRecipeResponse>

    /**
     * A null variant leaves out meal_variant_id, so the request covers the item without naming a
     * variant.
     */
    @GET("macro-tracker/{macroTrackerItemId}/show")
    fun showMacroTrackerItemDetails(
        @Path("macroTrackerItemId") macroTrackerItemId: Long,
        @Query("meal_variant_id") variant: Long?
    ): Single<NetworkRecipeResponse>

    /**
     * The DELETE carries no body and returns the tracker state after the removal.
     */
    @DELETE("macro-tracker/{macroTrackerItemId}/delete")
    fun deleteMacroTrackerItem(
        @Path("macroTrackerItemId") macroTrackerItemId: Long
    ): Single<NetworkMacroTrackerResponse>

    /**
     * Tracker counterpart of addMealGroupToMealPlan, taking the same request type.
     */
    @POST("macro-tracker/meal-groups")
    fun addMealGroupToMacroTracker(@Body body: AddMealGroupRequest): Single<NetworkMacroTrackerResponse>

    /**
     * GETs the single meal resource whose path deleteCustomMeal DELETEs; a null variant omits the
     * query.
     */
    @GET("meals/{mealId}")
    fun showRecipe(
        @Path("mealId") mealId: Long,
        @Query("meal_variant_id") variant: Long?
    ): Single<NetworkRecipeResponse>

    /**
     * A POST carrying only the "action" query value and no body.
     */
    @POST("macro-tracker/available-dates")
    fun availableDatesMacroTracker(
        @Query("action") action: String
    ): Single<NetworkAvailableDatesData>


//    -------- Recipe Endpoints --------
    @POST("meal-preps")
    fun createMealPrep(@Body request: CreateMealPrepRequest): Single<NetworkRecipeDetailsResponse>

    /**
     * Reviews are nested under the meal: the meal id fills {id} and the review content goes in the
     * body.
     */
    @POST("meals/{id}/comments")
    fun createComment(
        @Path("id") mealId: Long,
        @Body body: NetworkCreateReview
    ): Single<NetworkCreateReviewResponse>

    /**
     * Updating a comment sends NetworkReviewReply, the same body type replyToComment uses, and
     * gets back a NetworkCreateReviewResponse.
     */
    @PUT("meals/{id}/comments/{comment_id}")
    fun updateComment(
        @Path("id") mealId: Long,
        @Path("comment_id") commentId: Long,
        @Body body: NetworkReviewReply
    ): Single<NetworkCreateReviewResponse>

    /**
     * Differs from updateComment only by the POST verb and the "/reply" suffix on the same comment
     * path.
     */
    @POST("meals/{id}/comments/{comment_id}/reply")
    fun replyToComment(
        @Path("id") mealId: Long,
        @Path("comment_id") commentId: Long,
        @Body body: NetworkReviewReply
    ): Single<NetworkCreateReviewResponse>

    /**
     * page and per_page are required Ints sent as given; the paged response model carries whatever
     * paging data the server returns.
     */
    @GET("meals/{id}/comments")
    fun getReviewsAndComments(
        @Path("id") mealId: Long,
        @Query("page") page: Int,
        @Query("per_page") size: Int,
    ): Single<NetworkReviewsPagedResponse>

    /**
     * Pages the replies under one comment with the same page and per_page pair as the top-level
     * listing.
     */
    @GET("meals/{id}/comments/{commentId}/thread")
    fun getReviewsAndCommentsThread(
        @Path("id") mealId: Long,
        @Path("commentId") commentId: Long,
        @Query("page") page: Int,
        @Query("per_page") size: Int,
    ): Single<NetworkReviewsPagedResponse>

    @GET("{typeOfSearch}/search")
    fun getMealsForQuery(
        @Path("typeOfSearch") typeOfSearch: String,
        @Query("search") query: String,
        @Query("page") page: Int,
        @Query("per_page") size: Int,
    ): Single<NetworkSearchMealsPagedResponse>

    /**
     * Returns NetworkRecipeDetailsResponse, while updateCustomRecipe returns
     * NetworkRecipeResponse.
     */
    @POST("recipes")
    fun createRecipe(@Body body: CreateRecipeRequest): Single<NetworkRecipeDetailsResponse>

    @Multipart
    @POST("recipes/{recipeId}/add-image")
    fun addRecipeImage(
        @Path("recipeId") recipeId: Long,
        @Part image: MultipartBody.Part
    ): Single<NetworkRecipeDetailsResponse>

    /**
     * Same multipart pattern as addRecipeImage, but under food-items and returning the food model.
     */
    @Multipart
    @POST("food-items/{foodId}/add-image")
    fun addFoodImage(
        @Path("foodId") foodId: Long,
        @Part image: MultipartBody.Part
    ): Single<NetworkFoodItemsResponse>

    /**
     * Removes the image with a bodyless DELETE; the id fills the recipes path segment.
     */
    @DELETE("recipes/{id}/remove-image")
    fun removeImageFromMeal(@Path("id") id: Long): Single<Unit>

    /**
     * The path starts with the singular "recipe", like searchIngredients, not the "recipes" prefix
     * of the nearby recipe endpoints.
     */
    @PUT("recipe/nutrition/simulation")
    fun simulateNutritions(
        @Body body: NetworkSimulateIngredients
    ): Single<NetworkSimulatedIngredientsResponse>

    /**
     * Mixes all three parameter kinds: the id in the path, the scaling request as the body and an
     * optional meal_variant_id that is dropped when null.
     */
    @PUT("recipes/{recipeId}/simulation")
    fun simulateRecipeScaling(
        @Path("recipeId") recipeId: Long,
        @Body body: NetworkMealScalingRequest,
        @Query("meal_variant_id") mealVariantId: Long?
    ): Single<NetworkRecipeResponse>

    /**
     * Besides page and per_page, the required "type" string filters the favourites list.
     */
    @GET("recipes/favourites/all")
    fun getFavourites(
        @Query("page") page: Int,
        @Query("per_page") size: Int,
        @Query("type") type: String,
    ): Single<NetworkShortRecipePagedResponse>

    /**
     * Adding and removing favourites use the same URL, where the PUT here adds and the DELETE
     * below removes; both type and id are path segments.
     */
    @PUT("recipes/favourites/{recipeType}/{recipeId}")
    fun addRecipeToFavorites(
        @Path("recipeType") recipeType: String,
        @Path("recipeId") recipeId: Long
    ): Single<Unit>

    @DELETE("recipes/favourites/{recipeType}/{recipeId}")
    fun removeRecipeFromFavorites(
        @Path("recipeType") recipeType: String,
        @Path("recipeId") recipeId: Long
    ): Single<Unit>

    /**
     * The blog link goes in a POST body rather than a query, so it needs no URL encoding by the
     * caller.
     */
    @POST("recipes/by-blog-link")
    fun getRecipeByBlogLink(@Body body: RecipeByBlogLinkBody): Single<NetworkRecipeResponse>

    /**
     * Reads a meal for editing; a null variant leaves out the query.
     */
    @GET("recipes/recipe/simulation/{meal-id}")
    fun getMealForEdit(
        @Path("meal-id") mealId: Long,
        @Query("meal_variant_id") variant: Long?
    ): Single<NetworkRecipeResponse>

    /**
     * POSTs a variation of the meal; customizeFood does the same for food items with its own
     * request type.
     */
    @POST("recipes/{meal-id}/variations")
    fun customizeMeal(
        @Path("meal-id") mealId: Long,
        @Body body: NetworkCustomizeRecipeRequest
    ): Single<NetworkRecipeResponse>

    /**
     * The body is declared before the path here, which is harmless because Retrofit binds by
     * annotation, not by position.
     */
    @PUT("recipes/{meal-id}")
    fun updateCustomRecipe(
        @Body body: CreateRecipeRequest,
        @Path("meal-id") mealId: Long
    ): Single<NetworkRecipeResponse>

    /**
     * Fetches prep data under "meal-preps/create" for a selected_date and plan_type, the same keys
     * getMealPreps uses.
     */
    @GET("meal-preps/create")
    fun getCreateMealPreps(
        @Query("selected_date") selectedDate: String,
        @Query("plan_type") plan_type: String
    ): Single<NetworkCreateMealPrepsResponse>

    /**
     * A note is read and written at one path, GET here and PUT in updateRecipeNote.
     */
    @GET("recipes/{recipeId}/note")
    fun getRecipeNote(
        @Path("recipeId") recipeId: Long
    ): Single<NetworkRecipeNoteResponse>

    /**
     * Only success or failure comes back, so the caller keeps its own copy of the saved note.
     */
    @PUT("recipes/{recipeId}/note")
    fun updateRecipeNote(
        @Path("recipeId") recipeId: Long,
        @Body recipeNoteBody: NetworkRecipeNoteBody
    ): Single<Unit>

    /**
     * A bodyless DELETE on the recipe's meal-preps sub-resource.
     */
    @DELETE("recipes/{recipeId}/meal-preps")
    fun resetMealPrepToDefault(
        @Path("recipeId") recipeId: Long
    ): Single<Unit>


//    -------- Short Recipe Endpoints --------
    @GET("meals/recent")
    fun getRecentMeals(
        @Query("page") page: Int,
        @Query("per_page") size: Int,
    ): Single<NetworkShortRecipePagedResponse>

    /**
     * sort_by and order are free strings sent verbatim; the paging pair follows them.
     */
    @GET("categories/{id}/short-recipes")
    fun getShortRecipes(
        @Path("id") categoryId: Long,
        @Query("sort_by") sortBy: String,
        @Query("order") order: String,
        @Query("page") page: Int,
        @Query("per_page") size: Int,
    ): Single<NetworkShortRecipePagedResponse>


//    -------- Meal Prep Endpoints --------
    @GET("meal-preps")
    fun getMealPreps(
        @Query("selected_date") selectedDate: String,
        @Query("plan_type") plan_type: String
    ): Single<NetworkMealPrepsResponse>

    /**
     * Reuses the email request model of sendMealPlan at the meal-prep path.
     */
    @POST("meal-preps/send")
    fun sendMealPrep(
        @Body request: NetworkSendEmailRequest
    ): Single<Unit>


//    -------- Notification Endpoints --------
    @GET("notifications")
    fun getNotifications(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<NetworkNotificationInbox>

    /**
     * Returns the wrapping settings model, while updates send the inner data type.
     */
    @GET("notifications/settings")
    fun getNotificationSettings(): Single<NetworkNotificationSettings>

    /**
     * The notification id fills the path, and the PUT has no body.
     */
    @PUT("notifications/{notification_id}/mark-as-read")
    fun markNotificationAsRead(
        @Path("notification_id") id: Long
    ): Single<Unit>


//    -------- Ingredient Endpoints --------
    @POST("ingredients")
    fun createIngredient(@Body body: NetworkCreateIngredientBody): Single<NetworkCreateIngredientResponse>

    /**
     * getIngredientCategories and getIngredientsShortCategories call the same URL but parse the
     * response into different models, so the choice of method only decides how the same JSON is
     * read.
     */
    @GET("ingredients/categories")
    fun getIngredientCategories(): Single<NetworkIngredientCategoriesResponse>

    /**
     * Same GET as getIngredientCategories, read into the short-category model.
     */
    @GET("ingredients/categories")
    fun getIngredientsShortCategories(): Single<NetworkIngredientShortCategoriesResponse>

    /**
     * "recipe/ingredients/search" and getIngredientsForQuery's "ingredients/search" are different
     * paths with different response models, though both send the term as "search".
     */
    @GET("recipe/ingredients/search")
    fun searchIngredients(@Query("search") search: String): Single<NetworkIngredientDataList>

    /**
     * Sends the term as the only query value, with no paging parameters.
     */
    @GET("ingredients/search")
    fun getIngredientsForQuery(
        @Query("search") query: String
    ): Single<NetworkIngredientsResponse>


//    -------- Food Items Endpoints --------
    @GET("v2/food-items/categories/all")
    fun getCategoriesForFoodItems(): Single<NetworkFoodCategoriesResponse>

    /**
     * The barcode is a path segment, so Retrofit encodes any reserved characters in it instead of
     * letting them split the URL.
     */
    @GET("food-items/barcode/{barcode}")
    fun getFoodItemUsingBarcode(
        @Path("barcode") barcode: String
    ): Single<NetworkFoodItemsResponse>

    /**
     * Creates a food variation and returns NetworkRecipeResponse rather than the food model.
     */
    @POST("food-items/{meal-id}/variations")
    fun customizeFood(
        @Path("meal-id") mealId: Long,
        @Body body: NetworkCustomizeFoodRequest
    ): Single<NetworkRecipeResponse>

    /**
     * Creation returns NetworkFoodItemsResponse, but updateCustomFood returns
     * NetworkRecipeResponse for the same body type.
     */
    @POST("food-items")
    fun createFood(@Body body: NetworkCreateFoodBody): Single<NetworkFoodItemsResponse>

    /**
     * PUTs the full NetworkCreateFoodBody to the food item given by the id.
     */
    @PUT("food-items/{meal-id}")
    fun updateCustomFood(
        @Path("meal-id") mealId: Long,
        @Body body: NetworkCreateFoodBody
    ): Single<NetworkRecipeResponse>


//    -------- Grocery List Endpoints --------
    @GET("grocery-list")
    fun getGroceryList(
        @Query("selected_date") selectedDate: String,
        @Query("plan_type") planType: String
    ): Single<NetworkGroceryList>

    /**
     * The product type and id are both path segments, and the update returns the whole grocery
     * list.
     */
    @PUT("grocery-list/{productType}/{productId}")
    fun updateProduct(
        @Path("productType") productType: String,
        @Path("productId") productId: Long,
        @Body updateProductBody: UpdateProductBody
    ): Single<NetworkGroceryList>

    /**
     * Unlike updateProduct, removal returns Unit, so no refreshed list comes back.
     */
    @DELETE("grocery-list/{productType}/{productId}")
    fun removeProduct(
        @Path("productType") productType: String,
        @Path("productId") productId: Long
    ): Single<Unit>

    /**
     * Adding a product returns the updated grocery list.
     */
    @POST("grocery-list/products")
    fun addProduct(@Body body: AddProductRequestBody): Single<NetworkGroceryList>


//    -------- Categories Endpoints --------
    @GET("recipes/categories/all")
    fun getCategoriesGroupedByHeadings(): Single<NetworkCategoriesGroupedByHeadings>


//    -------- Subscriptions Endpoints --------
    @POST("subscription/google-play")
    fun confirmPurchasedSubscription(
        @Body body: ConfirmPurchasedSubscriptionBody
    ): Single<NetworkUser>


//    -------- Firebase Endpoints --------
    @POST("device-tokens")
    fun sendFirebaseToken(@Body body: NetworkFirebaseToken): Single<Unit>


//    -------- Meal Group Endpoints --------
    @POST("meal-groups")
    fun createMealGroup(@Body body: NetworkCreateMealGroupRequest): Single<NetworkCreateMealGroupResponse>

    /**
     * A single meal group is read, deleted or updated at the same path, and only the verb differs.
     */
    @GET("meal-groups/{meal_group_id}")
    fun getMealGroupDetails(@Path("meal_group_id") mealGroupId: Long): Single<NetworkMealGroupResponse>

    @DELETE("meal-groups/{meal_group_id}")
    fun deleteMealGroup(@Path("meal_group_id") mealGroupId: Long): Single<Unit>

    /**
     * The update reuses the creation request type and returns Unit, unlike createMealGroup, which
     * returns a response model.
     */
    @PUT("meal-groups/{meal_group_id}")
    fun updateMealGroup(
        @Path("meal_group_id") id: Long,
        @Body body: NetworkCreateMealGroupRequest): Single<Unit>

    /**
     * Uploads a group image with the same nameless multipart pattern used for recipe images.
     */
    @Multipart
    @POST("meal-groups/{meal_group_id}/add-image")
    fun addMealGroupImage(
        @Path("meal_group_id") groupId: Long,
        @Part image: MultipartBody.Part
    ): Single<Unit>

    /**
     * A bodyless DELETE on the group's image path.
     */
    @DELETE("meal-groups/{meal_group_id}/remove-image")
    fun removeMealGroupImage(
        @Path("meal_group_id") groupId: Long,
    ): Single<Unit>

    // -------- Units Endpoints --------
    @GET("units")
    fun getUnits(): Single<NetworkUnitResponse>


    // -------- Meal Group Endpoints --------
    @GET("meal-groups")
    fun getMealGroupsWithSearch(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("search") search: String
    ): Single<NetworkMealGroupPagedResponse>

    /**
     * Same URL as getMealGroupsWithSearch without the "search" key; both return the same paged
     * model.
     */
    @GET("meal-groups")
    fun getMealGroups(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Single<NetworkMealGroupPagedResponse>
    // -------- Recent Searched Endpoints --------
    @GET("meals/recent")
    fun getSearchRecentMeals(
        @Query("search") search: String,
        @Query("page") page: Int,
        @Query("per_page") size: Int
    ): Single<NetworkShortRecipePagedResponse>


//  -------- Water tracker --------
    @GET("water-tracker")
    fun getWaterTracker(
        @Query("selected_date") day: String
    ): Single<NetworkWaterTrackerResponse>

    /**
     * The selected_date query goes alongside the settings body, and the updated tracker comes
     * back.
     */
    @PUT("water-tracker/settings")
    fun updateWaterTrackerSettings(
        @Query("selected_date") day: String,
        @Body body: NetworkWaterTrackerSettingsBody
    ): Single<NetworkWaterTrackerResponse>

    /**
     * Resets the settings with a PUT that has no body, only the date.
     */
    @PUT("water-tracker/settings/reset")
    fun resetWaterTrackerSettings(
        @Query("selected_date") day: String,
    ): Single<NetworkWaterTrackerResponse>

    /**
     * Adds an intake entry from the body for the selected date.
     */
    @POST("water-tracker/intake")
    fun createWaterTrackerEntry(
        @Body body: NetworkWaterTrackerIntakeBody,
        @Query("selected_date") selectedDate: String
    ): Single<NetworkWaterTrackerResponse>

    /**
     * The entry id fills the path, while the date query and the intake body match those of
     * createWaterTrackerEntry.
     */
    @PUT("water-tracker/{entryId}/intake")
    fun updateWaterTrackerEntry(
        @Path("entryId") entryId: Long,
        @Query("selected_date") day: String,
        @Body body: NetworkWaterTrackerIntakeBody
    ): Single<NetworkWaterTrackerResponse>


    /**
     * Deletes one intake entry and returns the refreshed tracker for the given date.
     */
    @DELETE("water-tracker/{entryId}/intake")
    fun deleteWaterTrackerEntry(
        @Path("entryId") entryId: Long,
        @Query("selected_date") day: String
    ): Single<NetworkWaterTrackerResponse>

    // Promotions endpoints
    @POST("promotions/cookbook-recipes/activation")
    fun activatePromotion(@Query("p") param: String): Single<NetworkRecipeResponse>

    /**
     * The uuid is a String path segment, so Retrofit URL-encodes it.
     */
    @GET("promotions/{uuid}")
    fun getPromotionDetails(@Path("uuid") promotionUuid: String): Single<NetworkPromotionDetailsResponse>

    /**
     * Reads a random question for the promotion identified by the uuid.
     */
    @GET("promotions/{uuid}/questions/random")
    fun getRandomPromotionQuestion(@Path("uuid") uuid: String):
            Single<NetworkPromotionRandomQuestionResponse>

    /**
     * The answer travels as the body, and only success or failure comes back.
     */
    @POST("promotions/{uuid}/questions/activation")
    fun activatePromotionWithQuestion(
        @Path("uuid") uuid: String,
        @Body body: NetworkPromotionQuestionAnswer
    ): Single<Unit>

    @Multipart
    @POST("support/contact")
    fun sendSupportRequest(
        @Part("contact_name") contactName: RequestBody,
        @Part("email") email: RequestBody,
        @Part("subject") subject: RequestBody,
        @Part("issue_details") issueDetails: RequestBody,
        @Part("platform") platform: RequestBody,
        @Part("version") version: RequestBody,
        @Part screenshots: List<MultipartBody.Part>,
    ): Single<Unit>

    /**
     * Unlike sendSupportRequest, the premium request is a single JSON body, not multipart.
     */
    @POST("support/contact/premium")
    fun sendPremiumSupportRequest(
        @Body premiumSupportRequestBody: PremiumSupportRequestBody
    ): Single<Unit>

    /**
     * The same "my-macros" path is read with GET and saved with POST.
     */
    @GET("my-macros")
    fun getMyMacros(): Single<NetworkMyMacros>

    /**
     * Saving posts the inner data model and returns the full NetworkMyMacros, so the caller gets
     * back the stored state.
     */
    @POST("my-macros")
    fun saveMyMacros(
        @Body networkMyMacrosData: NetworkMyMacrosData
    ): Single<NetworkMyMacros>
}

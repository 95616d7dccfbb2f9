/*
 * Declares Retrofit GET calls that fetch printable grocery-list and meal-plan documents for a date
 * and a plan type, both sent as query parameters.
 */
package com.velrodor.base.datasource.network.service

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming

interface SecureStandardRestService {

    @Streaming
    @GET("grocery-list/print")
    fun printGroceryList(
        @Query("selected_date") selectedDate: String,
        @Query("plan_type") planType: String,
    ): Observable<Response<ResponseBody>>

    @Streaming
    @GET("meal-plans/print")
    fun printMealPlan(
        @Query("selected_date") selectedDate: String,
        @Query("plan_type") planType: String
    ): Observable<Response<ResponseBody>>
}

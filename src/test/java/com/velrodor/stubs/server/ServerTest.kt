package com.velrodor.stubs.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import java.time.LocalDate
import okhttp3.ConnectionSpec
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/** The stand-in back end over real HTTPS, with a client that accepts only RESTRICTED_TLS as the app's do. */
class ServerTest {
    private var token: String? = null
    private val today = LocalDate.now().toString()

    private fun call(method: String, path: String, body: String? = null): Pair<Int, JsonObject> {
        val client = OkHttpClient.Builder().connectionSpecs(listOf(ConnectionSpec.RESTRICTED_TLS)).build()
        val request = Request.Builder().url(System.getProperty("velrodor.api.url") + path)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        client.newCall(request.build()).execute().use { r ->
            val text = r.body!!.string()
            return r.code to if (text.startsWith("{")) JsonParser.parseString(text).asJsonObject else JsonObject()
        }
    }

    private fun signUp(email: String): String {
        assertEquals(200, call("POST", "create-customer", """{"email":"$email","password":"secret1","first_name":"Ana"}""").first)
        token = call("POST", "login", """{"email":"$email","password":"secret1"}""").second["access_token"].asString
        return token!!
    }

    @Test
    fun accountsAndTokens() {
        val first = signUp("ana@example.com")
        assertEquals(403, call("POST", "create-customer", """{"email":"ana@example.com","password":"secret1","first_name":"A"}""").first)
        assertEquals("Ana", call("GET", "me").second["data"].asJsonObject["first_name"].asString)
        server.advance(Duration.ofHours(2))
        assertEquals(401, call("GET", "me").first)
        token = call("POST", "refresh-token", """{"token":"$first"}""").second["access_token"].asString
        assertEquals(200, call("GET", "me").first)
        assertEquals(432, call("POST", "refresh-token", """{"token":"$first"}""").first)
    }

    @Test
    fun foodOnTodaysTrackerCountsInTheTotals() {
        signUp("ben@example.com")
        assertEquals(426, call("GET", "macro-tracker?day=$today&meal_plan_type=family-meal").first)
        call("POST", "my-macros", """{"calories":1800,"fat":140,"net_carbs":20,"protein":100}""")
        // Two string cheeses (28 g each, 80 kcal and 6 g protein a piece).
        call("PUT", "macro-tracker", """{"meal_id":2001,"day":"$today","meal_type":"snacks","meal_plan_type":"family-meal","portion_size":2,"unit":"piece"}""")
        val day = call("GET", "macro-tracker?day=$today&meal_plan_type=family-meal").second["data"].asJsonObject
        assertEquals(160.0, day["total_nutritions"].asJsonObject["calories"].asDouble, 0.01)
        assertEquals(12.0, day["snacks_nutrition"].asJsonObject["protein"].asDouble, 0.01)
        assertEquals(1800.0, day["daily_macros"].asJsonObject["customer_macros"].asJsonArray[0].asJsonObject["amount"].asDouble, 0.01)
    }

    @Test
    fun recipeOnTheMealPlanFillsTheGroceryList() {
        signUp("cleo@example.com")
        call("DELETE", "meal-plans/clear?selected_date=$today&plan_type=individual-meal")
        call("POST", "meal-plans/meals", """{"day":"$today","meal_type":"dinner","recipe_id":3010,"recipe_type":"recipe","meal_plan_type":"individual-meal"}""")
        val list = call("GET", "grocery-list?selected_date=$today&plan_type=individual-meal").second["data"].asJsonArray.map { it.asJsonObject }
        assertEquals(listOf("Salmon fillet", "Butter", "Garlic", "Lemon juice", "Broccoli"), list.map { it["name"].asString })
        assertEquals("400", list[0]["amount"].asString)
        assertEquals("Garlic butter salmon", list[0]["recipes"].asJsonArray[0].asString)
        val pdf = server.db.run { String(pdf("t", listOf("x")).copyOf(8)) }
        assertTrue(pdf.startsWith("%PDF-1.4"))
    }

    companion object {
        lateinit var server: Server

        @BeforeClass @JvmStatic
        fun start() {
            server = Server().start().trustInJvm()
        }

        @AfterClass @JvmStatic
        fun stop() {
            server.stop()
        }
    }
}

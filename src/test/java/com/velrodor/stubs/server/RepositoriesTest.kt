/*
 * Calls the in-process Server through the repositories from App's own DI container, with no
 * screen, to check sign-up, token refresh, tracker totals and grocery lists. One Server serves the
 * whole class and starts before any App is built, and each test signs up its own user with a
 * different email. The get extension blocks on a Single and then idles the main looper. codeOf
 * walks the cause chain to a NetworkException's code, so status codes are asserted without try
 * blocks.
 */
package com.velrodor.stubs.server

import android.os.Looper.getMainLooper
import com.velrodor.base.app.App
import com.velrodor.base.datasource.model.login.NetworkLoginRequest
import com.velrodor.base.datasource.model.macrotracker.NetworkCreateMacroTrackerItemBody
import com.velrodor.base.datasource.model.mymacros.NetworkMyMacrosData
import com.velrodor.base.datasource.model.signup.NetworkSignUpRequest
import com.velrodor.base.datasource.model.token.RefreshTokenRequest
import com.velrodor.base.datasource.preferences.AuthTokensStorage
import com.velrodor.base.datasource.repository.GroceryListRepository
import com.velrodor.base.datasource.repository.LoginRepository
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.MyMacrosRepository
import com.velrodor.base.datasource.repository.RefreshTokenRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.datasource.repository.exception.NetworkException
import com.velrodor.base.util.navigation.AuthenticationHelper
import com.velrodor.feature.createleftovers.model.CreateMealBody
import com.velrodor.feature.mealplan.model.PlanType
import io.reactivex.Single
import java.time.Duration
import java.time.LocalDate
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The stand-in back end through the repositories of the app's own container, over HTTPS. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    /**
     * Lazy, because the application exists only once Robolectric has set up the test.
     */
    private val di by lazy { (RuntimeEnvironment.getApplication() as App).di.direct }
    /**
     * LocalDate.toString gives the ISO year-month-day form the repositories take as the date.
     */
    private val today = LocalDate.now().toString()

    /**
     * Idling after blockingGet runs anything the call posted to the main thread.
     */
    private fun <T> Single<T>.get(): T = blockingGet().also { shadowOf(getMainLooper()).idle() }

    /**
     * Null when the call succeeds or when no NetworkException is in the cause chain.
     */
    private fun codeOf(single: Single<*>): Int? =
        generateSequence(runCatching { single.get() }.exceptionOrNull()) { it.cause }
            .filterIsInstance<NetworkException>().firstOrNull()?.code

    /** Signs up and logs in; the tokens are kept the way the app keeps them. */
    private fun signUp(email: String): String {
        val login = di.instance<LoginRepository>()
        login.createCustomer(NetworkSignUpRequest(email, "secret1", "Ana")).get()
        val tokens = login.login(NetworkLoginRequest(email, "secret1")).get()
        di.instance<AuthenticationHelper>().loggedIn(tokens)
        return tokens.accessToken
    }

    @Test
    fun signUpLogInAndStayLoggedInPastTokenExpiry() {
        // first is the access token from before any refresh.
        val first = signUp("ana@example.com")
        val taken = NetworkSignUpRequest("ana@example.com", "secret1", "A")
        // A second sign-up with the same email is refused with 403.
        assertEquals(403, codeOf(di.instance<LoginRepository>().createCustomer(taken)))
        val users = di.instance<UserRepository>()
        assertEquals("Ana", users.getUserData().get().data.firstName)
        // The expired access token is refreshed by the app's authenticator; the old token is then spent.
        server.advance(Duration.ofHours(2))
        // Two hours of server time have passed, so the old token has expired and this call
        // succeeds only through a refresh.
        assertEquals("ana@example.com", users.getUserData().get().data.email)
        // The stored access token has been replaced by the refresh.
        assertNotEquals(first, di.instance<AuthTokensStorage>().accessToken)
        // Refreshing with the spent first token is refused with 432.
        assertEquals(432, codeOf(di.instance<RefreshTokenRepository>().refreshToken(RefreshTokenRequest(first))))
    }

    @Test
    fun foodOnTodaysTrackerCountsInTheTotals() {
        signUp("ben@example.com")
        val tracker = di.instance<MacroTrackerRepository>()
        // Before any macros are saved, the tracker answers 426.
        assertEquals(426, codeOf(tracker.showMacroTracker(today, PlanType.FAMILY_MEAL.queryParameter)))
        di.instance<MyMacrosRepository>().saveMyMacros(NetworkMyMacrosData(1800f, 140f, 20f, 100f)).get()
        // Two string cheeses (28 g each, 80 kcal and 6 g protein a piece).
        tracker.createMacroTrackerItem(NetworkCreateMacroTrackerItemBody(2001, today, "snacks",
            PlanType.FAMILY_MEAL.queryParameter, portionSize = 2f, unit = "piece", mealVariantId = null)).get()
        val day = tracker.showMacroTracker(today, PlanType.FAMILY_MEAL.queryParameter).get().data
        // Two pieces give 2 × 80 = 160 kcal in total and 2 × 6 = 12 g of protein in snacks.
        assertEquals(160f, day.totalNutri!!.calories, 0.01f)
        assertEquals(12f, day.snacksNutrition!!.protein, 0.01f)
        assertEquals(2001L, day.snacksMeals!!.single().recipeId)
        // The first customer macro is the 1800 saved above.
        assertEquals(1800f, day.dailyMacros!!.customerMacros!![0].amount, 0.01f)
    }

    @Test
    fun recipeOnTheMealPlanFillsTheGroceryList() {
        signUp("cleo@example.com")
        val plans = di.instance<MealPlanRepository>()
        val type = PlanType.INDIVIDUAL_MEAL
        // Clears the plan first, so it holds only this dinner.
        plans.clearMealPlan(today, type).get()
        plans.createMeal(CreateMealBody(today, "dinner", 3010, null, "recipe", type.queryParameter, mealVariantId = null)).get()
        val groceries = di.instance<GroceryListRepository>()
        val list = groceries.getGroceryList(today, type.queryParameter).get().data
        // The ingredient names are expected in this exact order.
        assertEquals(listOf("Salmon fillet", "Butter", "Garlic", "Lemon juice", "Broccoli"), list.map { it.name })
        assertEquals("400", list[0].amount)
        assertEquals(listOf("Garlic butter salmon"), list[0].recipes)
        // blockingFirst takes the first emission, and use closes the response body afterwards.
        groceries.printGroceryList(today, type.queryParameter).blockingFirst().body()!!.use {
            // The first eight bytes must be the PDF header.
            assertTrue(String(it.bytes().copyOf(8)).startsWith("%PDF-1.4"))
        }
    }

    companion object {
        /**
         * lateinit: start() sets it before any test runs.
         */
        lateinit var server: Server

        // Before any test's App builds its container, so NetworkModule reads the server's URL.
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

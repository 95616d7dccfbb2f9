// Stand-in for the app's REST back end: the in-memory store, the seed it starts from, the
// nutrition engine and the JSON projections of a meal that the app's network models read.
package com.velrodor.stubs.server

import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.math.roundToLong

class Nutri(val calories: Double = 0.0, val fat: Double = 0.0, val fiber: Double = 0.0, val net_carbs: Double = 0.0,
            val protein: Double = 0.0, val sugar: Double = 0.0, val total_carbs: Double = 0.0) {
    operator fun plus(o: Nutri) = Nutri(calories + o.calories, fat + o.fat, fiber + o.fiber, net_carbs + o.net_carbs,
        protein + o.protein, sugar + o.sugar, total_carbs + o.total_carbs)
    operator fun times(k: Double) = Nutri(calories * k, fat * k, fiber * k, net_carbs * k, protein * k, sugar * k, total_carbs * k)
    val json get() = obj("calories" to r2(calories), "fat" to r2(fat), "fiber" to r2(fiber), "net_carbs" to r2(net_carbs),
        "protein" to r2(protein), "sugar" to r2(sugar), "total_carbs" to r2(total_carbs))
    /** NetworkDayMacrosValue: calories as a whole number. */
    val day get() = obj("calories" to calories.roundToLong().toInt(), "fat" to r2(fat), "net_carbs" to r2(net_carbs),
        "protein" to r2(protein), "total_carbs" to r2(total_carbs))

    companion object {
        fun of(o: com.google.gson.JsonObject?) = if (o == null) Nutri() else Nutri(o.num("calories") ?: 0.0, o.num("fat") ?: 0.0,
            o.num("fiber") ?: 0.0, o.num("net_carbs") ?: 0.0, o.num("protein") ?: 0.0, o.num("sugar") ?: 0.0, o.num("total_carbs") ?: 0.0)
    }
}

fun r2(d: Double) = if (d.isFinite()) Math.round(d * 100) / 100.0 else 0.0
fun fmt(d: Double): String = r2(d).let { if (it == Math.floor(it)) it.toLong().toString() else it.toString() }

class Line(var heading: String? = null, var id: Long? = null, var name: String? = null, var amount: Double? = null,
           var unit: String? = null, var notes: String? = null, var optional: Boolean = false, var nutri: Nutri? = null,
           var category: Long? = null)

class Step(var heading: String? = null, var text: String = "")

/** A recipe, a food item or an ingredient: one record, seen through many projections. */
class Meal(
    var id: Long = 0,
    var type: String = "recipe", // recipe | food-item
    var source: String = "wordpress", // wordpress | custom | sp_ingredient | sp_product
    var title: String = "",
    var summary: String? = null,
    var servings: Double = 1.0,
    var servings_unit: String? = null,
    var serving_size: String? = null,
    var prep_time: Int? = null,
    var cook_time: Int? = null,
    var image: String? = null,
    var blog_link: String? = null,
    /** Recipe categories, or the one food or ingredient category. */
    var categories: MutableList<Long> = mutableListOf(),
    var ingredients: MutableList<Line> = mutableListOf(),
    var steps: MutableList<String>? = null,
    var instructions: MutableList<Step> = mutableListOf(),
    /** Foods and ingredients: nutrition of [amount] [unit]. Recipes: computed from the ingredients. */
    var nutri: Nutri? = null,
    var amount: Double = 100.0,
    var unit: String = "g",
    /** Grams in one of each further unit the food can be measured in. */
    var grams: MutableMap<String, Double> = mutableMapOf(),
    var barcode: String? = null,
    /** Meal type (breakfast, lunch, dinner, snack) to the meal-prep advice. */
    var prep: MutableMap<String, String> = mutableMapOf(),
    var storage: String? = null,
    var freezing: String? = null,
    var owner: Long? = null,
    /** The meal this one is a customized variation of. */
    var parent: Long? = null,
    var disable_popup: Boolean = false,
    var created: String? = null,
)

class Cat(var id: Long = 0, var title: String = "", var categories: MutableList<Cat> = mutableListOf())
class Question(var uuid: String = "", var question: String = "", var answer: String = "")
class Promo(var uuid: String = "", var name: String = "", var type: String = "cookbook-recipes", var category: Long = 0,
            var heading: String = "", var description: String = "", var code: String = "", var url: String? = null,
            var questions: List<Question> = listOf())
class Notice(var type: String = "custom_message", var message: String = "", var title: String? = null, var meal: Long? = null)

class UnitDef(var symbol: String = "", var base_unit: String = "", var factor: Int = 1)

class Seed(
    var units: List<UnitDef> = listOf(),
    var ingredient_categories: List<Cat> = listOf(),
    var food_categories: List<Cat> = listOf(),
    var recipe_headings: List<Cat> = listOf(),
    var meals: List<Meal> = listOf(),
    var promotions: List<Promo> = listOf(),
    /** Plan type to meal type to the recipe ids of the default week, Monday first. */
    var plans: Map<String, Map<String, List<Long>>> = mapOf(),
    var notifications: List<Notice> = listOf(),
) {
    companion object {
        fun load(file: File): Seed = Server.gson.fromJson(file.readText(), Seed::class.java)
    }
}

class Sub(val id: Int, val product: String, val token: String, val period: String, val start: LocalDate, val end: LocalDate)
class Token(val user: Long, val expires: Instant, var revoked: Boolean = false)
class Scale(var mult: Double? = null, var portion: Double? = null, var unit: String? = null)
class Item(val id: Long, val user: Long, val plan: Boolean, var planType: String, var date: LocalDate, var mealType: String,
           var meal: Long, var scale: Scale = Scale(), var leftover: Boolean = false, val created: Instant)
class GroupItem(val id: Long, val meal: Long, val scale: Scale)
class Group(val id: Long, val user: Long, var name: String, var items: List<GroupItem>, var image: String? = null)
class Review(val id: Long, val meal: Long, val user: Long, val author: String, val parent: Long, var text: String,
             var rate: Double?, val date: Instant)
class Product(val id: Long, var name: String, var amount: String, var unit: String, var category: Long, var purchased: Boolean = false)
class Water(val id: Long, var date: LocalDate, var amount: Double, var unit: String, var container: String)
class Notification(val id: Long, val type: String, val message: String, val variables: Map<String, Any?>, val created: Instant,
                   var read: Instant? = null)
class Mail(val to: String, val subject: String, val text: String, val attachment: ByteArray?)
class Support(val user: Long, val fields: Map<String, String>, val screenshots: List<Part>)

/** One week (Monday) of one plan type: made from the default plan when first seen; grocery state. */
class Week {
    val products = mutableListOf<Product>()
    val purchased = mutableMapOf<String, Boolean>()
    val hidden = mutableSetOf<String>()
    val edits = mutableMapOf<String, com.google.gson.JsonObject>()
}

class User(val id: Long, var email: String, var password: String, var first: String) {
    var last: String? = null
    var full: String? = null
    val subs = mutableListOf<Sub>()
    var macros: Map<String, Double>? = null
    var planType = "family-meal"
    val settings = linkedMapOf("new_recipe" to true, "new_meal_plan" to true, "custom_message" to true, "macro_tracker_reminder" to true)
    val promotions = mutableSetOf<String>()
    val devices = mutableMapOf<String, String>()
    val favourites = linkedSetOf<Long>()
    val notes = mutableMapOf<Long, String>()
    val preps = mutableMapOf<Long, MutableMap<String, String>>()
    var water = waterDefaults()
    val waters = mutableListOf<Water>()
    val inbox = mutableListOf<Notification>()
    val recent = LinkedHashMap<Long, Instant>()
    var groceryWeek: Pair<String, LocalDate>? = null

    companion object {
        fun waterDefaults() = mutableMapOf("glass" to 8.0, "bottle" to 16.9, "goal" to 64.0, "default" to 0.0)
    }
}

const val PREMIUM = 1533747714
const val PLUS = 1596489231
const val CUSTOM_RECIPES = 31L
const val CUSTOM_FOODS = 80L
const val UNCATEGORIZED = 56L
val MEAL_TYPES = listOf("breakfast", "lunch", "dinner", "snacks")
val ISO: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC)
/** The form RecipeReviewDelegate reads a review's comment_date in. */
val COMMENT_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)

/** Grams (or millilitres) in one of each common unit. */
val UNIT_GRAMS = mapOf("g" to 1.0, "kg" to 1000.0, "ml" to 1.0, "l" to 1000.0, "tsp" to 5.0, "tbsp" to 15.0, "cup" to 240.0,
    "oz" to 28.35, "lb" to 453.6)
val FRACTIONS = listOf(Triple("1/4", "¼", 0.25), Triple("1/3", "⅓", 1 / 3.0), Triple("1/2", "½", 0.5), Triple("2/3", "⅔", 2 / 3.0),
    Triple("3/4", "¾", 0.75)).map { obj("string" to it.first, "unicode" to it.second, "float" to r2(it.third)) }

class Db(val server: Server, val seed: Seed) {
    private var seq = 10_000L
    fun next() = ++seq
    private val random = SecureRandom()

    val users = mutableListOf<User>()
    val tokens = mutableMapOf<String, Token>()
    val meals = linkedMapOf<Long, Meal>()
    val items = mutableListOf<Item>()
    val weeks = mutableMapOf<String, Week>()
    val groups = mutableListOf<Group>()
    val reviews = mutableListOf<Review>()
    val media = mutableMapOf<String, ByteArray>()
    val outbox = mutableListOf<Mail>()
    val support = mutableListOf<Support>()
    val deletions = mutableListOf<Pair<String, String>>()
    val categories: Map<Long, Cat> = (seed.ingredient_categories + seed.food_categories + seed.recipe_headings.flatMap { it.categories })
        .associateBy { it.id }

    init {
        for (m in seed.meals) {
            m.steps?.let { s -> m.instructions = s.map { Step(null, it) }.toMutableList(); m.steps = null }
            meals[m.id] = m
        }
    }

    fun now(): Instant = server.clock.instant()
    fun today(): LocalDate = LocalDate.now(server.clock)
    fun hash(password: String): String =
        MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).joinToString("") { "%02x".format(it) }

    // ---- accounts ----

    fun issue(u: User): Map<String, Any?> {
        val value = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        tokens[value] = Token(u.id, now().plusSeconds(server.tokenTtl))
        return obj("access_token" to value, "token_type" to "Bearer", "expires_in" to server.tokenTtl)
    }

    fun authenticate(headers: List<String>): User {
        for (h in headers.flatMap { it.split(",") }) {
            val t = tokens[h.trim().removePrefix("Bearer").trim()] ?: continue
            if (!t.revoked && t.expires.isAfter(now())) return users.firstOrNull { it.id == t.user } ?: continue
        }
        throw Fail(401, "Unauthenticated.")
    }

    fun plan(u: User): String {
        val active = u.subs.filter { !it.end.isBefore(today()) }.map { it.id }
        return if (PREMIUM in active) "premium" else if (PLUS in active) "plus" else "free"
    }

    // ---- catalogue ----

    fun visible(m: Meal, u: User) = m.owner == null || m.owner == u.id
    fun meal(id: Long, u: User): Meal = meals[id]?.takeIf { visible(it, u) } ?: notFound("The meal does not exist.")
    fun own(id: Long, u: User): Meal = meals[id]?.takeIf { it.owner == u.id } ?: notFound("The meal does not exist.")
    fun base(m: Meal): Meal = m.parent?.let { meals[it] } ?: m
    fun promoOf(m: Meal) = seed.promotions.firstOrNull { it.category in base(m).categories }
    fun locked(p: Promo, u: User) = plan(u) == "free" && p.uuid !in u.promotions
    fun isRecipe(m: Meal) = m.type == "recipe"

    /** Grams of [amount] [unit] of [m], or null when the unit can't be weighed. */
    fun grams(m: Meal, amount: Double, unit: String?): Double? {
        val u = unit?.trim()?.lowercase()?.takeIf { it.isNotEmpty() } ?: m.unit
        return (m.grams[u] ?: UNIT_GRAMS[u])?.let { amount * it }
    }

    /** [amount] [unit] of [m] in its own base unit. */
    fun inBase(m: Meal, amount: Double, unit: String?): Double {
        if (unit.isNullOrBlank() || unit.equals(m.unit, true)) return amount
        val g = grams(m, amount, unit) ?: return amount
        return grams(m, 1.0, m.unit)?.let { g / it } ?: amount
    }

    /** Nutrition of one serving (recipes) or of the base amount (foods, ingredients). */
    fun per(m: Meal): Nutri = if (isRecipe(m)) total(m) * (1 / m.servings.coerceAtLeast(0.01)) else m.nutri ?: Nutri()

    /** Nutrition of a recipe's whole yield: the sum of its ingredients. */
    fun total(m: Meal, mult: Double = 1.0): Nutri =
        m.ingredients.filter { !it.optional }.fold(Nutri()) { acc, l -> acc + lineNutri(l) * mult }

    fun lineNutri(l: Line): Nutri = l.id?.let { meals[it] }?.let { amountNutri(it, l.amount ?: 1.0, l.unit) } ?: l.nutri ?: Nutri()

    fun amountNutri(m: Meal, amount: Double, unit: String?): Nutri =
        if (isRecipe(m)) per(m) * amount else per(m) * (inBase(m, amount, unit) / m.amount.coerceAtLeast(0.0001))

    /** What one plan or tracker item of [m] at [s] gives: servings of a recipe, or an amount of a food. */
    fun scaled(m: Meal, s: Scale): Nutri =
        if (isRecipe(m)) per(m) * (s.portion ?: 1.0) else amountNutri(m, s.portion ?: m.amount, s.unit ?: m.unit)

    fun cat(id: Long?): Map<String, Any?>? = id?.let { categories[it] }?.let {
        obj("id" to it.id, "name" to it.title, "title" to it.title, "display_name" to it.title, "position" to it.id,
            "slug" to it.title.lowercase().replace(Regex("[^a-z0-9]+"), "-"), "status" to true)
    }

    /** One serving of [m], or what a plan or tracker item stored: servings of a recipe, an amount of a food. */
    fun servingSize(m: Meal, s: Scale = Scale()) = s.portion?.let { p ->
        if (isRecipe(m)) "${fmt(p)} ${m.servings_unit ?: if (p == 1.0) "serving" else "servings"}" else "${fmt(p)} ${s.unit ?: m.unit}"
    } ?: m.serving_size ?: if (isRecipe(m)) "1 ${m.servings_unit ?: "serving"}" else "${fmt(m.amount)} ${m.unit}"

    fun units(m: Meal): List<String> =
        if (isRecipe(m)) listOf(m.servings_unit ?: "serving")
        else (listOf(m.unit) + m.grams.keys + if (UNIT_GRAMS.containsKey(m.unit)) listOf("g", "oz") else listOf()).distinct()

    fun rates(mealId: Long): Map<String, Any?> {
        val rated = reviews.filter { it.meal == mealId && it.parent == 0L && it.rate != null }
        return obj("average" to r2(rated.mapNotNull { it.rate }.average().takeIf { it.isFinite() } ?: 0.0),
            "number_of_rates" to rated.size,
            "rating_distribution" to (5 downTo 1).map { s ->
                obj("star" to s, "percentage" to r2(if (rated.isEmpty()) 0.0 else rated.count { it.rate!!.toInt() == s } * 100.0 / rated.size))
            })
    }

    fun review(r: Review, u: User) = obj("author_name" to r.author, "comment_approved" to true, "comment_content" to r.text,
        "comment_date" to COMMENT_DATE.format(r.date), "comment_id" to r.id, "comment_parent_id" to r.parent, "comment_rating" to r.rate,
        "meal_id" to r.meal, "belongs_to_user" to (r.user == u.id))

    fun variants(m: Meal, u: User): Map<String, Any?> {
        val b = base(m)
        val own = meals.values.filter { it.parent == b.id && it.owner == u.id }
        return obj("variant_id" to m.id, "available" to listOf(obj("id" to b.id, "name" to "Original", "is_default" to true)) +
            own.map { obj("id" to it.id, "name" to it.title, "is_default" to false) })
    }

    fun prepOf(m: Meal, u: User): Map<String, String> = u.preps[base(m).id] ?: base(m).prep

    /**
     * The one projection of a meal that every network model of the app reads (NetworkRecipeData,
     * NetworkMealData, NetworkRecipeDetails, NetworkShortRecipeData, NetworkMealPlanRecipeData,
     * NetworkMacroTrackerItem, NetworkMealGroupMeal, NetworkIngredientData, NetworkIngredient):
     * their keys agree in name and type, so one superset serves them all. [full] adds ingredients,
     * instructions and reviews.
     */
    fun json(m: Meal, u: User, s: Scale = Scale(), full: Boolean = false, item: Item? = null): LinkedHashMap<String, Any?> {
        val b = base(m)
        val recipe = isRecipe(m)
        val mult = s.mult ?: 1.0
        val prep = prepOf(m, u)
        val promo = promoOf(m)
        val out = obj(
            "id" to m.id, "recipe_id" to m.id, "meal_id" to m.id, "external_id" to b.id, "item_id" to item?.id,
            "type" to m.type, "source" to m.source, "title" to m.title, "name" to m.title, "display_name" to m.title,
            "summary" to m.summary, "blog_link" to m.blog_link, "image" to m.image, "thumb" to (m.image ?: ""),
            "servings" to r2(m.servings), "default_servings" to r2(m.servings), "servings_unit" to m.servings_unit,
            "serving_size" to servingSize(m, s), "prep_time" to m.prep_time, "cook_time" to m.cook_time,
            "total_time" to if (m.prep_time == null && m.cook_time == null) null else (m.prep_time ?: 0) + (m.cook_time ?: 0),
            "nutri" to scaled(m, s).json,
            "categories" to m.categories.mapNotNull { cat(it) }, "category" to cat(m.categories.firstOrNull()),
            "amount" to r2(m.amount), "available_units" to units(m), "scalable" to true, "is_scalable" to true, "is_optional" to false,
            "scaling" to obj("scalable" to true, "available_units" to units(m), "base_unit" to if (recipe) m.servings_unit ?: "serving" else m.unit,
                "base_amount" to if (recipe) 1.0 else r2(m.amount), "available_fractions" to FRACTIONS),
            "custom_scale" to obj("portion_size" to r2(s.portion ?: if (recipe) 1.0 else m.amount), "servings" to r2(m.servings),
                "number_of_servings_multiplier" to r2(mult), "calculated_servings" to r2(m.servings * mult),
                "unit" to (s.unit ?: if (recipe) m.servings_unit ?: "serving" else m.unit), "amount" to r2(s.portion ?: if (recipe) 1.0 else m.amount)),
            "custom_fields" to obj("id" to m.id, "origin_name" to b.title, "display_name" to m.title,
                "storage_instruction" to m.storage, "freezing_instruction" to m.freezing),
            "meal_preparation" to obj("id" to m.id, "breakfast_description" to prep["breakfast"], "lunch_description" to prep["lunch"],
                "dinner_description" to prep["dinner"], "snack_description" to prep["snack"]),
            "is_favourite" to (b.id in u.favourites || m.id in u.favourites), "editable" to (m.owner == u.id),
            "is_customizable" to (m.source != "sp_ingredient"), "is_customized" to (m.parent != null),
            "meal_variants" to variants(m, u), "rates" to rates(b.id), "notes" to u.notes[m.id],
            "disable_popup" to m.disable_popup, "status" to true, "barcode" to m.barcode,
            "promotions" to promo?.let { listOf(obj("customer" to obj("is_active" to (it.uuid in u.promotions)), "type" to it.type,
                "uuid" to it.uuid, "is_locked" to locked(it, u))) },
            "created_at" to m.created, "updated_at" to m.created,
        )
        if (full) {
            out["ingredients"] = m.ingredients.map { l ->
                val im = l.id?.let { meals[it] }
                val amount = l.amount?.let { it * mult }
                obj("id" to (l.id ?: 0), "type" to (im?.type ?: "ingredient"), "name" to (l.name ?: im?.title ?: ""), "heading" to l.heading,
                    "amount" to (amount?.let { fmt(it) } ?: ""), "unit" to l.unit, "notes" to l.notes,
                    "category" to cat(l.category ?: im?.categories?.firstOrNull()), "image" to im?.image,
                    "nutri" to (lineNutri(l) * mult).json, "scalable" to true, "is_optional" to l.optional,
                    "scaling" to im?.let { obj("available_units" to units(it), "base_amount" to r2(amount ?: it.amount), "base_unit" to (l.unit ?: it.unit)) })
            }
            out["instructions"] = m.instructions.mapIndexed { i, st -> obj("content" to st.text, "heading" to st.heading, "ordering" to i + 1) }
            out["comments"] = reviews.filter { it.meal == b.id && it.parent == 0L }.takeLast(3).reversed().map { review(it, u) }
        }
        return out
    }

    // ---- days ----

    fun monday(d: LocalDate): LocalDate = d.with(DayOfWeek.MONDAY)

    /** The week of [date] in plan [type]; the first look fills it from the default plan. */
    fun week(u: User, type: String, date: LocalDate): Week {
        val monday = monday(date)
        return weeks.getOrPut("${u.id}/$type/$monday") {
            seed.plans[type]?.forEach { (mealType, ids) ->
                if (ids.isNotEmpty()) for (i in 0..6) add(u, true, type, monday.plusDays(i.toLong()), mealType, ids[i % ids.size], Scale(), false)
            }
            Week()
        }
    }

    fun planItems(u: User, type: String, date: LocalDate): List<Item> {
        week(u, type, date)
        val monday = monday(date)
        return items.filter { it.user == u.id && it.plan && it.planType == type && !it.date.isBefore(monday) && it.date.isBefore(monday.plusDays(7)) }
    }

    fun add(u: User, plan: Boolean, type: String, date: LocalDate, mealType: String, meal: Long, s: Scale, recent: Boolean = true): Item {
        val mt = mealType.lowercase().let { if (it == "snack") "snacks" else it }
        if (mt !in MEAL_TYPES) invalid("meal_type", "The selected meal type is invalid.")
        val item = Item(next(), u.id, plan, type, date, mt, meal, s, created = now())
        items += item
        if (recent) { u.recent.remove(meal); u.recent[meal] = now() }
        return item
    }

    fun dayNutri(list: List<Item>) = list.fold(Nutri()) { acc, it -> acc + meals[it.meal]?.let { m -> scaled(m, it.scale) }.orZero() }
    private fun Nutri?.orZero() = this ?: Nutri()

    fun mailTo(to: String, subject: String, text: String, pdf: ByteArray?) {
        if (!Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(to)) invalid("email", "The email must be a valid email address.")
        outbox += Mail(to, subject, text, pdf)
    }
}

/** A one-font PDF of text lines, written by hand (Helvetica, A4, 60 lines a page). */
fun pdf(title: String, lines: List<String>): ByteArray {
    val pages = (listOf(title, "") + lines).chunked(60)
    val objects = mutableListOf<String>()
    objects += "<< /Type /Catalog /Pages 2 0 R >>"
    objects += "<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${4 + 2 * it} 0 R" }}] /Count ${pages.size} >>"
    objects += "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"
    for ((i, page) in pages.withIndex()) {
        val text = page.joinToString("\n") { line ->
            val esc = line.map { c -> if (c.code in 32..255) c else '?' }.joinToString("").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
            "($esc) Tj T*"
        }
        val stream = "BT /F1 11 Tf 14 TL 50 800 Td\n$text\nET"
        objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents ${5 + 2 * i} 0 R >>"
        objects += "<< /Length ${stream.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$stream\nendstream"
    }
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, o ->
        out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") }
    }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(Charsets.ISO_8859_1)
}

// Stand-in for the app's REST back end: recipes, foods, ingredients, custom meals and their
// variations, categories, search, favourites, notes and reviews.
package com.velrodor.stubs.server

fun Call.shown(id: Long): Meal = query["meal_variant_id"]?.toLongOrNull()?.let { db.meal(it, me) } ?: db.meal(id, me)

fun Call.scale(b: com.google.gson.JsonObject = body) = Scale(b.num("number_of_servings_multiplier")?.takeIf { it > 0 },
    b.num("portion_size")?.takeIf { it > 0 }, b.str("unit")?.takeIf { it.isNotBlank() })

/** NetworkRecipeResponse: the meal and the promotions it belongs to. */
fun Call.recipe(m: Meal, s: Scale = Scale(), item: Item? = null) = obj("data" to db.json(m, me, s, true, item),
    "meta" to obj("promotions" to listOfNotNull(db.promoOf(m)?.let { db.promotionJson(it, me) })))

fun Call.upload(): String {
    val part = parts.firstOrNull { it.fileName != null } ?: invalid("image", "The image field is required.")
    val name = "${db.next()}.jpg"
    db.media[name] = part.bytes
    return server.mediaUrl + name
}

private fun Call.matches(m: Meal, search: String?) =
    search.isNullOrBlank() || search.lowercase().split(" ").filter { it.isNotBlank() }.all { m.title.lowercase().contains(it) }

/** Lines of a custom recipe or food from `ingredients` ([{heading, ingredients:[...]}] or a flat list). */
private fun Call.lines(groups: List<com.google.gson.JsonObject>): MutableList<Line> = groups.flatMap { g ->
    val list = if (g.has("ingredients")) g.objs("ingredients") else listOf(g)
    list.map { i ->
        val id = i.long("meal_id")?.takeIf { db.meals[it]?.let { m -> db.visible(m, me) } == true }
        Line(g.str("heading")?.takeIf { it.isNotBlank() }, id, i.str("name") ?: id?.let { db.meals[it]?.title } ?: invalid("ingredients", "Each ingredient needs a name."),
            i.num("amount"), i.str("unit"), i.str("notes"), i.bool("is_optional") ?: false,
            if (id == null) Nutri.of(i.o("nutri")) else null, i.long("category_id"))
    }
}.toMutableList()

/** Fills a custom recipe (or a variation) from a CreateRecipeRequest / NetworkCustomizeRecipeRequest. */
private fun Call.writeRecipe(m: Meal): Meal {
    m.title = body.need("title")
    m.servings = body.num("servings")?.takeIf { it >= 1 } ?: invalid("servings", "The servings must be at least 1.")
    m.summary = body.str("summary")
    m.prep_time = body.num("prep_time")?.toInt()
    m.cook_time = body.num("cook_time")?.toInt()
    m.serving_size = body.str("serving_size")?.takeIf { it.isNotBlank() }
    body.str("servings_unit")?.takeIf { it.isNotBlank() }?.let { m.servings_unit = it }
    m.ingredients = lines(body.objs("ingredients")).ifEmpty { invalid("ingredients", "Add at least one ingredient.") }
    m.instructions = body.objs("instructions").flatMap { g ->
        g.el("instructions")?.asJsonArray?.map { Step(g.str("heading")?.takeIf { h -> h.isNotBlank() }, it.asString) }.orEmpty()
    }.toMutableList()
    body.o("meal_preparation")?.let { p ->
        m.prep = listOf("breakfast", "lunch", "dinner", "snack").mapNotNull { k -> p.str("${k}_description")?.let { k to it } }.toMap().toMutableMap()
    }
    body.str("storage_instructions")?.let { m.storage = it }
    body.str("freezing_instructions")?.let { m.freezing = it }
    body.bool("disable_popup")?.let { m.disable_popup = it }
    return m
}

/** Fills a custom food from a NetworkCreateFoodBody: nutrition from its ingredients, else as given. */
private fun Call.writeFood(m: Meal): Meal {
    m.title = body.need("title")
    // the app's form sends the food as one own line (amount, unit, category) and a blank serving size; its meal_id is
    // null on create and, on edit, the id the server gave that line: 0
    val own = body.objs("ingredients").singleOrNull()?.takeIf { (it.long("meal_id") ?: 0L) == 0L }
    own?.long("category_id")?.let { m.categories = mutableListOf(it) }
    m.serving_size = body.str("serving_size")?.takeIf { it.isNotBlank() }
        ?: own?.str("amount")?.takeIf { it.isNotBlank() }?.let { "$it ${own.str("unit").orEmpty()}".trim() } ?: "1 serving"
    val size = Regex("^\\s*([0-9]+(?:[.,][0-9]+)?)\\s*(.*)$").find(m.serving_size!!)
    m.amount = size?.groupValues?.get(1)?.replace(',', '.')?.toDouble() ?: 1.0
    m.unit = size?.groupValues?.get(2)?.trim()?.takeIf { it.isNotEmpty() } ?: "serving"
    m.ingredients = lines(body.objs("ingredients"))
    m.nutri = if (m.ingredients.isEmpty()) Nutri.of(body.o("nutri")) else db.total(m)
    val code = body.str("barcode")?.takeIf { it.isNotBlank() }
    if (code != null && db.meals.values.any { it.barcode == code && it.id != m.id && db.visible(it, me) }) {
        invalid("barcode", "A food with this barcode already exists.")
    }
    m.barcode = code
    return m
}

private fun Call.custom(type: String, category: Long) = Meal(id = db.next(), type = type, source = "custom", owner = me.id,
    categories = mutableListOf(category), created = ISO.format(db.now()))

private fun Call.variation(of: Meal): Meal {
    val b = db.base(of)
    db.meals.values.firstOrNull { it.parent == b.id && it.owner == me.id }?.let {
        throw Fail(433, "You already have a customized version of this meal. Do you want to replace it?", variationId = it.id)
    }
    return Meal(id = db.next(), type = b.type, source = b.source, owner = me.id, parent = b.id, categories = b.categories.toMutableList(),
        image = b.image, blog_link = b.blog_link, servings_unit = b.servings_unit, prep = b.prep.toMutableMap(), storage = b.storage,
        freezing = b.freezing, grams = b.grams.toMutableMap(), created = ISO.format(db.now()))
}

fun Server.catalogueRoutes() {
    route("GET meals/{mealId}") {
        val m = shown(id("mealId"))
        db.promoOf(m)?.takeIf { db.locked(it, me) }?.let { throw Fail(430, "This recipe is part of the ${it.name} cookbook.") }
        recipe(m)
    }
    route("GET recipes/recipe/simulation/{meal-id}") { recipe(shown(id("meal-id"))) }
    route("PUT recipes/{recipeId}/simulation") { recipe(shown(id("recipeId")), scale()) }
    route("POST recipes/by-blog-link") {
        val link = body.need("blog_link").trimEnd('/')
        recipe(db.meals.values.firstOrNull { it.blog_link?.trimEnd('/') == link && db.visible(it, me) } ?: notFound("No recipe has this link."))
    }
    route("POST recipes") {
        val m = writeRecipe(custom("recipe", CUSTOM_RECIPES))
        db.meals[m.id] = m
        obj("data" to db.json(m, me, full = true))
    }
    route("PUT recipes/{meal-id}") { recipe(writeRecipe(db.own(id("meal-id"), me))) }
    route("POST recipes/{meal-id}/variations") {
        val m = writeRecipe(variation(db.meal(id("meal-id"), me)))
        db.meals[m.id] = m
        recipe(m)
    }
    route("POST recipes/{recipeId}/add-image") {
        val m = db.own(id("recipeId"), me)
        m.image = upload()
        obj("data" to db.json(m, me, full = true))
    }
    route("DELETE recipes/{id}/remove-image") { db.own(id("id"), me).image = null }
    route("GET recipes/{recipeId}/note") {
        val m = db.meal(id("recipeId"), me)
        obj("data" to obj("note" to me.notes[m.id], "meal_id" to m.id, "customer_id" to me.id))
    }
    route("PUT recipes/{recipeId}/note") {
        val m = db.meal(id("recipeId"), me)
        val note = body.str("note")?.trim()
        if (note.isNullOrEmpty()) me.notes.remove(m.id) else me.notes[m.id] = note
    }
    for (force in listOf(false, true)) route("DELETE meals/{mealId}" + if (force) "/force" else "") {
        val m = db.own(id("mealId"), me)
        val used = db.items.filter { it.user == me.id && it.meal == m.id }
        val inGroups = db.groups.filter { g -> g.user == me.id && g.items.any { it.meal == m.id } }
        if (!force && (used.isNotEmpty() || inGroups.isNotEmpty())) {
            val days = used.map { it.date }.distinct().sorted().joinToString(", ")
            throw Fail(426, "This meal is used on $days${if (inGroups.isEmpty()) "" else " and in ${inGroups.size} meal group(s)"}. Delete it anyway?")
        }
        db.items.removeAll(used)
        inGroups.forEach { g -> g.items = g.items.filter { it.meal != m.id } }
        db.meals.remove(m.id)
        me.recent.remove(m.id)
    }

    route("GET {typeOfSearch}/search") {
        val (page, per) = page()
        val type = path["typeOfSearch"]
        val found = db.meals.values.filter { m ->
            db.visible(m, me) && matches(m, query["search"]) && when (type) {
                "food-items" -> m.type == "food-item"
                "recipes" -> m.type == "recipe"
                "favourites" -> m.id in me.favourites
                else -> notFound()
            }
        }.sortedBy { it.title.lowercase() }
        paged(found, page, per) { db.json(it, me) }
    }
    route("GET meals/recent") {
        val (page, per) = page()
        val recent = me.recent.keys.reversed().mapNotNull { db.meals[it] }.filter { db.visible(it, me) && matches(it, query["search"]) }
        paged(recent, page, per) { db.json(it, me) }
    }
    route("GET categories/{id}/short-recipes") {
        val (page, per) = page()
        val cat = id("id")
        var list = db.meals.values.filter { m ->
            when (cat) {
                CUSTOM_RECIPES -> m.owner == me.id && m.type == "recipe" && m.parent == null
                CUSTOM_FOODS -> m.owner == me.id && m.type == "food-item" && m.parent == null && m.source == "custom"
                else -> m.owner == null && cat in m.categories
            }
        }
        list = if (query["sort_by"] == "title") list.sortedBy { it.title.lowercase() } else list.sortedBy { it.id }
        if (query["order"] == "desc") list = list.reversed()
        val promo = db.seed.promotions.firstOrNull { it.category == cat }
        paged(list, page, per, obj("promotions" to listOfNotNull(promo?.let {
            obj("uuid" to it.uuid, "name" to it.name, "popup" to obj("description" to it.description, "heading" to it.heading),
                "buttons" to listOf(obj("title" to "Get the cookbook", "url" to it.url)))
        }))) { db.json(it, me) }
    }
    route("GET recipes/categories/all") {
        obj("data" to db.seed.recipe_headings.mapIndexed { i, h ->
            obj("id" to h.id, "title" to h.title, "position" to i + 1,
                "categories" to h.categories.map { obj("id" to it.id, "title" to it.title) })
        })
    }
    route("GET recipes/favourites/all") {
        val (page, per) = page()
        val type = when (query["type"]) { "recipe", "recipes" -> "recipe"; "food-item", "food-items", "foods" -> "food-item"; else -> null }
        val favs = me.favourites.toList().reversed().mapNotNull { db.meals[it] }.filter { db.visible(it, me) && (type == null || it.type == type) }
        paged(favs, page, per) { db.json(it, me) }
    }
    route("PUT recipes/favourites/{recipeType}/{recipeId}") { me.favourites += db.meal(id("recipeId"), me).id }
    route("DELETE recipes/favourites/{recipeType}/{recipeId}") { me.favourites -= id("recipeId") }

    route("POST meals/{id}/comments") {
        val m = db.base(db.meal(id("id"), me))
        val rate = body.num("rate")?.also { if (it < 1 || it > 5) invalid("rate", "The rate must be between 1 and 5.") }
        // a review may be a rating alone (the app sends blank text with 4 or 5 stars)
        val text = body.str("comment")?.trim().orEmpty().ifEmpty { if (rate == null) body.need("comment") else "" }
        val r = Review(db.next(), m.id, me.id, me.first, 0, text, rate, db.now())
        db.reviews += r
        obj("data" to db.review(r, me))
    }
    route("PUT meals/{id}/comments/{comment_id}") {
        val r = db.reviews.firstOrNull { it.id == id("comment_id") } ?: notFound()
        if (r.user != me.id) throw Fail(403, "This is not your review.")
        r.text = body.need("comment")
        body.num("rate")?.let { r.rate = it.coerceIn(1.0, 5.0) }
        obj("data" to db.review(r, me))
    }
    route("POST meals/{id}/comments/{comment_id}/reply") {
        val parent = db.reviews.firstOrNull { it.id == id("comment_id") } ?: notFound()
        val r = Review(db.next(), parent.meal, me.id, me.first, parent.id, body.need("comment"), null, db.now())
        db.reviews += r
        obj("data" to db.review(r, me))
    }
    route("GET meals/{id}/comments") {
        val (page, per) = page()
        val m = db.base(db.meal(id("id"), me))
        val top = db.reviews.filter { it.meal == m.id && it.parent == 0L }.reversed()
        val out = paged(top, page, per) { it }
        out["data"] = (out["data"] as List<*>).flatMap { p -> listOf(p as Review) + db.reviews.filter { it.parent == p.id } }.map { db.review(it, me) }
        out
    }
    route("GET meals/{id}/comments/{commentId}/thread") {
        val (page, per) = page()
        val parent = db.reviews.firstOrNull { it.id == id("commentId") } ?: notFound()
        paged(listOf(parent) + db.reviews.filter { it.parent == parent.id }, page, per) { db.review(it, me) }
    }

    route("GET v2/food-items/categories/all") { obj("data" to db.seed.food_categories.map { obj("id" to it.id, "title" to it.title) }) }
    route("GET food-items/barcode/{barcode}") {
        val code = path["barcode"]!!.trim()
        val m = db.meals.values.firstOrNull { it.barcode == code && db.visible(it, me) } ?: notFound("No food has this barcode.")
        obj("data" to db.json(m, me))
    }
    route("POST food-items") {
        val m = writeFood(custom("food-item", CUSTOM_FOODS))
        db.meals[m.id] = m
        obj("data" to db.json(m, me))
    }
    route("PUT food-items/{meal-id}") { recipe(writeFood(db.own(id("meal-id"), me))) }
    route("POST food-items/{meal-id}/variations") {
        val m = variation(db.meal(id("meal-id"), me))
        m.title = body.need("title")
        m.amount = body.needNum("base_amount").takeIf { it > 0 } ?: invalid("base_amount", "The base amount must be more than 0.")
        m.unit = body.need("base_unit")
        body.long("category_id")?.let { m.categories = mutableListOf(it) }
        m.summary = body.str("notes")
        m.nutri = Nutri.of(body.o("nutri"))
        db.meals[m.id] = m
        recipe(m)
    }
    route("POST food-items/{foodId}/add-image") {
        val m = db.own(id("foodId"), me)
        m.image = upload()
        obj("data" to db.json(m, me))
    }

    route("PUT recipe/nutrition/simulation") {
        val servings = body.num("servings")?.takeIf { it >= 1 } ?: invalid("servings", "The servings must be at least 1.")
        var entire = Nutri()
        val each = body.objs("ingredients").mapIndexed { i, o ->
            val m = db.meal(o.long("meal_id") ?: invalid("ingredients.$i.meal_id", "The ingredient is unknown."), me)
            val amount = o.num("amount")?.takeIf { it >= 0 } ?: invalid("ingredients.$i.amount", "The amount must be a number.")
            val n = db.amountNutri(m, amount, o.str("unit"))
            val optional = o.bool("is_optional") ?: false
            if (!optional) entire += n
            db.json(m, me).apply { put("nutri", n.json); put("is_optional", optional) }
        }
        if (each.isEmpty()) invalid("ingredients", "Add at least one ingredient.")
        obj("data" to obj("entire_meal_nutri" to entire.json, "ingredients_nutri" to each, "per_serving_nutri" to (entire * (1 / servings)).json))
    }
    route("POST ingredients") {
        val m = custom("food-item", body.long("category_id") ?: UNCATEGORIZED).apply {
            source = "sp_ingredient"; title = body.need("name"); summary = body.str("notes")
            amount = body.needNum("amount").takeIf { it > 0 } ?: invalid("amount", "The amount must be more than 0.")
            unit = body.need("unit"); nutri = Nutri.of(body.o("nutri"))
        }
        db.meals[m.id] = m
        obj("data" to db.json(m, me))
    }
    route("GET ingredients/categories") {
        obj("data" to db.seed.ingredient_categories.map { db.cat(it.id) })
    }
    for (p in listOf("recipe/ingredients/search", "ingredients/search")) route("GET $p") {
        val search = q("search")
        obj("data" to db.meals.values.filter { it.type == "food-item" && db.visible(it, me) && matches(it, search) }
            .sortedBy { it.title.length }.take(50).map { db.json(it, me) })
    }
    route("GET units") { obj("data" to db.seed.units) }
}

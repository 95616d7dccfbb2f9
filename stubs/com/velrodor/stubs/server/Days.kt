// Stand-in for the app's REST back end: the day-based parts — meal plan weeks, the macro tracker,
// meal groups, meal prep, water intake, the grocery list and the two PDF prints.
package com.velrodor.stubs.server

import java.time.LocalDate

private fun Call.planType(k: String) = (query[k] ?: body.str(k))?.takeIf { it == "family-meal" || it == "individual-meal" }
    ?: invalid(k, "The selected plan type is invalid.")

private fun Call.item(id: Long, plan: Boolean) = db.items.firstOrNull { it.id == id && it.user == me.id && it.plan == plan }
    ?: notFound("The meal does not exist.")

/** Later items of the same meal marked as its leftovers. */
private fun Db.leftovers(i: Item) = if (i.leftover) listOf() else
    items.filter { it.user == i.user && it.plan && it.planType == i.planType && it.meal == i.meal && it.leftover && it.date.isAfter(i.date) }

private fun Call.planMeal(i: Item): Map<String, Any?> {
    val m = db.meals[i.meal] ?: Meal(id = i.meal, title = "Deleted meal")
    return obj("can_leftover" to (db.isRecipe(m) && !i.leftover), "item_id" to i.id, "leftover" to i.leftover,
        "meal_date" to i.date.toString(), "meal_plan_id" to me.id, "meal_prep" to db.prepOf(m, me)[i.mealType.removeSuffix("s")],
        "meal_type" to i.mealType, "recipe" to db.json(m, me, i.scale, true, i), "recipe_id" to m.id, "status" to true,
        "user_id" to me.id, "user_type" to "customer", "custom_scale" to db.json(m, me, i.scale)["custom_scale"],
        "is_customized" to (m.parent != null), "meal_variants" to db.variants(m, me))
}

/** NetworkMealPlan: the seven days (Monday first) of the week of [date]. */
private fun Call.plan(type: String, date: LocalDate): Map<String, Any?> {
    me.planType = type
    val week = db.planItems(me, type, date)
    return obj("data" to obj("days" to db.monday(date).days(7).map { d ->
        val day = obj("date" to d.toString())
        for (t in MEAL_TYPES) {
            val list = week.filter { it.date == d && it.mealType == t }.sortedBy { it.created }
            day[t] = list.map { planMeal(it) }
            day["${t}_nutrition"] = db.dayNutri(list).json
        }
        day
    }))
}

/** NetworkMacroTrackerResponse for [date], with the item just added as meta. */
private fun Call.tracker(date: LocalDate, added: Item? = null): Map<String, Any?> {
    val day = db.items.filter { it.user == me.id && !it.plan && it.date == date }.sortedBy { it.created }
    fun item(i: Item) = db.json(db.meals[i.meal] ?: Meal(id = i.meal, title = "Deleted meal"), me, i.scale, item = i)
    val data = obj("id" to date.toEpochDay(), "date" to date.toString(), "total_nutritions" to db.dayNutri(day).json)
    for (t in MEAL_TYPES) {
        val list = day.filter { it.mealType == t }
        data["${t}_meals"] = list.map { item(it) }
        data["${t}_nutrition"] = db.dayNutri(list).json
    }
    data["daily_macros"] = obj("customer_macros" to me.macros?.map { (k, v) ->
        obj("name" to k, "unit" to if (k == "calories") "kcal" else "g", "amount" to r2(v), "type" to k)
    })
    return obj("data" to data, "meta" to obj("last_item_added" to added?.let { item(it) }))
}

private fun Call.availableDates(): Map<String, Any?> {
    val today = db.today()
    return obj("data" to obj("current_day" to today.toString(), "restrictions" to obj(
        "past" to obj("type" to "limited", "available_dates" to today.minusDays(30).days(30).map { it.toString() }),
        "future" to obj("type" to "limited", "available_dates" to today.plusDays(1).days(30).map { it.toString() }))))
}

/** Copies or moves the named plan and tracker items to `date` / `meal_type` of the plan (or the tracker). */
private fun Call.copyMove(toPlan: Boolean, move: Boolean): LocalDate {
    val date = date(body.need("date"))
    val type = body.need("meal_type")
    val chosen = body.longs("meal_plan_item_ids").map { item(it, true) } + body.longs("macro_tracker_item_ids").map { item(it, false) }
    if (chosen.isEmpty()) invalid("meal_plan_item_ids", "Choose at least one meal.")
    val planType = if (toPlan) planType("meal_plan_type") else body.str("meal_plan_type") ?: me.planType
    if (toPlan) db.week(me, planType, date)
    for (i in chosen) {
        db.add(me, toPlan, planType, date, type, i.meal, Scale(i.scale.mult, i.scale.portion, i.scale.unit))
        if (move) db.items.remove(i)
    }
    return date
}

private fun Call.group(id: Long) = db.groups.firstOrNull { it.id == id && it.user == me.id } ?: notFound("The meal group does not exist.")

private fun Call.groupJson(g: Group, full: Boolean): Map<String, Any?> {
    val out = obj("id" to g.id, "name" to g.name, "thumb" to g.image, "image" to g.image,
        "nutri" to g.items.fold(Nutri()) { a, i -> a + (db.meals[i.meal]?.let { db.scaled(it, i.scale) } ?: Nutri()) }.json)
    if (full) out["items"] = g.items.mapNotNull { i ->
        db.meals[i.meal]?.let { obj("id" to i.id, "meal" to db.json(it, me, i.scale).apply { put("last_used_at", me.recent[it.id]?.let { t -> ISO.format(t) }) }) }
    }
    return out
}

private fun Call.writeGroup(g: Group?): Group {
    val name = body.need("name")
    val items = body.objs("items").map { GroupItem(db.next(), db.meal(it.long("meal_id") ?: invalid("items", "Each item needs a meal."), me).id, scale(it)) }
    if (items.isEmpty()) invalid("items", "Add at least one meal.")
    return g?.apply { this.name = name; this.items = items } ?: Group(db.next(), me.id, name, items).also { db.groups += it }
}

/** Recipes of the week of [date], each with the meal types it is planned for. */
private fun Call.weekRecipes(type: String, date: LocalDate) = db.planItems(me, type, date).filter { !it.leftover }
    .mapNotNull { i -> db.meals[i.meal]?.takeIf { db.isRecipe(it) }?.let { it to i.mealType } }
    .groupBy({ it.first.id }, { it.second }).map { (id, types) -> db.meals[id]!! to types.distinct() }

private fun Call.water(date: LocalDate): Map<String, Any?> {
    val w = me.water
    val entries = me.waters.filter { it.date == date }
    val defaults = User.waterDefaults()
    return obj("data" to obj(
        "total" to obj("amount" to r2(entries.sumOf { it.amount }), "unit" to "oz"),
        "entries" to entries.map { obj("id" to it.id, "unit" to it.unit, "amount" to r2(it.amount), "container" to it.container,
            "date" to it.date.toString(), "serving_size" to "${fmt(it.amount)} ${it.unit}") },
        "water_settings" to obj(
            "containers" to listOf("glass", "bottle").map { obj("name" to it, "unit" to "oz", "amount" to w[it], "default_amount" to defaults[it]) },
            "water_goal" to obj("amount" to w["goal"], "unit" to "oz", "default_amount" to defaults["goal"]),
            "default_container" to if (w["default"] == 1.0) "bottle" else "glass")))
}

private fun Call.waterEntry(e: Water?): Water {
    val amount = body.needNum("amount").takeIf { it > 0 } ?: invalid("amount", "The amount must be more than 0.")
    val container = body.str("container")?.takeIf { it == "glass" || it == "bottle" } ?: "glass"
    val date = date(body.str("date") ?: q("selected_date"))
    return e?.apply { this.amount = amount; this.container = container; this.date = date; unit = body.str("unit") ?: "oz" }
        ?: Water(db.next(), date, amount, body.str("unit") ?: "oz", container).also { me.waters += it }
}

private class Grocery(val id: Long, var name: String, var amount: Double, var unit: String?, val category: Long?, val recipes: MutableSet<String>)

/** The grocery list of the week of [date]: the planned meals' ingredients added up, and the added products. */
private fun Call.grocery(type: String, date: LocalDate, last: Product? = null): Map<String, Any?> {
    val week = db.week(me, type, date)
    me.groceryWeek = type to date
    val rows = linkedMapOf<Long, Grocery>()
    fun add(id: Long?, name: String, amount: Double, unit: String?, category: Long?, from: String) {
        val key = id ?: (name.lowercase().hashCode().toLong() and 0xffffffL) + 5_000_000L
        val m = id?.let { db.meals[it] }
        val g = rows.getOrPut(key) { Grocery(key, m?.title ?: name, 0.0, unit, category ?: m?.categories?.firstOrNull(), mutableSetOf()) }
        if (g.unit == unit || g.amount == 0.0) { g.unit = unit; g.amount += amount } else if (m != null) {
            g.amount = db.inBase(m, g.amount, g.unit) + db.inBase(m, amount, unit); g.unit = m.unit
        } else g.amount += amount
        g.recipes += from
    }
    for (i in db.planItems(me, type, date).filter { !it.leftover }) {
        val m = db.meals[i.meal] ?: continue
        if (db.isRecipe(m)) m.ingredients.filter { !it.optional }.forEach { l ->
            add(l.id, l.name ?: "", (l.amount ?: 1.0) * (i.scale.mult ?: 1.0), l.unit, l.category, m.title)
        } else add(m.id, m.title, i.scale.portion ?: m.amount, i.scale.unit ?: m.unit, null, m.title)
    }
    fun product(p: Product) = obj("amount" to p.amount, "category" to db.cat(p.category), "decimal_amount" to p.amount.toDoubleOrNull(),
        "id" to p.id, "name" to p.name, "purchased" to p.purchased, "type" to "product", "unit" to p.unit, "recipes" to listOf<String>())
    val list = rows.values.filter { "ingredient/${it.id}" !in week.hidden }.map { g ->
        val edit = week.edits["ingredient/${g.id}"]
        obj("amount" to (edit?.str("amount") ?: fmt(g.amount)), "category" to db.cat(edit?.long("category_id") ?: g.category ?: UNCATEGORIZED),
            "decimal_amount" to r2(g.amount), "id" to g.id, "name" to (edit?.str("name") ?: g.name),
            "purchased" to (week.purchased["ingredient/${g.id}"] ?: false), "type" to "ingredient", "unit" to g.unit, "recipes" to g.recipes.toList())
    } + week.products.map { product(it) }
    return obj("data" to list, "meta" to obj("last_inserted" to last?.let { product(it) }))
}

private fun Call.planLines(type: String, date: LocalDate): List<String> {
    val week = db.planItems(me, type, date)
    return db.monday(date).days(7).flatMap { d ->
        val day = week.filter { it.date == d }
        listOf("", "${d.dayOfWeek.name.lowercase().replaceFirstChar { it.uppercase() }} $d  (${fmt(db.dayNutri(day).calories)} kcal)") +
            MEAL_TYPES.flatMap { t ->
                day.filter { it.mealType == t }.mapNotNull { i -> db.meals[i.meal]?.let { m ->
                    val n = db.scaled(m, i.scale)
                    "    ${t.replaceFirstChar { it.uppercase() }}: ${m.title}${if (i.leftover) " (leftover)" else ""} - ${fmt(n.calories)} kcal, " +
                        "${fmt(n.net_carbs)} g net carbs, ${fmt(n.fat)} g fat, ${fmt(n.protein)} g protein"
                } }
            }
    }
}

private fun Call.groceryLines(type: String, date: LocalDate): List<String> {
    @Suppress("UNCHECKED_CAST") val rows = grocery(type, date)["data"] as List<Map<String, Any?>>
    return rows.groupBy { (it["category"] as Map<*, *>?)?.get("title") as String? ?: "Other" }.flatMap { (cat, list) ->
        listOf("", cat) + list.map { "    [${if (it["purchased"] == true) "x" else " "}] ${it["name"]}  ${it["amount"]} ${it["unit"] ?: ""}".trimEnd() }
    }
}

fun Server.dayRoutes() {
    // ---- meal plan ----
    route("GET meal-plans") { plan(planType("plan_type"), qDate("selected_date")) }
    route("DELETE meal-plans") {
        val type = planType("plan_type")
        val date = qDate("selected_date")
        db.items.removeAll(db.planItems(me, type, date))
        db.weeks.remove("${me.id}/$type/${db.monday(date)}")
        plan(type, date)
    }
    route("DELETE meal-plans/clear") {
        val type = planType("plan_type")
        val date = qDate("selected_date")
        db.items.removeAll(db.planItems(me, type, date))
        plan(type, date)
    }
    route("POST meal-plans/prefill-breakfast") {
        val type = planType("plan_type")
        val date = date(body.need("selected_date"), "selected_date")
        val m = db.meal(body.long("recipe_id") ?: invalid("recipe_id", "The recipe is unknown."), me)
        db.items.removeAll(db.planItems(me, type, date).filter { it.mealType == "breakfast" })
        db.monday(date).days(7).forEach { db.add(me, true, type, it, "breakfast", m.id, Scale()) }
        plan(type, date)
    }
    route("POST meal-plans/available-dates") {
        body.longs("meal_plan_item_ids").forEach { item(it, true) }
        availableDates()
    }
    route("POST meal-plans/copy-items") { copyMove(toPlan = true, move = false); plan(planType("meal_plan_type"), qDate("selected_date")) }
    route("PUT meal-plans/move-items") { copyMove(toPlan = true, move = true); plan(planType("meal_plan_type"), qDate("selected_date")) }
    route("POST meal-plans/send") {
        val type = planType("plan_type")
        val date = date(body.need("selected_date"), "selected_date")
        val title = "Meal plan, week of ${db.monday(date)} ($type)"
        db.mailTo(body.need("email").trim(), title, planLines(type, date).joinToString("\n"), pdf(title, planLines(type, date)))
    }
    route("GET meal-plans/macros") {
        val type = planType("meal_plan_type")
        val date = qDate("date")
        val day = db.planItems(me, type, date).filter { it.date == date }
        val data = obj("date" to date.toString(), "meal_plan_type" to type, "total" to db.dayNutri(day).day,
            "my_macros" to me.macros?.let { Nutri(calories = it["calories"]!!, fat = it["fat"]!!, net_carbs = it["net_carbs"]!!, protein = it["protein"]!!).day })
        MEAL_TYPES.forEach { t -> data[t] = db.dayNutri(day.filter { it.mealType == t }).day }
        obj("data" to data, "meal_plan_type" to type)
    }
    route("PUT meal-plans/meals/replace") {
        val type = planType("plan_type")
        val date = date(body.need("selected_date"), "selected_date")
        val old = body.long("old_meal_id")
        val new = db.meal(body.long("meal_variant_id") ?: body.long("new_meal_id") ?: invalid("new_meal_id", "The meal is unknown."), me)
        db.planItems(me, type, date).filter { it.meal == old }.forEach { it.meal = new.id }
        plan(type, date)
    }
    route("POST meal-plans/meals") {
        val type = planType("meal_plan_type")
        val date = date(body.need("day"), "day")
        val m = db.meal(body.long("meal_variant_id") ?: body.long("recipe_id") ?: invalid("recipe_id", "The recipe is unknown."), me)
        db.week(me, type, date)
        db.add(me, true, type, date, body.need("meal_type"), m.id, scale())
        plan(type, date)
    }
    route("PUT meal-plans/meals/{mealId}") {
        val i = item(id("mealId"), true)
        val m = db.meal(body.long("meal_variant_id") ?: body.long("recipe_id") ?: i.meal, me)
        val mt = body.need("meal_type").lowercase().let { if (it == "snack") "snacks" else it }
        if (mt !in MEAL_TYPES) invalid("meal_type", "The selected meal type is invalid.")
        i.date = date(body.need("day"), "day"); i.mealType = mt; i.meal = m.id
        body.str("meal_plan_type")?.let { i.planType = planType("meal_plan_type") }
        plan(i.planType, i.date)
    }
    for (kind in listOf("", "/force", "/leftover")) route("DELETE meal-plans/meals/{mealId}$kind") {
        val i = item(id("mealId"), true)
        val left = db.leftovers(i)
        when {
            kind == "/force" -> db.items.removeAll(left)
            kind == "/leftover" -> left.forEach { it.leftover = false }
            left.isNotEmpty() -> throw Fail(426, "This meal has ${left.size} leftover(s) on ${left.joinToString(", ") { it.date.toString() }}.")
        }
        db.items.remove(i)
        plan(i.planType, i.date)
    }
    route("PUT meal-plans/meals/{mealId}/leftover") {
        val i = item(id("mealId"), true)
        i.leftover = body.bool("leftover") ?: true
        body.long("variant_id")?.let { i.meal = db.meal(it, me).id }
        plan(i.planType, i.date)
    }
    route("GET meal-plans/meals/{mealId}") {
        val i = item(id("mealId"), true)
        mealData(i, shownFor(i), i.scale)
    }
    for (store in listOf(false, true)) route("PUT meal-plans/meals/{mealPlanItemId}/" + if (store) "scaling" else "simulation") {
        val i = item(id("mealPlanItemId"), true)
        val s = scale()
        if (store) i.scale = s
        mealData(i, db.meals[i.meal] ?: notFound(), s)
    }
    route("POST meal-plans/meal-groups") {
        val type = planType("meal_plan_type")
        val date = date(body.need("day"), "day")
        val g = group(body.long("meal_group_id") ?: invalid("meal_group_id", "The meal group is unknown."))
        db.week(me, type, date)
        g.items.forEach { db.add(me, true, type, date, body.need("meal_type"), it.meal, Scale(it.scale.mult, it.scale.portion, it.scale.unit)) }
        plan(type, date)
    }
    route("GET meal-plans/print") {
        val type = planType("plan_type")
        val date = qDate("selected_date")
        Pdf(pdf("Meal plan, week of ${db.monday(date)} ($type)", planLines(type, date)))
    }
    route("GET meal-week") {
        val type = planType("meal_plan_type")
        val start = qDate("start")
        val end = qDate("end")
        val i = db.planItems(me, type, start).filter { !it.date.isBefore(start) && !it.date.isAfter(end) }
            .sortedWith(compareBy({ MEAL_TYPES.indexOf(it.mealType) }, { it.date })).firstOrNull() ?: notFound("The week has no meals.")
        obj("data" to obj("id" to i.id, "user_id" to me.id, "user_type" to "customer", "meal_plan_id" to me.id, "meal_type" to i.mealType,
            "meal_date" to i.date.toString(), "leftover" to i.leftover, "status" to true,
            "recipe" to db.json(db.meals[i.meal] ?: notFound(), me, i.scale, true, i)))
    }

    // ---- macro tracker ----
    route("PUT macro-tracker") {
        val date = date(body.need("day"), "day")
        val m = db.meal(body.long("meal_variant_id") ?: body.long("meal_id") ?: invalid("meal_id", "The meal is unknown."), me)
        tracker(date, db.add(me, false, body.str("meal_plan_type") ?: me.planType, date, body.need("meal_type"), m.id, scale()))
    }
    route("GET macro-tracker") {
        if (me.macros == null) throw Fail(426, "Calculate your macros first.")
        tracker(qDate("day"))
    }
    route("POST macro-tracker/copy-items") { tracker(copyMove(toPlan = false, move = false)) }
    route("PUT macro-tracker/move-items") { tracker(copyMove(toPlan = false, move = true)) }
    route("PUT macro-tracker/meals/replace") {
        val date = date(body.need("day"), "day")
        val old = body.long("old_meal_id")
        val new = db.meal(body.long("meal_variant_id") ?: body.long("new_meal_id") ?: invalid("new_meal_id", "The meal is unknown."), me)
        db.items.filter { it.user == me.id && !it.plan && it.date == date && it.meal == old }.forEach { it.meal = new.id }
        tracker(date)
    }
    route("PUT macro-tracker/{macroTrackerItemId}/update") {
        val i = item(id("macroTrackerItemId"), false)
        val mt = body.need("meal_type").lowercase().let { if (it == "snack") "snacks" else it }
        if (mt !in MEAL_TYPES) invalid("meal_type", "The selected meal type is invalid.")
        i.date = date(body.need("day"), "day"); i.mealType = mt
        body.long("meal_variant_id")?.let { i.meal = db.meal(it, me).id }
        tracker(i.date)
    }
    for (store in listOf(false, true)) route("PUT macro-tracker/{macroTrackerItemId}/" + if (store) "scale" else "simulate") {
        val i = item(id("macroTrackerItemId"), false)
        val s = scale()
        if (store) i.scale = s
        recipe(db.meals[i.meal] ?: notFound(), s, i)
    }
    route("GET macro-tracker/{macroTrackerItemId}/show") {
        val i = item(id("macroTrackerItemId"), false)
        recipe(shownFor(i), i.scale, i)
    }
    route("DELETE macro-tracker/{macroTrackerItemId}/delete") {
        val i = item(id("macroTrackerItemId"), false)
        db.items.remove(i)
        tracker(i.date)
    }
    route("POST macro-tracker/available-dates") { availableDates() }
    route("POST macro-tracker/meal-groups") {
        val date = date(body.need("day"), "day")
        val g = group(body.long("meal_group_id") ?: invalid("meal_group_id", "The meal group is unknown."))
        val type = body.str("meal_plan_type") ?: me.planType
        val added = g.items.map { db.add(me, false, type, date, body.need("meal_type"), it.meal, Scale(it.scale.mult, it.scale.portion, it.scale.unit)) }
        tracker(date, added.lastOrNull())
    }

    // ---- meal groups ----
    route("GET meal-groups") {
        val (page, per) = page()
        val search = query["search"]?.lowercase()
        paged(db.groups.filter { it.user == me.id && (search.isNullOrBlank() || it.name.lowercase().contains(search)) }.reversed(), page, per) {
            groupJson(it, false)
        }
    }
    route("POST meal-groups") { obj("data" to obj("id" to writeGroup(null).id)) }
    route("GET meal-groups/{meal_group_id}") { obj("data" to groupJson(group(id("meal_group_id")), true)) }
    route("PUT meal-groups/{meal_group_id}") { writeGroup(group(id("meal_group_id"))); Unit }
    route("DELETE meal-groups/{meal_group_id}") { db.groups.remove(group(id("meal_group_id"))) }
    route("POST meal-groups/{meal_group_id}/add-image") { group(id("meal_group_id")).image = upload() }
    route("DELETE meal-groups/{meal_group_id}/remove-image") { group(id("meal_group_id")).image = null }

    // ---- meal prep ----
    route("GET meal-preps/create") {
        obj("data" to weekRecipes(planType("plan_type"), qDate("selected_date")).map { (m, types) ->
            obj("meal_types" to types, "recipe" to db.json(m, me, full = true))
        })
    }
    route("GET meal-preps") {
        val recipes = weekRecipes(planType("plan_type"), qDate("selected_date"))
        obj("data" to MEAL_TYPES.associateWith { t ->
            recipes.filter { t in it.second }.map { (m, _) ->
                obj("meal_prep" to (db.prepOf(m, me)[t.removeSuffix("s")] ?: ""), "recipe" to db.json(m, me, full = true))
            }
        })
    }
    route("POST meal-preps") {
        val m = db.meal(body.long("recipe_id") ?: invalid("recipe_id", "The recipe is unknown."), me)
        me.preps[db.base(m).id] = listOf("breakfast", "lunch", "dinner", "snack")
            .associateWith { body.str("${it}_description") ?: "" }.filterValues { it.isNotBlank() }.toMutableMap()
        obj("data" to db.json(m, me, full = true))
    }
    route("DELETE recipes/{recipeId}/meal-preps") { me.preps.remove(db.base(db.meal(id("recipeId"), me)).id) }
    route("POST meal-preps/send") {
        val type = planType("plan_type")
        val date = date(body.need("selected_date"), "selected_date")
        val text = weekRecipes(type, date).flatMap { (m, types) ->
            listOf("", m.title) + types.mapNotNull { t -> db.prepOf(m, me)[t.removeSuffix("s")]?.let { "    $t: $it" } }
        }
        val title = "Meal prep, week of ${db.monday(date)}"
        db.mailTo(body.need("email").trim(), title, text.joinToString("\n"), pdf(title, text))
    }

    // ---- water ----
    route("GET water-tracker") { water(qDate("selected_date")) }
    route("PUT water-tracker/settings") {
        for (k in listOf("glass", "bottle", "water_goal")) {
            val v = body.needNum(k).takeIf { it > 0 } ?: invalid(k, "The ${k.replace('_', ' ')} must be more than 0.")
            me.water[if (k == "water_goal") "goal" else k] = v
        }
        me.water["default"] = if (body.str("default_container") == "bottle") 1.0 else 0.0
        water(qDate("selected_date"))
    }
    route("PUT water-tracker/settings/reset") { me.water = User.waterDefaults(); water(qDate("selected_date")) }
    route("POST water-tracker/intake") { waterEntry(null); water(qDate("selected_date")) }
    route("PUT water-tracker/{entryId}/intake") {
        waterEntry(me.waters.firstOrNull { it.id == id("entryId") } ?: notFound())
        water(qDate("selected_date"))
    }
    route("DELETE water-tracker/{entryId}/intake") {
        me.waters.remove(me.waters.firstOrNull { it.id == id("entryId") } ?: notFound())
        water(qDate("selected_date"))
    }

    // ---- grocery list ----
    route("GET grocery-list") { grocery(planType("plan_type"), qDate("selected_date")) }
    route("POST grocery-list/products") {
        val type = planType("plan_type")
        val date = date(body.need("selected_date"), "selected_date")
        val p = Product(db.next(), body.need("name"), body.str("amount") ?: "", body.str("unit") ?: "", body.long("category_id") ?: UNCATEGORIZED)
        db.week(me, type, date).products += p
        grocery(type, date, p)
    }
    route("PUT grocery-list/{productType}/{productId}") {
        val key = "${path["productType"]}/${id("productId")}"
        val (w, type, date) = groceryWeek(key)
        val p = w.products.firstOrNull { "product/${it.id}" == key }
        if (p != null) p.apply {
            name = body.need("name"); amount = body.str("amount") ?: amount; category = body.long("category_id") ?: category
            purchased = body.bool("purchased") ?: purchased
        } else {
            w.purchased[key] = body.bool("purchased") ?: false
            w.edits[key] = body
        }
        grocery(type, date)
    }
    route("DELETE grocery-list/{productType}/{productId}") {
        val key = "${path["productType"]}/${id("productId")}"
        val (w, _, _) = groceryWeek(key)
        if (!w.products.removeIf { "product/${it.id}" == key }) w.hidden += key
    }
    route("GET grocery-list/print") {
        val type = planType("plan_type")
        val date = qDate("selected_date")
        Pdf(pdf("Grocery list, week of ${db.monday(date)} ($type)", groceryLines(type, date)))
    }
}

/** The plan-item meal with the variant asked for in the query, if any. */
private fun Call.shownFor(i: Item) = query["meal_variant_id"]?.toLongOrNull()?.let { db.meal(it, me) } ?: db.meals[i.meal] ?: notFound()

/** NetworkMealResponse: a plan item's meal, `id` being the item's. */
private fun Call.mealData(i: Item, m: Meal, s: Scale) =
    obj("data" to db.json(m, me, s, true, i).apply { put("id", i.id); put("meal_plan_id", me.id) })

/** The week a grocery row belongs to: the product's own week, else the week last listed. */
private fun Call.groceryWeek(key: String): Triple<Week, String, LocalDate> {
    db.weeks.entries.firstOrNull { (k, w) -> k.startsWith("${me.id}/") && w.products.any { "product/${it.id}" == key } }?.let {
        val (_, t, d) = it.key.split("/")
        return Triple(it.value, t, LocalDate.parse(d))
    }
    val (type, date) = me.groceryWeek ?: (me.planType to db.today())
    return Triple(db.week(me, type, date), type, date)
}

// Stand-in for the app's REST back end: accounts, tokens, subscriptions, my macros,
// notifications, support and promotions.
package com.velrodor.stubs.server

import com.android.billingclient.api.BillingClient
import java.time.LocalDate

private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

fun Db.userJson(u: User) = obj("data" to obj(
    "email" to u.email, "first_name" to u.first, "last_name" to u.last, "full_name" to (u.full ?: listOfNotNull(u.first, u.last).joinToString(" ")),
    "wp_user_id" to u.id.toString(), "is_compact_mode" to false,
    "subscriptions" to u.subs.map { s ->
        obj("subscription_id" to s.id, "external_id" to s.token.hashCode().and(0x7fffffff), "customer_id" to u.id.toInt(),
            "name" to if (s.id == PREMIUM) "Premium" else "Plus", "expiry_date" to s.end.toString(), "start_date" to s.start.toString(),
            "created_at" to s.start.toString(), "updated_at" to s.start.toString(), "is_expired" to s.end.isBefore(today()),
            "period" to s.period, "platform" to "android")
    },
    "current_meal_plan_type" to u.planType,
    "promotions" to seed.promotions.map { p ->
        obj("customer" to obj("is_active" to (p.uuid in u.promotions)), "type" to p.type, "uuid" to p.uuid, "is_locked" to locked(p, u))
    },
    "unread_notifications" to u.inbox.count { it.read == null },
))

fun Db.promotionJson(p: Promo, u: User) = obj(
    "buttons" to listOf(obj("title" to "Get the cookbook", "url" to p.url)), "customer" to obj("is_active" to (p.uuid in u.promotions)),
    "name" to p.name, "popup" to obj("description" to p.description, "heading" to p.heading),
    "promotion_data" to obj("category_id" to p.category), "type" to p.type, "uuid" to p.uuid)

fun Db.promotion(uuid: String) = seed.promotions.firstOrNull { it.uuid == uuid } ?: notFound("The promotion does not exist.")

fun Db.macrosJson(u: User) = obj("data" to u.macros?.mapValues { r2(it.value) })

fun Server.accountRoutes() {
    route("POST create-customer", auth = false) {
        val email = body.need("email").trim().lowercase()
        if (!EMAIL.matches(email)) invalid("email", "The email must be a valid email address.")
        val password = body.need("password")
        if (password.length < 6) invalid("password", "The password must be at least 6 characters.")
        val first = body.need("first_name")
        if (db.users.any { it.email == email }) throw Fail(403, "An account with this email already exists.")
        val u = User(db.next(), email, db.hash(password), first)
        db.users += u
        for (n in db.seed.notifications) {
            val m = n.meal?.let { db.meals[it] }
            u.inbox += Notification(db.next(), n.type, n.message, obj("title" to (n.title ?: m?.title), "id" to m?.id,
                "name" to m?.title, "type" to m?.type, "date" to db.today().toString()), db.now())
        }
        obj("status" to "success", "message" to "Your account has been created.")
    }
    route("POST login", auth = false) {
        val email = body.need("email").trim().lowercase()
        val u = db.users.firstOrNull { it.email == email && it.password == db.hash(body.need("password")) }
            ?: throw Fail(401, "These credentials do not match our records.")
        db.issue(u)
    }
    route("POST refresh-token", auth = false) {
        val t = db.tokens[body.str("token") ?: ""] ?: throw Fail(401, "Unauthenticated.")
        val u = db.users.firstOrNull { it.id == t.user }
        if (u == null || t.revoked || t.expires.plusSeconds(refreshDays * 86400).isBefore(db.now())) throw Fail(432, "Your session has expired.")
        t.revoked = true
        db.issue(u)
    }
    route("POST logout") {
        db.tokens.values.filter { it.user == me.id }.forEach { it.revoked = true }
    }
    route("GET me") { db.userJson(me) }
    route("PUT me") {
        me.first = body.need("first_name")
        me.last = body.str("last_name")
        me.full = body.str("full_name")?.takeIf { it.isNotBlank() }
        db.userJson(me)
    }
    route("DELETE me") {
        if (db.hash(body.str("password") ?: "") != me.password) invalid("password", "The password is incorrect.")
        db.deletions += me.email to (body.str("comment") ?: "")
        db.users.remove(me)
        db.tokens.values.filter { it.user == me.id }.forEach { it.revoked = true }
        db.items.removeAll { it.user == me.id }
        db.groups.removeAll { it.user == me.id }
        db.meals.values.removeAll { it.owner == me.id }
    }
    route("POST device-tokens") { me.devices[body.need("device")] = body.need("token") }
    route("GET me/subscriptions") { obj("data" to obj("trial" to obj("is_trial_allowed" to me.subs.isEmpty()))) }
    route("POST subscription/google-play") {
        val token = body.need("token")
        val product = body.need("subscription_id")
        val m = Regex("\\.subscription(\\.v2)?\\.(plus|premium)\\.(monthly|quarterly|annually)$").find(product)
            ?: invalid("subscription_id", "The subscription is unknown.")
        val period = m.groupValues[3]
        val start = db.today()
        val end = when (period) { "monthly" -> start.plusMonths(1); "quarterly" -> start.plusMonths(3); else -> start.plusYears(1) }
        me.subs.removeAll { it.token == token }
        me.subs += Sub(if (m.groupValues[2] == "premium") PREMIUM else PLUS, product, token, period, start, end)
        // as the back end does on confirming, it acknowledges the purchase with Play (the billing stand-in of this JVM)
        BillingClient.acknowledgeByBackEnd(token)
        db.userJson(me)
    }
    route("GET my-macros") { db.macrosJson(me) }
    route("POST my-macros") {
        me.macros = listOf("calories", "fat", "net_carbs", "protein").associateWith { k ->
            body.needNum(k).also { if (it < 0) invalid(k, "The ${k.replace('_', ' ')} must be at least 0.") }
        }
        db.macrosJson(me)
    }

    route("GET notifications") {
        val (page, per) = page()
        paged(me.inbox.sortedByDescending { it.created }, page, per) { n ->
            obj("id" to n.id, "type" to n.type, "message" to n.message, "variables" to n.variables, "read_at" to n.read?.let { ISO.format(it) },
                "created_at" to ISO.format(n.created), "push_notification_id" to n.id)
        }
    }
    route("PUT notifications/{notification_id}/mark-as-read") {
        val n = me.inbox.firstOrNull { it.id == id("notification_id") } ?: notFound()
        if (n.read == null) n.read = db.now()
    }
    route("GET notifications/settings") { obj("data" to me.settings) }
    route("PUT notifications/settings") {
        for (k in me.settings.keys) body.bool(k)?.let { me.settings[k] = it }
    }

    route("POST support/contact") {
        val fields = parts.filter { it.fileName == null }.associate { it.name to it.text }
        for (k in listOf("contact_name", "email", "subject", "issue_details")) {
            if (fields[k].isNullOrBlank()) invalid(k, "The ${k.replace('_', ' ')} field is required.")
        }
        if (!EMAIL.matches(fields["email"]!!.trim())) invalid("email", "The email must be a valid email address.")
        db.support += Support(me.id, fields, parts.filter { it.fileName != null })
    }
    route("POST support/contact/premium") {
        val fields = listOf("your_request", "more_details", "platform", "version").associateWith { body.str(it) ?: "" }
        if (fields["your_request"].isNullOrBlank()) invalid("your_request", "The your request field is required.")
        db.support += Support(me.id, fields + ("email" to me.email), listOf())
    }

    route("GET promotions/{uuid}") { obj("data" to db.promotionJson(db.promotion(path["uuid"]!!), me)) }
    route("GET promotions/{uuid}/questions/random") {
        val p = db.promotion(path["uuid"]!!)
        val q = p.questions.randomOrNull() ?: notFound("The promotion has no questions.")
        obj("data" to obj("promotionUuid" to obj("uuid" to p.uuid), "question" to obj("question" to q.question, "uuid" to q.uuid)))
    }
    route("POST promotions/{uuid}/questions/activation") {
        val p = db.promotion(path["uuid"]!!)
        val q = p.questions.firstOrNull { it.uuid == body.str("question_uuid") } ?: invalid("question_uuid", "The question is unknown.")
        if (!q.answer.equals(body.need("answer").trim(), ignoreCase = true)) invalid("answer", "The answer is not correct.")
        me.promotions += p.uuid
    }
    route("POST promotions/cookbook-recipes/activation") {
        val p = db.seed.promotions.firstOrNull { it.code.isNotEmpty() && it.code == q("p") } ?: notFound("The promotion code is not valid.")
        me.promotions += p.uuid
        val first = db.meals.values.firstOrNull { p.category in it.categories } ?: notFound()
        obj("data" to db.json(first, me, full = true), "meta" to obj("promotions" to listOf(db.promotionJson(p, me))))
    }
}

/** A page of [all]: `{data, meta{current_page,last_page,total}}`, pages from 1. */
fun <T> paged(all: List<T>, page: Int, per: Int, meta: Map<String, Any?> = mapOf(), map: (T) -> Any?) = obj(
    "data" to all.drop((page - 1) * per).take(per).map(map),
    "meta" to obj("current_page" to page, "last_page" to maxOf(1, (all.size + per - 1) / per), "total" to all.size) + meta,
)

fun LocalDate.days(n: Long): List<LocalDate> = (0 until n).map { plusDays(it) }

// Stand-in for the app's REST back end (https://mobile-api.example/api/), which can't be had here:
// a small HTTPS server on loopback that keeps everything in memory and computes each answer from
// what it stores. The catalogue a new user sees comes from stubs/server-data/seed.json.
package com.velrodor.stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.ByteArrayInputStream
import java.io.File
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.time.Clock
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/** An error answer: status code, `message`, `errors{field:[...]}` and `variation_id`. */
class Fail(val code: Int, message: String?, val errors: Map<String, List<String>>? = null, val variationId: Long? = null) :
    RuntimeException(message)

fun invalid(field: String, message: String): Nothing =
    throw Fail(422, "The given data was invalid.", mapOf(field to listOf(message)))

fun notFound(what: String = "Not found."): Nothing = throw Fail(404, what)

/** A PDF answer (the two prints). */
class Pdf(val bytes: ByteArray)

class Part(val name: String, val fileName: String?, val bytes: ByteArray) {
    val text get() = String(bytes, Charsets.UTF_8)
}

/** One request as the handlers see it. */
class Call(val server: Server, val method: String, val path: Map<String, String>, val query: Map<String, String>,
           private val ex: HttpExchange, val bytes: ByteArray) {
    var user: User? = null
    val me: User get() = user!!
    val db get() = server.db
    val body: JsonObject by lazy {
        runCatching { JsonParser.parseString(String(bytes, Charsets.UTF_8)).asJsonObject }.getOrElse { JsonObject() }
    }
    val parts: List<Part> by lazy { multipart(ex.requestHeaders.getFirst("Content-Type") ?: "", bytes) }
    fun header(name: String): List<String> = ex.requestHeaders[name].orEmpty()
    fun id(name: String): Long = path[name]?.toLongOrNull() ?: notFound()
    fun q(name: String): String = query[name]?.takeIf { it.isNotBlank() } ?: invalid(name, "The $name field is required.")
    fun qDate(name: String) = date(q(name), name)
    fun page() = (query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1) to (query["per_page"]?.toIntOrNull() ?: 20).coerceIn(1, 100)
}

class Route(val method: String, val segs: List<String>, val auth: Boolean, val run: Call.() -> Any?) {
    /** Literal segments win over `{param}` ones, earlier segments first. */
    val rank = segs.joinToString("") { if (it.startsWith("{")) "0" else "1" }
}

class Server(
    /** The seed file; by default `stubs/server-data/seed.json` under the working directory or a parent of it. */
    seed: File? = null,
    /** Lifetime of an access token in seconds; an expired token can still be refreshed for [refreshDays]. */
    val tokenTtl: Long = 3600,
    val refreshDays: Long = 14,
    /** Requests whose `App-Version` header is below this answer 466 (outdated app); null accepts all. */
    val minAppVersion: String? = null,
) {
    /** The server's clock; [advance] moves it on (token expiry, "today"). */
    var clock: Clock = Clock.systemUTC()
    val db = Db(this, Seed.load(seed ?: findSeed()))
    private val routes = ArrayList<Route>()
    /** Runs on the server's thread before each API call (its path after `api/`) is answered: a test can hold one here. */
    var hold: (path: String, call: Call) -> Unit = { _, _ -> }
    private var http: HttpsServer? = null
    private val key = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
    /** The self-signed certificate for `localhost` and `127.0.0.1`. */
    val certificate: X509Certificate = selfSigned()

    /** A trust manager that accepts this server's certificate and the JVM's usual authorities. */
    val trustManager: X509TrustManager by lazy {
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trustStore()) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()
    }
    val clientContext: SSLContext by lazy { SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) } }

    val port get() = http!!.address.port
    /** Base of every route, e.g. `https://localhost:8443/api/`. */
    val apiUrl get() = "https://localhost:$port/api/"
    val mediaUrl get() = "https://localhost:$port/media/"

    init {
        accountRoutes(); catalogueRoutes(); dayRoutes()
    }

    fun route(spec: String, auth: Boolean = true, run: Call.() -> Any?) {
        val (method, path) = spec.split(" ")
        routes += Route(method, path.split("/"), auth, run)
    }

    fun start(port: Int = 0): Server {
        val ctx = SSLContext.getInstance("TLS")
        val ks = KeyStore.getInstance("PKCS12").apply { load(null); setKeyEntry("server", key.private, PASS, arrayOf(certificate)) }
        ctx.init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(ks, PASS) }.keyManagers, null, null)
        http = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            httpsConfigurator = HttpsConfigurator(ctx)
            executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
            createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
            start()
        }
        return this
    }

    fun stop() {
        if (http != null && System.getProperty("velrodor.api.url") == apiUrl) System.clearProperty("velrodor.api.url")
        http?.stop(0)
    }

    /**
     * Makes this JVM trust the server and points the app at it: the default trust store (read by
     * OkHttp's platform trust manager), the default SSLContext (HttpsURLConnection, e.g. Glide) and
     * the system property `velrodor.api.url` that the app's NetworkModule reads.
     */
    fun trustInJvm(): Server {
        val file = File.createTempFile("stub-server", ".p12").apply { deleteOnExit() }
        file.outputStream().use { trustStore().store(it, PASS) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", String(PASS))
        SSLContext.setDefault(clientContext)
        System.setProperty("velrodor.api.url", apiUrl)
        return this
    }

    /** Moves the server's clock on, e.g. past the tokens' lifetime. */
    fun advance(d: Duration) {
        clock = Clock.offset(clock, d)
    }

    private fun trustStore() = KeyStore.getInstance("PKCS12").apply {
        load(null)
        setCertificateEntry("stub-server", certificate)
        val jdk = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }
        jdk.trustManagers.filterIsInstance<X509TrustManager>().flatMap { it.acceptedIssuers.asList() }
            .forEachIndexed { i, c -> setCertificateEntry("ca$i", c) }
    }

    private fun handle(ex: HttpExchange) {
        val bytes = ex.requestBody.readBytes()
        val path = ex.requestURI.rawPath.trim('/').split("/").map { URLDecoder.decode(it, "UTF-8") }
        if (ex.requestMethod == "GET" && path.size == 2 && path[0] == "media") {
            val image = synchronized(db) { db.media[path[1]] }
            return send(ex, if (image == null) 404 else 200, image ?: ByteArray(0), "image/jpeg")
        }
        val query = (ex.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.associate {
            val kv = it.split("=", limit = 2)
            URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
        }
        val result = runCatching {
            if (path.firstOrNull() != "api") notFound()
            val segs = path.drop(1)
            val route = routes.filter { r ->
                r.method == ex.requestMethod && r.segs.size == segs.size &&
                    r.segs.indices.all { r.segs[it].startsWith("{") || r.segs[it] == segs[it] }
            }.maxByOrNull { it.rank } ?: throw Fail(404, "No route for ${ex.requestMethod} /${path.joinToString("/")}.")
            val params = route.segs.indices.filter { route.segs[it].startsWith("{") }
                .associate { route.segs[it].trim('{', '}') to segs[it] }
            val version = ex.requestHeaders.getFirst("App-Version")
            if (minAppVersion != null && version != null && older(version, minAppVersion)) {
                throw Fail(466, "This version of the app is no longer supported. Please update it.")
            }
            val call = Call(this, ex.requestMethod, params, query, ex, bytes)
            hold(segs.joinToString("/"), call)
            synchronized(db) {
                if (route.auth) call.user = db.authenticate(call.header("Authorization"))
                route.run(call)
            }
        }
        result.onSuccess { out ->
            when (out) {
                is Pdf -> send(ex, 200, out.bytes, "application/pdf")
                is Map<*, *>, is List<*> -> send(ex, 200, gson.toJson(out).toByteArray(), JSON)
                else -> send(ex, 200, "{}".toByteArray(), JSON) // a Single<Unit> route: body ignored
            }
        }.onFailure { e ->
            val fail = e as? Fail ?: Fail(500, "Server error: $e").also { e.printStackTrace() }
            val body = linkedMapOf("message" to fail.message, "errors" to fail.errors, "variation_id" to fail.variationId)
            send(ex, fail.code, gson.toJson(body).toByteArray(), JSON)
        }
    }

    private fun send(ex: HttpExchange, code: Int, body: ByteArray, type: String) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.write(body)
    }

    private fun selfSigned(): X509Certificate {
        fun der(tag: Int, vararg parts: ByteArray): ByteArray {
            val body = parts.fold(ByteArray(0)) { a, b -> a + b }
            val n = body.size
            val len = when { // DER: the shortest length form
                n < 128 -> byteArrayOf(n.toByte())
                n < 256 -> byteArrayOf(0x81.toByte(), n.toByte())
                else -> byteArrayOf(0x82.toByte(), (n shr 8).toByte(), n.toByte())
            }
            return byteArrayOf(tag.toByte()) + len + body
        }
        fun hex(s: String) = BigInteger(s, 16).toByteArray().let { if (it[0] == 0.toByte()) it.copyOfRange(1, it.size) else it }
        val name = der(0x30, der(0x31, der(0x30, hex("0603550403"), der(0x0c, "localhost".toByteArray()))))
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        val utc = DateTimeFormatter.ofPattern("yyMMddHHmmss'Z'")
        val algorithm = der(0x30, hex("06082A8648CE3D040302")) // ecdsa-with-SHA256
        val san = der(0x30, der(0x82, "localhost".toByteArray()), der(0x87, byteArrayOf(127, 0, 0, 1)))
        val tbs = der(0x30,
            hex("A003020102"), der(0x02, BigInteger(63, SecureRandom()).add(BigInteger.ONE).toByteArray()), algorithm, name,
            der(0x30, der(0x17, now.minusDays(1).format(utc).toByteArray()), der(0x17, now.plusYears(2).format(utc).toByteArray())),
            name, key.public.encoded,
            der(0xA3, der(0x30, der(0x30, hex("0603551D11"), der(0x04, san)))))
        val sig = Signature.getInstance("SHA256withECDSA").apply { initSign(key.private); update(tbs) }.sign()
        val cert = der(0x30, tbs, algorithm, der(0x03, byteArrayOf(0) + sig))
        return CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(cert)) as X509Certificate
    }

    companion object {
        private val PASS = "stub-server".toCharArray()
        private const val JSON = "application/json"
        val gson = GsonBuilder().disableHtmlEscaping().create()

        fun findSeed(): File {
            System.getProperty("velrodor.server.seed")?.let { return File(it) }
            var dir: File? = File("").absoluteFile
            while (dir != null) {
                File(dir, "stubs/server-data/seed.json").takeIf { it.isFile }?.let { return it }
                dir = dir.parentFile
            }
            error("stubs/server-data/seed.json not found; set -Dvelrodor.server.seed=<file>")
        }

        private fun older(a: String, b: String): Boolean {
            val x = a.split(".").map { it.toIntOrNull() ?: 0 }
            val y = b.split(".").map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
                if (c != 0) return c < 0
            }
            return false
        }

        /** Starts the server on its own, on the port given as first argument (else 8443). */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull()?.toInt() ?: 8443
            val server = Server().start(port)
            val pem = File("target/stub-server.pem").apply { parentFile.mkdirs() }
            pem.writeText("-----BEGIN CERTIFICATE-----\n" +
                java.util.Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(server.certificate.encoded) +
                "\n-----END CERTIFICATE-----\n")
            println("Stand-in back end at ${server.apiUrl} (certificate: ${pem.absolutePath}); Ctrl-C stops it.")
            Thread.currentThread().join()
        }
    }
}

/** Parses a multipart/form-data body into its parts. */
fun multipart(contentType: String, bytes: ByteArray): List<Part> {
    val boundary = Regex("boundary=\"?([^\";]+)").find(contentType)?.groupValues?.get(1) ?: return emptyList()
    val text = String(bytes, Charsets.ISO_8859_1)
    return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { chunk ->
        val split = chunk.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
        val head = chunk.substring(0, split)
        val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
        val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
        Part(name, file, chunk.substring(split + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
    }
}

// JSON reading helpers for request bodies.
fun JsonObject.el(k: String): JsonElement? = get(k)?.takeIf { !it.isJsonNull }
fun JsonObject.o(k: String): JsonObject? = el(k)?.takeIf { it.isJsonObject }?.asJsonObject
fun JsonObject.str(k: String): String? = el(k)?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
fun JsonObject.num(k: String): Double? = el(k)?.let { runCatching { it.asString.trim().replace(',', '.').toDouble() }.getOrNull() }
fun JsonObject.long(k: String): Long? = num(k)?.toLong()
fun JsonObject.bool(k: String): Boolean? = el(k)?.let { runCatching { it.asBoolean }.getOrNull() }
fun JsonObject.objs(k: String): List<JsonObject> = el(k)?.takeIf { it.isJsonArray }?.asJsonArray?.filter { it.isJsonObject }?.map { it.asJsonObject }.orEmpty()
fun JsonObject.longs(k: String): List<Long> = el(k)?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { runCatching { it.asLong }.getOrNull() }.orEmpty()
fun JsonObject.need(k: String): String = str(k)?.takeIf { it.isNotBlank() } ?: invalid(k, "The ${k.replace('_', ' ')} field is required.")
fun JsonObject.needNum(k: String): Double = num(k) ?: invalid(k, "The ${k.replace('_', ' ')} must be a number.")

/** A JSON object in key order; null values are left out by Gson. */
fun obj(vararg pairs: Pair<String, Any?>): LinkedHashMap<String, Any?> = linkedMapOf(*pairs)

fun date(s: String, field: String = "date"): java.time.LocalDate =
    runCatching { java.time.LocalDate.parse(s.take(10)) }.getOrElse { invalid(field, "The $field is not a valid date.") }

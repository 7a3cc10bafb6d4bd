// Stand-in for the verification backend that the SDK talks to (a server that can't be had here):
// a small working HTTP server on the loopback interface, serving the endpoints of
// app/di2/ApiService.kt. It keeps sessions, tokens, setups and uploads in memory and answers from
// what it was given: the setup comes from the JSON a run passes in, statuses from what arrived.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import java.util.UUID

class VerificationBackend(setupJson: String) : AutoCloseable {
    /** One upload that reached the server: what kind it is, its document type, part and file type, its size and body. */
    data class Upload(val kycId: String, val kind: String, val type: String, val part: String, val bytes: Int, val fileType: String = "", val body: JsonObject = JsonObject())

    private val setup: JsonObject = JsonParser.parseString(setupJson).asJsonObject
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val sessionTokens = Collections.synchronizedSet(mutableSetOf<String>())
    private val accessTokens = Collections.synchronizedSet(mutableSetOf<String>())
    private val kycIdentifications = Collections.synchronizedMap(mutableMapOf<String, String>())
    private val completed = Collections.synchronizedSet(mutableSetOf<String>())
    private val faceAuthIds = Collections.synchronizedMap(mutableMapOf<String, String>())
    private val stepSetupIds = Collections.synchronizedMap(mutableMapOf<String, String>())

    /** Every request, as "METHOD path", in the order it came. */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val uploads: MutableList<Upload> = Collections.synchronizedList(mutableListOf())
    val logs: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val deviceInformation: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val registrations: MutableList<String> = Collections.synchronizedList(mutableListOf())

    val url: String
        get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                respond(exchange, 500, JsonObject().apply { addProperty("code", e.toString()) })
            }
        }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        requests.add("$method $path")
        val parts = path.trim('/').split('/')
        if (method == "POST" && path == "/v1/sessions") {
            val token = "session-" + UUID.randomUUID()
            sessionTokens.add(token)
            return respond(exchange, 200, token(token))
        }
        val bearer = exchange.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ")
        if (method == "POST" && parts.size == 4 && parts[3] == "full-access-token") {
            if (bearer !in sessionTokens) return respond(exchange, 401, null)
            val token = "access-" + UUID.randomUUID()
            accessTokens.add(token)
            return respond(exchange, 200, token(token))
        }
        if (bearer !in accessTokens) return respond(exchange, 401, null)
        val id = parts.getOrElse(2) { "" }
        val json = body.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it) }
        when {
            parts[1] == "identity-verifications" -> identityVerification(exchange, method, id, parts.getOrNull(3), json)
            parts[1] == "kyc-identifications" -> kycIdentification(exchange, method, id, parts.getOrNull(3), json)
            parts[1] == "face-authentications" -> {
                uploads.add(Upload(id, "face-authentication", "", "", body.length))
                respond(exchange, 200, null)
            }
            path == "/v1/face-tec/sessions" -> respond(exchange, 200, JsonObject().apply { addProperty("sessionId", UUID.randomUUID().toString()) })
            path == "/v1/face-tec/mobile-license" -> respond(exchange, 200, JsonObject().apply { add("result", setup.getAsJsonObject("faceTecLicense") ?: JsonObject()) })
            else -> respond(exchange, 404, null)
        }
    }

    private fun identityVerification(exchange: HttpExchange, method: String, id: String, action: String?, json: Any?) {
        when {
            method == "GET" && action == "setup" -> respond(exchange, 200, JsonObject().apply {
                add("steps", JsonArray().apply {
                    setup.getAsJsonArray("steps").forEach { step ->
                        val type = step.asJsonObject.get("type").asString
                        add(step.asJsonObject.deepCopy().apply {
                            if (type == "KycIdentification" || type == "FaceAuthentication") {
                                addProperty("setupId", stepSetupIds.getOrPut("$id/$type") { type + "-" + UUID.randomUUID() })
                            }
                        })
                    }
                })
                add("sessionScreenRecording", JsonObject().apply { addProperty("enabled", setup.get("sessionScreenRecording")?.asBoolean ?: false) })
            })
            method == "GET" && action == null -> respond(exchange, 200, JsonObject().apply {
                addProperty("status", if (id in completed) "Unknown" else "InProgress")
                add("step", JsonObject().apply {
                    add("faceAuthentication", JsonObject().apply { addProperty("id", faceAuthIds.getOrPut(id) { "face-" + UUID.randomUUID() }) })
                })
            })
            method == "PATCH" && action == null -> {
                registrations.add(json.toString())
                respond(exchange, 200, null)
            }
            method == "PUT" && action == "customer-audits" -> {
                deviceInformation.add(json.toString())
                respond(exchange, 200, null)
            }
            method == "PUT" && (action == "complete" || action == "abort") -> {
                completed.add(id)
                respond(exchange, 200, null)
            }
            method == "POST" && action == "activity-logs" -> {
                logs.add((json as JsonObject).get("action").asString)
                respond(exchange, 200, null)
            }
            else -> respond(exchange, 404, null)
        }
    }

    private fun kycIdentification(exchange: HttpExchange, method: String, id: String, action: String?, json: Any?) {
        val kyc = setup.getAsJsonObject("kyc")
        when {
            method == "POST" && id.isEmpty() -> {
                val kycId = "kyc-" + UUID.randomUUID()
                kycIdentifications[kycId] = (json as JsonObject).get("identityVerificationId").asString
                respond(exchange, 200, JsonObject().apply { addProperty("id", kycId) })
            }
            identityVerificationOf(id) == null -> respond(exchange, 404, null)
            method == "GET" && action == "setup" -> respond(exchange, 200, kyc.deepCopy().apply { addProperty("id", id) })
            method == "GET" && action == null -> respond(exchange, 200, status(id, kyc))
            method == "PUT" && action in setOf("complete", "verification", "resubmit") -> {
                if (action == "resubmit") completed.remove(id) else completed.add(id)
                respond(exchange, 200, null)
            }
            method == "PUT" -> {
                val upload = json as JsonObject
                uploads.add(
                    Upload(
                        id, action.orEmpty(), upload.get("type")?.asString.orEmpty(), upload.get("part")?.asString.orEmpty(),
                        upload.toString().length, upload.get("imageFileType")?.asString.orEmpty(), upload,
                    )
                )
                respond(exchange, 200, null)
            }
            else -> respond(exchange, 404, null)
        }
    }

    private fun identityVerificationOf(id: String): String? = kycIdentifications[id]

    /**
     * Processing until the identification is completed; then rejected with the first planned
     * part that did not arrive, or identified when everything did.
     */
    private fun status(id: String, kyc: JsonObject): JsonObject = JsonObject().apply {
        val arrived = uploads.filter { it.kycId == id }
        if (id !in completed) {
            addProperty("status", "Processing")
            return@apply
        }
        val documents = kyc.getAsJsonObject("document")
        val missingDocument = documents?.get("enabled")?.asBoolean == true &&
            arrived.none { it.kind == "document" || it.kind == "nfc" }
        val missingFace = kyc.getAsJsonObject("face")?.get("enabled")?.asBoolean == true &&
            arrived.none { it.kind.startsWith("face-tec") }
        when {
            missingDocument -> reject("MissingDocumentPhoto")
            missingFace -> reject("MissingPersonPhoto")
            else -> addProperty("status", "AutomaticallyIdentified")
        }
    }

    private fun JsonObject.reject(reason: String) {
        addProperty("status", "Rejected")
        addProperty("statusReason", reason)
    }

    private fun token(token: String) = JsonObject().apply {
        addProperty("accessToken", token)
        addProperty("tokenType", "Bearer")
    }

    private fun respond(exchange: HttpExchange, code: Int, json: JsonObject?) {
        val bytes = (json?.toString() ?: "").toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }
}

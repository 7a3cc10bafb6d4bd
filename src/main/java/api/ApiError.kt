package api

import org.json.JSONObject

/**
 * The body of an unsuccessful response. code is the body's "code" field when the body is a JSON
 * object that has one.
 */
class ApiError(val body: String) {
    val code: String?
        get() = runCatching { JSONObject(body).optString("code") }.getOrNull()?.takeIf { it.isNotEmpty() }

    override fun toString(): String = "ApiError(body=$body)"
}

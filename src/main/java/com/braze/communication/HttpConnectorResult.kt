package com.braze.communication

import org.json.JSONObject

/**
 * Result of an HTTP connection.
 *
 * @param responseCode    the HTTP response code
 * @param responseHeaders the response headers, empty if none were given
 * @param jsonResponse    the JSON response body, or null
 */
data class HttpConnectorResult(
    @JvmField val responseCode: Int,
    @JvmField val responseHeaders: Map<*, *> = emptyMap<Any, Any>(),
    @JvmField val jsonResponse: JSONObject? = null
)

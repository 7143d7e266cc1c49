package ch.evtevex.bring.testing

import ch.evtevex.bring.stub.BringBackendStub
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder

/**
 * The stand-in backend's HTTP API as another device's app calls it: the API key and client headers
 * the app's interceptors write, the bearer token of a signed-in person, a form or JSON body. For
 * tests that play a second phone or another person, or read what the server holds for the app's
 * user; their own steps (sign-up, magic-link log-in, list changes) stay with them.
 */
object StubApi {

	const val FORM = "application/x-www-form-urlencoded"
	const val JSON = "application/json"

	/**
	 * [method] on rest/[path] of [stub]; the answer's JSON object (an empty one for an empty answer).
	 * Fails on an error status.
	 */
	fun call(
		stub: BringBackendStub,
		method: String,
		path: String,
		body: String? = null,
		contentType: String = FORM,
		token: String? = null,
	): JsonObject {
		val connection = open(stub, method, path, body, contentType, token)
		return answer(method, path, connection, connection.responseCode)
	}

	/** As [call], but null where nothing is there: 404, or 204 where the backend answers a query without a result. */
	fun callOrNull(
		stub: BringBackendStub,
		method: String,
		path: String,
		body: String? = null,
		contentType: String = FORM,
		token: String? = null,
	): JsonObject? {
		val connection = open(stub, method, path, body, contentType, token)
		val status = connection.responseCode
		if (status == 404 || status == 204) {
			return null
		}
		return answer(method, path, connection, status)
	}

	/** A form body: the fields URL-encoded. */
	fun form(vararg fields: Pair<String, String>): String =
		fields.joinToString("&") { (key, value) -> key + "=" + URLEncoder.encode(value, Charsets.UTF_8) }

	private fun open(stub: BringBackendStub, method: String, path: String, body: String?, contentType: String, token: String?): HttpURLConnection {
		val connection = URI(stub.baseUrl() + "rest/" + path).toURL().openConnection() as HttpURLConnection
		connection.requestMethod = method
		connection.setRequestProperty("X-BRING-API-KEY", "BRING_API_KEY_PLACEHOLDER")
		connection.setRequestProperty("X-BRING-CLIENT", "android")
		if (token != null) {
			connection.setRequestProperty("Authorization", "Bearer $token")
		}
		if (body != null) {
			connection.doOutput = true
			connection.setRequestProperty("Content-Type", contentType)
			connection.outputStream.use { it.write(body.toByteArray()) }
		}
		return connection
	}

	private fun answer(method: String, path: String, connection: HttpURLConnection, status: Int): JsonObject {
		val text = (if (status < 400) connection.inputStream else connection.errorStream)?.bufferedReader()?.readText().orEmpty()
		check(status < 400) { "$method $path: $status $text" }
		return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
	}
}

package ch.evtevex.bring.templates

import ch.evtevex.bring.stub.BringBackendStub
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder

/**
 * What the stand-in backend holds for a user of the app under test, read through its HTTP API as
 * that user (signed in on the side through a magic link, as a second device would): the items of a
 * list and the user's own templates.
 */
class OnServer private constructor(private val stub: BringBackendStub, val userUuid: String, private val accessToken: String) {

	/** Item ids on the list's "to buy" part. */
	fun toBuy(listUuid: String): List<String> = toBuyWithSpecification(listUuid).keys.toList()

	/** Item id -> specification of the list's "to buy" part. */
	fun toBuyWithSpecification(listUuid: String): Map<String, String> =
		get("v2/bringlists/$listUuid").getAsJsonObject("items").getAsJsonArray("purchase")
			.map { it.asJsonObject }
			.associate { it.get("itemId").asString to (it.get("specification")?.takeIf { spec -> !spec.isJsonNull }?.asString ?: "") }

	/** The user's own templates as the stream's "mine" filter lists them (uuid, name, type, contentSrcUrl...). */
	fun ownTemplates(): List<JsonObject> =
		get("v2/bringusers/$userUuid/inspirations?filterTags=mine").getAsJsonArray("entries")
			.map { it.asJsonObject.getAsJsonObject("content") }
			.filter { entry -> entry.getAsJsonArray("tags").any { it.asString == "mine" } }

	/** The content (name, items with itemId/spec, imageUrl...) of a template. */
	fun templateContent(templateUuid: String): JsonObject = get("templatecontent/$templateUuid")

	private fun get(path: String): JsonObject {
		val connection = open(stub, "GET", path, null, accessToken)
		val status = connection.responseCode
		val text = (if (status < 400) connection.inputStream else connection.errorStream)?.bufferedReader()?.readText().orEmpty()
		check(status < 400) { "GET $path: $status $text" }
		return JsonParser.parseString(text).asJsonObject
	}

	companion object {
		fun of(stub: BringBackendStub, email: String): OnServer {
			post(stub, "v2/bringusers/magiclink", "email=" + URLEncoder.encode(email, Charsets.UTF_8))
			val code = requireNotNull(stub.latestCode(email, "MAGIC_LINK")) { "no magic link for $email" }
			val answer = post(stub, "v2/bringauth/magiclogin", "code=" + URLEncoder.encode(code, Charsets.UTF_8))
			return OnServer(stub, answer.get("uuid").asString, answer.get("access_token").asString)
		}

		private fun post(stub: BringBackendStub, path: String, form: String): JsonObject {
			val connection = open(stub, "POST", path, form, null)
			val status = connection.responseCode
			val text = (if (status < 400) connection.inputStream else connection.errorStream)?.bufferedReader()?.readText().orEmpty()
			check(status < 400) { "POST $path: $status $text" }
			return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
		}

		private fun open(stub: BringBackendStub, method: String, path: String, form: String?, token: String?): HttpURLConnection {
			val connection = URI(stub.baseUrl() + "rest/" + path).toURL().openConnection() as HttpURLConnection
			connection.requestMethod = method
			connection.setRequestProperty("X-BRING-API-KEY", "BRING_API_KEY_PLACEHOLDER")
			connection.setRequestProperty("X-BRING-CLIENT", "android")
			if (token != null) {
				connection.setRequestProperty("Authorization", "Bearer $token")
			}
			if (form != null) {
				connection.doOutput = true
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
				connection.outputStream.use { it.write(form.toByteArray()) }
			}
			return connection
		}
	}
}

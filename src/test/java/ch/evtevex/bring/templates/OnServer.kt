package ch.evtevex.bring.templates

import ch.evtevex.bring.stub.BringBackendStub
import ch.evtevex.bring.testing.StubApi
import ch.evtevex.bring.testing.StubApi.form
import com.google.gson.JsonObject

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

	private fun get(path: String): JsonObject = StubApi.call(stub, "GET", path, token = accessToken)

	companion object {
		fun of(stub: BringBackendStub, email: String): OnServer {
			StubApi.call(stub, "POST", "v2/bringusers/magiclink", form("email" to email))
			val code = requireNotNull(stub.latestCode(email, "MAGIC_LINK")) { "no magic link for $email" }
			val answer = StubApi.call(stub, "POST", "v2/bringauth/magiclogin", form("code" to code))
			return OnServer(stub, answer.get("uuid").asString, answer.get("access_token").asString)
		}
	}
}

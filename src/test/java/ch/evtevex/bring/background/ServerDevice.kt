package ch.evtevex.bring.background

import ch.evtevex.bring.stub.BringBackendStub
import ch.evtevex.bring.testing.StubApi
import ch.evtevex.bring.testing.StubApi.FORM
import ch.evtevex.bring.testing.StubApi.JSON
import ch.evtevex.bring.testing.StubApi.form
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLEncoder
import java.util.UUID

/**
 * Another device on the stand-in backend: the same person's second phone or another person's,
 * calling the backend's HTTP API as that device's app would (API key and bearer token headers).
 * The background tests use it for changes that reach the app under test only by sync or push.
 */
class ServerDevice private constructor(
    private val stub: BringBackendStub,
    val email: String,
    val uuid: String,
    val publicUuid: String,
    private val accessToken: String,
) {

    fun createList(name: String, theme: String = "ch.evtevex.bring.theme.home"): String =
        call("POST", "bringusers/$uuid/lists", form("name" to name, "theme" to theme)).get("bringListUUID").asString

    /** Puts an article on the list to buy, as this device's app sends the change. */
    fun addToList(listUuid: String, itemId: String, specification: String = "") {
        val change = JsonObject().apply {
            addProperty("operation", "TO_PURCHASE")
            addProperty("uuid", UUID.randomUUID().toString())
            addProperty("itemId", itemId)
            addProperty("spec", specification)
        }
        val body = JsonObject().apply {
            addProperty("sender", "")
            add("changes", JsonArray().apply { add(change) })
        }
        call("PUT", "v2/bringlists/$listUuid/items", body.toString(), JSON)
    }

    /** The item ids on the list to buy, as the backend holds them. */
    fun toBuy(listUuid: String): List<String> =
        call("GET", "v2/bringlists/$listUuid").getAsJsonObject("items").getAsJsonArray("purchase")
            .map { it.asJsonObject.get("itemId").asString }

    /** A user setting changed on this device (e.g. a push channel switched off). */
    fun putUserSetting(key: String, value: String) {
        call("POST", "bringusersettings/$uuid/$key", form("value" to value))
    }

    /** The members of a list as the backend shows them (publicUuid, email, pushEnabled, ...). */
    fun members(listUuid: String): List<JsonObject> =
        call("GET", "v2/bringlists/$listUuid/users").getAsJsonArray("users").map { it.asJsonObject }

    /** Invites [toEmail] to a list of this person. */
    fun invite(listUuid: String, toEmail: String) {
        call("POST", "invitations", form("bringListUUID" to listUuid, "toEmail" to toEmail, "fromEmail" to email))
    }

    /** Accepts the newest pending invitation to this person's address; the list's uuid. */
    fun acceptPendingInvitation(): String {
        val invitation = call("GET", "invitations?email=" + URLEncoder.encode(email, Charsets.UTF_8))
        val invitationUuid = invitation.get("uuid").asString
        return call("PUT", "invitations/$invitationUuid", form("state" to "ACCEPTED", "email" to email)).get("bringListUUID").asString
    }

    private fun call(method: String, path: String, body: String? = null, contentType: String = FORM): JsonObject =
        StubApi.call(stub, method, path, body, contentType, accessToken)

    companion object {
        /** A new person, signed up by e-mail on its own phone. */
        fun signUp(stub: BringBackendStub, email: String = "other-${UUID.randomUUID()}@example.com"): ServerDevice =
            from(stub, email, StubApi.call(stub, "POST", "v2/bringauth/signup", form("email" to email)))

        /** A second device of an existing person, logged in through a magic link from the backend's outbox. */
        fun logIn(stub: BringBackendStub, email: String): ServerDevice {
            StubApi.call(stub, "POST", "v2/bringusers/magiclink", form("email" to email))
            val code = requireNotNull(stub.latestCode(email, "MAGIC_LINK")) { "no magic link for $email" }
            return from(stub, email, StubApi.call(stub, "POST", "v2/bringauth/magiclogin", form("code" to code)))
        }

        private fun from(stub: BringBackendStub, email: String, answer: JsonObject) = ServerDevice(
            stub, email, answer.get("uuid").asString, answer.get("publicUuid").asString, answer.get("access_token").asString,
        )
    }
}

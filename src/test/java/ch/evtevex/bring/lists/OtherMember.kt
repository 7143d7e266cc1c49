package ch.evtevex.bring.lists

import ch.evtevex.bring.stub.BringBackendStub
import ch.evtevex.bring.testing.StubApi
import ch.evtevex.bring.testing.StubApi.FORM
import ch.evtevex.bring.testing.StubApi.form
import com.google.gson.JsonObject
import java.net.URLEncoder
import java.util.UUID

/**
 * Another person on the stand-in backend, acting through its HTTP API as that person's own app would
 * (the API key and bearer token headers the app's interceptors write). Tests use it for what happens
 * on the other side: the second member of a shared list, or a look at the server's own record of
 * what the app under test did.
 */
class OtherMember private constructor(
    private val stub: BringBackendStub,
    val email: String,
    val uuid: String,
    val publicUuid: String,
    private val accessToken: String,
) {

    /** The lists the backend holds for this person (uuid, name, theme). */
    fun lists(): List<JsonObject> =
        call("GET", "bringusers/$uuid/lists").getAsJsonArray("lists").map { it.asJsonObject }

    fun createList(name: String, theme: String = "ch.evtevex.bring.theme.home"): String =
        call("POST", "bringusers/$uuid/lists", form("name" to name, "theme" to theme)).get("bringListUUID").asString

    /** The members of a list as the backend lists them (publicUuid, name, email, ...). */
    fun members(listUuid: String): List<JsonObject> =
        call("GET", "v2/bringlists/$listUuid/users").getAsJsonArray("users").map { it.asJsonObject }

    /** The newest pending e-mail invitation to this person's address, or null. */
    fun pendingInvitation(): JsonObject? =
        callOrNull("GET", "invitations?email=" + URLEncoder.encode(email, Charsets.UTF_8))

    /** The invitation link of a list, as this person's share screen asks for it (share by a messenger). */
    fun invitationLink(listUuid: String): String =
        call("POST", "v2/bringinvitations/links", form("bringListUUID" to listUuid, "bringSenderUserUUID" to uuid, "channel" to "WA", "source" to "ShareList"))
            .get("link").asString

    /** Invites [email] to a list by e-mail, as this person's share screen sends it; the backend mails the link. */
    fun invite(listUuid: String, email: String) {
        call("POST", "invitations", form("bringListUUID" to listUuid, "toEmail" to email))
    }

    fun acceptInvitation(invitationUuid: String): String =
        call("PUT", "invitations/$invitationUuid", form("state" to "ACCEPTED", "email" to email)).get("bringListUUID").asString

    fun declineInvitation(invitationUuid: String) {
        call("PUT", "invitations/$invitationUuid", form("state" to "DECLINED"))
    }

    /** This person's user settings as the backend holds them (key -> value). */
    fun userSettings(): Map<String, String> =
        call("GET", "bringusersettings/$uuid").getAsJsonArray("usersettings")
            .map { it.asJsonObject }
            .associate { it.get("key").asString to it.get("value").asString }

    /** This person's settings for one list as the backend holds them (key -> value). */
    fun listSettings(listUuid: String): Map<String, String> =
        call("GET", "bringusersettings/$uuid").getAsJsonArray("userlistsettings")
            .map { it.asJsonObject }
            .filter { it.get("listUuid").asString == listUuid }
            .flatMap { it.getAsJsonArray("usersettings").map { setting -> setting.asJsonObject } }
            .associate { it.get("key").asString to it.get("value").asString }

    /** Puts an article on the list to buy, as this person's app sends it. */
    fun addToList(listUuid: String, itemId: String, specification: String = "") = change(listUuid, "TO_PURCHASE", itemId, specification)

    /** Buys an article of the list (it moves to the recently bought), as this person's app sends it. */
    fun purchase(listUuid: String, itemId: String, specification: String = "") = change(listUuid, "TO_RECENTLY", itemId, specification)

    private fun change(listUuid: String, operation: String, itemId: String, specification: String) {
        val change = JsonObject().apply {
            addProperty("operation", operation)
            addProperty("uuid", UUID.randomUUID().toString())
            addProperty("itemId", itemId)
            addProperty("spec", specification)
        }
        val body = JsonObject().apply {
            addProperty("sender", "")
            add("changes", com.google.gson.JsonArray().apply { add(change) })
        }
        call("PUT", "v2/bringlists/$listUuid/items", body.toString(), "application/json")
    }

    private fun call(method: String, path: String, body: String? = null, contentType: String = FORM): JsonObject =
        requireNotNull(callOrNull(method, path, body, contentType)) { "$method $path: not found" }

    private fun callOrNull(method: String, path: String, body: String? = null, contentType: String = FORM): JsonObject? =
        StubApi.callOrNull(stub, method, path, body, contentType, accessToken)

    companion object {
        /** Signs a new person up by e-mail (a fresh address), as the onboarding does. */
        fun signUp(stub: BringBackendStub, email: String = "member-${UUID.randomUUID()}@example.com"): OtherMember =
            from(stub, email, StubApi.call(stub, "POST", "v2/bringauth/signup", form("email" to email)))

        /**
         * Logs in as an existing person through a magic link (the code taken from the backend's
         * outbox), e.g. to read what the app under test stored for its user.
         */
        fun logIn(stub: BringBackendStub, email: String): OtherMember {
            StubApi.call(stub, "POST", "v2/bringusers/magiclink", form("email" to email))
            val code = requireNotNull(stub.latestCode(email, "MAGIC_LINK")) { "no magic link for $email" }
            return from(stub, email, StubApi.call(stub, "POST", "v2/bringauth/magiclogin", form("code" to code)))
        }

        private fun from(stub: BringBackendStub, email: String, answer: JsonObject) = OtherMember(
            stub,
            email,
            answer.get("uuid").asString,
            answer.get("publicUuid").asString,
            answer.get("access_token").asString,
        )
    }
}

/*
 * Describes a shared link's sender user and the list it points to.
 */
package ch.evtevex.bring.lib.rest.retrofit.response

/**
 * All six fields are non-null strings without defaults.
 */
data class BringLinkInformationResponse(
	val senderUserUuid: String,
	val publicSenderUserUuid: String,
	val senderUserName: String,
	val listUuid: String,
	val listTheme: String,
	val listName: String,
)

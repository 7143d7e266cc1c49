/*
 * Holds the fields sent to the server when a template is stored or updated, either as a multipart
 * part or as a JSON body.
 */
package ch.evtevex.bring.templates.common.rest.retrofit.requests

import ch.evtevex.bring.templates.common.rest.retrofit.common.BringTemplateContentPayload

data class StoreTemplateContentRequest(
    val type: String,
    val userUuid: String,
    val contentVersion: Long,
    val originSource: String,
    val content: BringTemplateContentPayload
)

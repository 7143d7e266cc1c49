package ch.evtevex.bring.templates.common.rest.service

import ch.evtevex.bring.templates.common.model.BringTemplateContent
import ch.evtevex.bring.templates.common.rest.retrofit.requests.StoreTemplateContentRequest

import io.reactivex.rxjava3.functions.Function

import okhttp3.RequestBody

class UpdateTemplateWithImageMapper(
    private val userUuid: String, private val service: BringTemplateService, private val templateContent:
    BringTemplateContent, private val templateUuid: String
) : Function<RequestBody, Any> {
    /**
     * Sends the content and image for templateUuid, with type TEMPLATE, version 1 and an empty
     * useTemplate. with(BringTemplateService) is required because mapTemplateContentRequest is an
     * extension declared in the companion.
     */
    override fun apply(templateImageBytes: RequestBody) =
  StoreTemplateContentRequest(
      type = "TEMPLATE",
      listUuid = userUuid,
      lastKnownLocalVersion = 1,
      useTemplate = "",
      templateContent = with(BringTemplateService) { templateContent.mapTemplateContentRequest() }
  ).let { request ->
    service.retrofitBringTemplateService.updateTemplateWithImage(templateUuid = templateUuid, request = request, image =
    templateImageBytes)
  }
}

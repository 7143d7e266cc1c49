package ch.evtevex.bring.templates.common.rest.service

import io.reactivex.rxjava3.core.Single
import retrofit2.Response

import ch.evtevex.bring.templates.common.model.BringTemplateContent
import ch.evtevex.bring.templates.common.rest.retrofit.requests.StoreTemplateContentRequest

import io.reactivex.rxjava3.functions.Function

import okhttp3.RequestBody

class UpdateTemplateWithImageMapper(
    private val userUuid: String, private val service: BringTemplateService, private val templateContent:
    BringTemplateContent, private val templateUuid: String
) : Function<RequestBody, Single<Response<String>>> {
    /**
     * Sends the content and image for templateUuid, with type TEMPLATE, version 1 and an empty
     * origin source. with(BringTemplateService) is required because mapTemplateContentRequest is an
     * extension declared in the companion.
     */
    override fun apply(templateImageBytes: RequestBody): Single<Response<String>> =
  StoreTemplateContentRequest(
      type = "TEMPLATE",
      userUuid = userUuid,
      contentVersion = 1,
      originSource = "",
      content = with(BringTemplateService) { templateContent.mapTemplateContentRequest() }
  ).let { request ->
    service.retrofitBringTemplateService.updateTemplateWithImage(templateUuid = templateUuid, template = request, templateImage =
    templateImageBytes)
  }
}

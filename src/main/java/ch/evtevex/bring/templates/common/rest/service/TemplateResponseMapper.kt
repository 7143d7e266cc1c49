/*
 * A function object that maps a BringTemplateResponse to a BringUserTemplate by delegating to the
 * static BringTemplateService.mapTemplateResponse.
 */
package ch.evtevex.bring.templates.common.rest.service

import ch.evtevex.bring.templates.common.model.BringUserTemplate
import ch.evtevex.bring.templates.common.rest.retrofit.responses.BringTemplateResponse

class TemplateResponseMapper(private val service: BringTemplateService) : (BringTemplateResponse) ->
BringUserTemplate {
    override fun invoke(bringTemplateResponse: BringTemplateResponse) =
  BringTemplateService.mapTemplateResponse(bringTemplateResponse)
}

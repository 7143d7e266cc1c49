/*
 * Pairs a loaded connect mapping with the template content given at construction, producing a
 * shoppable template in a reactive map step.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.BringConnectManager.ShoppableTemplate
import ch.evtevex.bring.connect.model.BringConnectMapping
import ch.evtevex.bring.templates.common.model.BringTemplateContent

import io.reactivex.functions.Function

class ShoppableTemplateMapper(private val templateContent: BringTemplateContent) : Function<BringConnectMapping, ShoppableTemplate> {
    override fun apply(mapping: BringConnectMapping): ShoppableTemplate =
            ShoppableTemplate(templateContent, mapping)
}

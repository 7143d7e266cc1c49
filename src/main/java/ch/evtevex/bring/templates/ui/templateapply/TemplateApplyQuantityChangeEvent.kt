/*
 * Carries a stepper's new and base quantity for one template content source.
 */
package ch.evtevex.bring.templates.ui.templateapply

data class TemplateApplyQuantityChangeEvent(
    val templateUuid: String,
    val contentSrcUrl: String,
    val newQuantity: Int,
    val baseQuantity: Int,
)

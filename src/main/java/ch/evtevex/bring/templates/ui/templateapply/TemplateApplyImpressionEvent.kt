/*
 * Carries an item id and an optional campaign for one impression.
 */
package ch.evtevex.bring.templates.ui.templateapply

data class TemplateApplyImpressionEvent(val itemId: String, val campaign: String?)

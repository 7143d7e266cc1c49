/*
 * The two kinds of template in the app model: recipes and templates.
 */
package ch.evtevex.bring.templates.common.model

enum class BringTemplateType {
	RECIPE,
	TEMPLATE
}

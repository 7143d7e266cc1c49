/*
 * Stream item kinds; TEMPLATE's ordinal 0 doubles as TemplateCell's view type.
 */
package ch.evtevex.bring.activities.inspirationstream

enum class StreamItemType {
    TEMPLATE,
    POST
}

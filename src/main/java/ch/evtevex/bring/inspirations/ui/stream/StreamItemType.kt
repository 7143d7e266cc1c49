/*
 * Lists the kinds of stream item; TemplateCell uses TEMPLATE's ordinal, 0, as its view type.
 */
package ch.evtevex.bring.inspirations.ui.stream

enum class StreamItemType {
    TEMPLATE,
    POST
}

package ch.evtevex.bring.inspirations.ui.common

/**
 * Kinds of cells that the inspiration stream can hold.
 */
enum class InspirationViewType { TEMPLATE, POST, PROMOTED_FILTERS, TITLE }

package ch.evtevex.bring.inspirations.ui.common

/**
 * Kinds of cells that the inspiration stream can hold; the ordinal is the adapter's view type.
 */
enum class InspirationViewType { TEMPLATE, POST, PROMOTED_FILTER, SECTION_TITLE, SHOW_MORE_BUTTON }

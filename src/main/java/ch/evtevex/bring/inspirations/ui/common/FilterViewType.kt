/*
 * Ways a stream filter can be drawn: as a promoted card or as a chip.
 */
package ch.evtevex.bring.inspirations.ui.common

enum class FilterViewType { PROMOTED, CHIP }

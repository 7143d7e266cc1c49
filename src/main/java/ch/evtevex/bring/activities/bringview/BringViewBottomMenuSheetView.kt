package ch.evtevex.bring.activities.bringview

/**
 * Marker interface with no members, implemented by the bottom menu sheet.
 */
interface BringViewBottomMenuSheetView

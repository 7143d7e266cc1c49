/*
 * Two row kinds, a list entry and a padding row.
 */
package ch.evtevex.bring.activities.lists

enum class BringCreateListViewType {
    LIST,
    PADDING,
}

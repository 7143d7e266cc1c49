/*
 * Marks where a search result came from, with Catalog as one stateless origin.
 */
package ch.evtevex.bring.homeview.common

interface BringSearchResultOrigin {
    object Catalog : BringSearchResultOrigin
}

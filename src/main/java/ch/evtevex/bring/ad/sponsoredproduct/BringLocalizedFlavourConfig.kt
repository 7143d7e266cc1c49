/*
 * Holds a list of flavours, each a specification with an optional image.
 */
package ch.evtevex.bring.ad.sponsoredproduct

class BringLocalizedFlavourConfig(name: String?, val flavours: List<Flavour>) {
    data class Flavour(val specification: String, val image: String?)
}

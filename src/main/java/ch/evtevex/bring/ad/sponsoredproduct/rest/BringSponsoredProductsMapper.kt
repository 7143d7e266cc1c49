/*
 * Declares a class with no members, so it holds no state and has no behaviour.
 */
package ch.evtevex.bring.ad.sponsoredproduct.rest

class BringSponsoredProductsMapper

/*
 * Returns a fixed pair of PayPal redirect links: success first, then cancel.
 */
package ch.evtevex.bring.connect.util

fun getPayPalLinks(): Pair<String, String> =
	("https://links.example/PayPalSuccess" to "https://links.example/PayPalCancel")

/*
 * Holds one loyalty card as the wallet endpoints return it; each field starts as null, 0 or false
 * until filled.
 */
package ch.evtevex.bring.wallet.rest.retrofit

class BringLoyaltyCardResponse {
    val backgroundColor: String? = null
    val code: String? = null
    val codeType: String? = null
    val logoImage: String? = null
    val name: String? = null
    val order: Int = 0
    val retailer: String? = null
    val showOnMain: Boolean = false
    val uuid: String? = null
}

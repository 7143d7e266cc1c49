/*
 * Describes a loyalty card as a parcelable value whose display color is derived once, at
 * construction, from its hex string, with a fixed palette as the fallback.
 */
package ch.evtevex.bring.wallet.common.model

import android.os.Parcelable

import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.utils.extensions.toColor

import kotlinx.parcelize.Parcelize

@Parcelize
data class BringLoyaltyCard constructor(
    val uuid: String? = null,
    val name: String = "",
    val code: String = "",
    val codeType: BringBarcodeType = BringBarcodeType.EAN_13,
    val retailer: String? = null,
    val showOnMain: Boolean = false,
    val backgroundColorHex: String? = AVAILABLE_LOYALTY_CARD_COLORS[0],
    val logoImage: String? = null,
    val order: Int = -1,
) : Parcelable {
    /**
     * Declared in the body, so Parcelize does not write it and recomputes it on unparceling; a
     * null or blank hex falls back to the first palette entry.
     */
    val backgroundColor: Int =
        backgroundColorHex.nullIfBlank().toColor(AVAILABLE_LOYALTY_CARD_COLORS[0])

    companion object {
        val AVAILABLE_LOYALTY_CARD_COLORS: List<String> = listOf(
            "#ff71abd1",
            "#ff336699",
            "#ff66bb6a",
            "#ff338237",
            "#ff9f91c9",
            "#ff574a80",
            "#ffdbafa7",
            "#ffb26f70",
            "#fff7c965",
            "#ffd89326",
            "#ff0f2029",
            "#ff6b7c85")
    }
}

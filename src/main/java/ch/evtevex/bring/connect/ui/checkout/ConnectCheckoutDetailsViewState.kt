/*
 * Describes one checkout detail row with a drawable icon, a title, a subtitle and an optional
 * navigation target that defaults to null. equals and hashCode both cover all four fields.
 */
package ch.evtevex.bring.connect.ui.checkout

import androidx.annotation.DrawableRes
import androidx.navigation.NavDirections

import ch.evtevex.bring.ui.SafeText

class ConnectCheckoutDetailsViewState(
    @DrawableRes val icon: Int,
    val title: SafeText,
    val subtitle: SafeText,
    val navDirections: NavDirections? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectCheckoutDetailsViewState) return false

        if (icon != other.icon) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (navDirections != other.navDirections) return false

        return true
    }

    override fun hashCode(): Int {
        // The icon resource id itself seeds the hash; each later field is folded in as 31 times
        // the running value plus that field's hash, and a null target adds 0.
        var result = icon
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + (navDirections?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ConnectCheckoutDetailsViewState(icon=$icon, title=$title, subtitle=$subtitle, navDirections=$navDirections)"
    }

}

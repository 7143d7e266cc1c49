/*
 * Resolves the default loyalty card color resource to a color int through the context given at
 * construction, again on every read.
 */
package ch.evtevex.bring.wallet.ui

import android.content.Context
import androidx.core.content.ContextCompat
import ch.evtevex.bring.wallet.R

class BringWalletConfig(private val context: Context?) {

    /** Falls back to -1 when no context is available. **/
    val defaultWalletColor: Int
        get() {
            return when {
                // ContextCompat reads the color through the context, so theme-dependent colors
                // follow that context.
                context != null -> ContextCompat.getColor(context, R.color.bring_loyalty_card_default_color)
                else -> -1
            }
        }

}

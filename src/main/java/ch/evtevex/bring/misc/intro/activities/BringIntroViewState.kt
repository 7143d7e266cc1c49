/*
 * Holds one intro screen state: page cells, shared config, and an optional end intent or deeplink.
 */
package ch.evtevex.bring.misc.intro.activities

import android.content.Intent

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BringIntroViewState(
    val cells: List<BringRecyclerViewCell>,
    val commonConfig: CommonConfig,
    val endIntent: Intent?,
    val deeplinkOnEnd: String?
) {
    companion object {
        /**
         * Empty cell list, default config and no end target.
         */
        @JvmField
        val LOADING = BringIntroViewState(emptyList(), CommonConfig(), null, null)
    }
}

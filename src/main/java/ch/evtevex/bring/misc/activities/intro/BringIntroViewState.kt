/*
 * Holds the intro screen's cells, its shared styling and its end targets; LOADING is the empty
 * starting state.
 */
package ch.evtevex.bring.misc.activities.intro

import android.content.Intent

data class BringIntroViewState(val cells: List<IntroCell>, val commonConfig: CommonConfig, val endIntent: Intent?, val deeplinkOnEnd: String?) {
    companion object {
        val LOADING = BringIntroViewState(emptyList(), CommonConfig(), null, null)
    }
}

/**
 * A resId of -1 counts as missing, while any non-null URL counts as a value.
 */
fun ResourceOrString?.hasValue() = this != null && ((this.resId != null && this.resId != -1) || this.url != null)

/*
 * Wraps a cell list in a view state with the fixed CommonConfig and end Intent, leaving the
 * deeplink null, so local intros finish through the Intent.
 */
package ch.evtevex.bring.misc.intro.activities

import android.content.Intent

import io.reactivex.rxjava3.functions.Function

class RenderCellsMapper(
        private val commonConfig: CommonConfig,
        private val endIntent: Intent?
) : Function<List<IntroCell>, BringIntroViewState> {

    override fun apply(introCells: List<IntroCell>): BringIntroViewState {
        return BringIntroViewState(
                introCells,
                commonConfig,
                endIntent,
                null
        )
    }
}

/*
 * Maps a signed-in flag to an absent recommendations result, whatever the flag's value.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.model.BringConnectRecommendations
import ch.evtevex.bring.utils.extensions.Optional

import io.reactivex.functions.Function

object AbsentRecommendationsMapper : Function<Boolean, Optional<BringConnectRecommendations>> {
    /**
     * Returns absent for both true and false, so nothing is ever emitted as a recommendation.
     */
    override fun apply(isSignedIn: Boolean): Optional<BringConnectRecommendations> =
            Optional.absent()
}

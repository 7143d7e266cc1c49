/*
 * Holds an injected BrazeRepository but declares no methods of its own.
 */
package ch.evtevex.common.braze.domain

import ch.evtevex.common.braze.data.BrazeRepository
import javax.inject.Inject

class BrazeTrackCustomEventUseCase @Inject constructor(
    private val brazeRepository: BrazeRepository,
)

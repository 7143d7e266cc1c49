package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.bringoffers.ui.browse.BringOffersBrowseFragment
import ch.evtevex.bring.bringoffers.ui.tracking.BringOffersImpressionTracker
import org.joda.time.DateTime

// classId selects which of the merged lambdas runs
class BringHomeViewFragmentExternalSyntheticLambda12(val classId: Int, val target: Any) : Function0<Any> {

    /**
     * Id 0 returns a Boolean telling whether the captured time is still in the future. Other ids
     * build a new impression tracker on every call.
     */
    override fun invoke(): Any {
        return when (classId) {
            0 -> (target as DateTime).isAfterNow
            else -> {
                val fragment = target as BringOffersBrowseFragment
                BringOffersImpressionTracker(fragment.offersTracking, fragment.visibilityTracker)
            }
        }
    }
}

package ch.evtevex.bring.homeview.home

import org.joda.time.DateTime

/**
 * Tells whether the captured time is still in the future.
 */
class BringHomeViewFragmentIsAfterNowCheck(val dateTime: DateTime) : Function0<Boolean> {

    override fun invoke(): Boolean = dateTime.isAfterNow
}

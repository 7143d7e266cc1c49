/*
 * Maps a trackings entry to the TrackingEvent whose key exactly equals the entry key, and returns
 * null when none matches. The entry value is ignored.
 */
package ch.evtevex.bring.activators.configurable

object TrackingEventLookup : (Map.Entry<String, *>) -> BringConfigurableActivatorPresenter.TrackingEvent? {

    override fun invoke(entry: Map.Entry<String, *>) =
            BringConfigurableActivatorPresenter.TrackingEvent.values()
                    .firstOrNull { it.key == entry.key }
}

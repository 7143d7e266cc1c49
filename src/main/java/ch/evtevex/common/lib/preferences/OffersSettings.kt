/*
 * Contract for keeping offer-notification sync state and the brochure IDs last seen, plus a
 * PublishRelay that delivers seen-brochure lists only to current subscribers.
 */
package ch.evtevex.common.lib.preferences

import com.jakewharton.rxrelay3.PublishRelay
import org.joda.time.DateTime

interface OffersSettings {

   /**
    * Null until the first notification check.
    */
   var lastNotificationSyncTime: DateTime?

   fun isInitialNotificationSyncDone(): Boolean

   fun setInitialNotificationSyncDone()

   fun saveCurrentSeenBrochures(brochures: List<String>)

   val lastSeenBrochures: List<String>

   fun saveCurrentSeenBrochure(id: String)

   val lastSeenBrochuresObservable: PublishRelay<List<String>>
}

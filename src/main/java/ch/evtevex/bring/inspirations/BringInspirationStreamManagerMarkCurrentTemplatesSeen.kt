/*
 * Marks a list of inspiration stream identifiers as seen. Used as an RxJava consumer, it stores
 * the list under the last-seen-templates preference, then pushes the same list to the user
 * settings' last-seen relay and logs it at info level.
 */
package ch.evtevex.bring.inspirations

import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class BringInspirationStreamManagerMarkCurrentTemplatesSeen(
  private val manager: BringInspirationStreamManager
) : Consumer<List<String>> {
  /**
   * Writes the preference before emitting, because the indicator chain rereads that preference
   * when the relay fires.
   */
  override fun accept(currentInspirationStreamIdentifiers: List<String>) {
    manager.userSettings.preferences
      .writeStringListPreference(BringPreferenceKey.TEMPLATE_STREAM_LAST_SEEN_TEMPLATES, currentInspirationStreamIdentifiers)
    manager.userSettings.lastSeenTemplateUuidsObservable.accept(currentInspirationStreamIdentifiers)
    Timber.i("last seen inspirations identifiers: $currentInspirationStreamIdentifiers")
  }
}

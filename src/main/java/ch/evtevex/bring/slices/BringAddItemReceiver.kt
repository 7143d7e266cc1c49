/*
 * Handles a broadcast carrying an item key. It looks the item up in the current list content
 * snapshot, selects it, then notifies observers of the intent's data URI.
 */
package ch.evtevex.bring.slices

import android.content.Context
import android.content.Intent

import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.lib.preferences.BringUserSettings

import dagger.android.DaggerBroadcastReceiver

import javax.inject.Inject

import timber.log.Timber

class BringAddItemReceiver : DaggerBroadcastReceiver() {

	@Inject
	lateinit var listContentManager: BringListContentManager

	@Inject
	lateinit var bringUserSettings: BringUserSettings

	override fun onReceive(context: Context, intent: Intent?) {
		// The superclass call performs the Dagger injection, so both injected fields are usable
		// only after it.
		super.onReceive(context, intent)

		// A null intent or a missing extra does nothing.
		intent?.getStringExtra("bringItemKey")?.let { itemId ->

			Timber.d("Adding $itemId to list ${bringUserSettings.bringListUuid}")
			listContentManager.listContentSnapshotBlocking.getItemByItemId(itemId)?.let {
				listContentManager.selectBringItem(it)

				Timber.d("Notifying slice ${intent.data} of changed status for item $itemId")
				// Reached only when the item was found; the intent must carry a data URI.
				context.contentResolver.notifyChange(intent.data!!, null)
			}
		}
	}
}

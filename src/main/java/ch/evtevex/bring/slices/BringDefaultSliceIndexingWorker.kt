/*
 * Supplies a single indexable for the default slice. It combines a fixed title and deep link with
 * a slice URI from a string resource and a fixed multilingual keyword list.
 */
package ch.evtevex.bring.slices

import android.content.Context
import android.net.Uri

import ch.evtevex.bring.R
import ch.evtevex.bring.firebase.appindexing.BringIndexable
import ch.evtevex.bring.firebase.appindexing.BringIndexingWorker

import javax.inject.Inject

class BringDefaultSliceIndexingWorker @Inject constructor(private val context: Context) : BringIndexingWorker {
	override fun getIndexables(): List<BringIndexable> {

		// Read from resources on each call, so the value follows the context's current
		// configuration.
		val defaultSliceUrl = Uri.parse(context.getString(R.string.default_slice_url))
		return listOf(
			BringIndexable(
				"Bring!", "bring://deeplink.shoppinglist.example/shoppinglist",
				true, defaultSliceUrl
			).apply {
				this.keywords = listOf(
					"bring", "shopping", "lists", "grocery",
					"einkaufen", "shopping list", "list de la compra", "einkaufsliste", "course", "lista de la spessa"
				)
			}
		)
	}
}

/*
 * Applies a backend rename locally: when the backend reports success, writes the new name and
 * theme to the list's user-list row; false leaves it unchanged.
 */
package ch.evtevex.bring.core.lists.store

import androidx.core.content.contentValuesOf
import io.reactivex.rxjava3.functions.Consumer

class UpdateListNameConsumer(private val store: BringLocalListStore, private val listUuid: String, private val listName: String, private val listTheme: String) : Consumer<Boolean> {
	override fun accept(updatedSuccessfully: Boolean) {
		if (updatedSuccessfully) {
			store.bringUserListDao.database.update("USER_LIST", contentValuesOf("listName" to listName,"listTheme" to listTheme),"listUuid=?", arrayOf(listUuid))
		}
	}
}

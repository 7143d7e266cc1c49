/*
 * Builds a restriction reducer for one list. It reads every restriction row, from all origins,
 * into a map from section to themes, then pairs that map with the list's theme from the local list
 * store. Factory reset clears the restriction table through the DAO's exposed database.
 */
package ch.evtevex.bring.core.sections

import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.utils.extensions.asSequence
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringSectionRestrictionManager @Inject constructor(
	private val localListsStore: BringLocalListStore,
	val sectionRestrictionsDao: BringSectionRestrictionDao,
) : FactoryResetWorker {

	internal fun getRestrictedSectionsReducer(listUuid: String): BringRestrictedSectionReducer {
		// Rows from different origins are merged, so a section stored under two origins collects
		// themes from both, and repeated themes stay in its list.
		val sectionsMap = sectionRestrictionsDao.sqLiteDatabase.rawQuery(
			"SELECT sectionId, theme FROM SECTION_RESTRICTIONS",
			emptyArray(),
		).use { cursor ->
			cursor.asSequence().mapNotNull {
				val sectionIdIndex = it.getColumnIndex("sectionId")
				// Rows with a null sectionId are skipped.
				val sectionId = (if (it.isNull(sectionIdIndex)) null else it.getString(sectionIdIndex))
					?: return@mapNotNull null
				val theme = it.getString(it.getColumnIndex("theme"))
				sectionId to theme
			}.groupBy({ (sectionId, _) ->
				sectionId
			}, { (_, theme) ->
				theme
			})
		}

		// An unknown list, or a list without a theme, gives a null theme, and the reducer then
		// keeps every section.
		val listTheme = localListsStore.getUserList(listUuid)?.listTheme
		return BringRestrictedSectionReducer(sectionsMap, listTheme)
	}

	override fun reset() {
		sectionRestrictionsDao.sqLiteDatabase.delete(
			"SECTION_RESTRICTIONS",
			"",
			emptyArray(),
		)
	}
}

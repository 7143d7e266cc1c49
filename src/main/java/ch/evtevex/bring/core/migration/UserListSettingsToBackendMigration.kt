/*
 * Copies each list's article language and section order from local settings to the backend when
 * migrating from version 2. For every stored list it writes the resolved language locally and
 * works out a section order. That order is the language's default unless an old stored order maps
 * fully onto known section ids. It saves the order locally and queues two backend saves whose
 * errors become false. All queued saves run in sequence while the call blocks, then a migration
 * exception is reported and true is returned.
 */
package ch.evtevex.bring.core.migration

import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.catalog.BringCatalogManager
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import javax.inject.Inject

class UserListSettingsToBackendMigration @Inject constructor(
	private val bringUserSettings: BringUserSettings,
	private val bringLocalUserSettingsStore: BringLocalUserSettingsStore,
	private val bringLocalListStore: BringLocalListStore,
	private val catalogManager: BringCatalogManager,
	private val crashReporting: BringCrashReporting,
	bringLocalizationSystem: BringLocalizationSystem,
) : BringMigration {

	/**
	 * Only version 2 is handled; any other version returns false. Backend failures never make this
	 * return false, because each request swallows its own error.
	 */
	override fun migrate(versionFrom: Int): Boolean {
		when (versionFrom) {
			2 -> {
				// With no user identifier nothing is migrated, yet the migration still counts as
				// done.
				if (bringUserSettings.userIdentifier.isBlank()) {
					Timber.w("no bringUserUuid --> not migrating any settings")
					return true
				}

				val userLists: List<BringUserList> = bringLocalListStore.getAllUserLists()

				val createRequests = mutableListOf<Flowable<BringUserList>>()
				userLists.forEach { list ->
					val listUuid = list.listUuid

					/*
					 * save article language
					 */
					val articleLanguage: String = bringUserSettings.getListArticleLanguageOrDefault(listUuid)
					// Writing back the resolved value turns an implicit default into an explicitly
					// stored language.
					bringUserSettings.setListArticleLanguage(listUuid, articleLanguage)

					val saveListLanguageRequest: Single<Boolean> = bringLocalUserSettingsStore
						.setListArticleLanguage(listUuid, articleLanguage)
						.doOnSuccess { Timber.i("saved list article language '$articleLanguage' on backend for list $list") }
						.onErrorReturn { error: Throwable ->
							Timber.e(error, "FAILED to save list article language '$articleLanguage' on backend for list $list --> swallowing error since it is locally stored already")
							// Mapping the error to false lets the concatenated stream continue
							// with the remaining lists.
							false
						}


					/*
					 * save section order calculated from old settings
					 */
					/*
					 * initialize with current order (and fallback)
					 */
					val currentListArticleLanguage: String = bringUserSettings.getListArticleLanguageOrDefault(listUuid)
					// This default order stays in place whenever the old order is missing,
					// unparsable or contains an unknown section.
					var userSectionOrder: List<String> = catalogManager.getDefaultSectionOrder(currentListArticleLanguage)

					try {
						// The old value is nested JSON, list uuid to a JSON map of language to a
						// JSON array of section identifiers. For example, list "A" may hold
						// {"de":"[\"Obst\",\"Brot\"]"}, and the "de" entry is then parsed into a
						// list.
						val currentSerializedListSectionOrders: Map<String, String> = bringUserSettings.preferences.readMapPreference(BringPreferenceKey.LIST_SECTION_ORDER)
						if (currentSerializedListSectionOrders.isNotEmpty()) {
							var currentListSectionOrdersSerialized = currentSerializedListSectionOrders[listUuid]
							if (!currentListSectionOrdersSerialized.isNullOrBlank()) {
								val currentListSectionOrderDeserialized = GSON.fromJson<Map<String, String>?>(currentListSectionOrdersSerialized, MutableMap::class.java)
								// Only the order stored for the list's current article language is
								// considered.
								currentListSectionOrdersSerialized = currentListSectionOrderDeserialized?.get(currentListArticleLanguage)
								if (!currentListSectionOrdersSerialized.isNullOrBlank()) {
									val currentListSectionOrder = GSON.fromJson<List<String>>(currentListSectionOrdersSerialized, MutableList::class.java)
									val migratedSectionKeys = transformListSectionOrderToKeys(currentListArticleLanguage, currentListSectionOrder)
									if (migratedSectionKeys.isNotEmpty()) {
										userSectionOrder = migratedSectionKeys
									}
								}
							}
						}
					} catch (t: Throwable) {
						// Any parse or lookup failure is logged and the default order is kept.
						Timber.e(t, "failed to get current section order for list $list and language $currentListArticleLanguage")
					}

					bringUserSettings.setUserSectionOrderForList(listUuid, userSectionOrder)

					val saveListSectionOrderRequest: Single<Boolean> = bringLocalUserSettingsStore
						.setUserSectionOrderForList(listUuid, userSectionOrder)
						.doOnSuccess { Timber.i("saved list section order '$userSectionOrder' on backend for list $list") }
						.onErrorReturn { error: Throwable ->
							Timber.e(error, "FAILED to save list section order '$userSectionOrder' on backend for list $list --> swallowing error just keeping it locally")
							false
						}

					// The language save runs before the section order save. Each Single emits once
					// and map replaces the result with the list, so every list is emitted twice.
					val createRequest = Single.concat(saveListLanguageRequest, saveListSectionOrderRequest)
						.map { list }
						.doOnComplete { Timber.i("migrated bring user list ${list.listName}") }
					createRequests.add(createRequest)
				}

				// Lists are processed in their stored order. The error callback would end the
				// stream, but both requests already turn errors into values.
				Flowable.concat(createRequests).blockingSubscribe(
					{ createdList: BringUserList -> Timber.i("migrated settings for BringUserList $createdList") },
					{ Timber.e("FAILED to migrated settings") },
					{ Timber.i("migrated all user list settings") },
				)

				// The exception is only reported, never thrown.
				val e = BringMigrationException(UserListSettingsToBackendMigration::class)
				crashReporting.report(e)
				return true
			}

			else -> return false
		}
	}

	/**
	 * Each identifier becomes the sectionId of the first default section whose name or id matches
	 * it. For sections {name Obst, id s1} and {id s2}, ["Obst","s2"] becomes ["s1","s2"]. A null
	 * input gives an empty list.
	 */
	private fun transformListSectionOrderToKeys(listArticleLanguage: String,
		sectionsOrder: List<String>?): List<String> {
		val defaultSectionsWithoutItemsForArticleLanguage = catalogManager.localCatalogStore.getDefaultSectionsWithoutItemsForArticleLanguage(listArticleLanguage)

		return (sectionsOrder ?: emptyList()).map { sectionIdentifier: String? ->
			val sectionKey: String? = defaultSectionsWithoutItemsForArticleLanguage.firstOrNull { s: BringSection -> s.name == sectionIdentifier || s.sectionId == sectionIdentifier }?.sectionId
			// a single unknown section invalidates the whole migrated order
			if (sectionKey.isNullOrBlank()) {
				// Because map is inline, this returns from the whole function, not just the
				// lambda.
				return emptyList()
			}
			sectionKey
		}
	}

	companion object {

		/**
		 * Shared parser for the raw map and list deserialization above.
		 */
		private val GSON = Gson()
	}
}

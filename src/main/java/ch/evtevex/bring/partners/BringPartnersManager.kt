/*
 * Tracks whether the user is linked to the Google lists API and which Bring lists are linked to
 * partner lists, keeping the LINKED_PARTNER_LISTS table and an in-memory cache in step. sync()
 * asks the backend for the linked state, stores it through the partner settings, and then either
 * clears the table and cache or fetches the linked lists. Successful fetches, links and unlinks
 * all end in updateListLinkingSettings, which rewrites the table and replaces the cache. Fetches
 * depend on a stored boolean preference, while link and unlink calls check neither that preference
 * nor the feature toggle.
 */
package ch.evtevex.bring.partners

import androidx.core.content.contentValuesOf
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.partners.model.BringLinkedPartnerList
import ch.evtevex.bring.partners.persistence.BringLinkedPartnerListsDao
import ch.evtevex.bring.partners.persistence.BringPartnersSettings
import ch.evtevex.bring.partners.rest.service.BringPartnerService
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import timber.log.Timber

/**
 * Singleton scope means every injection point in the component shares one instance and therefore
 * one cache.
 */
@Singleton
class BringPartnersManager @Inject constructor(
    @Named("assistantLists") private val assistantListsToggle: FeatureToggle,
    private val partnerService: BringPartnerService,
    private val partnersSettings: BringPartnersSettings,
    val linkedPartnerListsDao: BringLinkedPartnerListsDao,
    private val userSettings: BringUserSettings
) : Syncable {

    /**
     * Starts empty and is never loaded from the table here, so it stays empty until a successful
     * fetch, link or unlink.
     */
    var linkedPartnerListsCache: List<BringLinkedPartnerList> = emptyList()

    fun getLinkedAssistantLists(): Single<BringPartnerService.LinkedPartnerListsResult> {

        val bringUserUUID = userSettings.bringUserUuid

        // The backend is called only when the stored linked flag is true and the user uuid isn't
        // blank.
        return if (partnersSettings.preferences.readBooleanPreference("partners-google-lists-api-linked", false) && bringUserUUID.isNotBlank()) {
            partnerService.getAllAssistantLists(bringUserUUID)
                .doOnSuccess {
                    // Other result kinds pass through unchanged and leave the table and cache as
                    // they were.
                    if (it is BringPartnerService.LinkedPartnerListsResult.Successful) {
                        updateListLinkingSettings(it.linkedPartnerLists)
                    }
                }
        } else {
            // This fallback changes neither the table nor the cache.
            Single.just(BringPartnerService.LinkedPartnerListsResult.Successful(emptyList()))
        }
    }

    /**
     * Read on every access, so a toggle change takes effect immediately.
     */
    val isGoogleListFeatureEnabled: Boolean
        get() = assistantListsToggle.isEnabled()

    /**
     * With the toggle off this is false whatever the stored flag says.
     */
    val isLinkedToGoogleListsAPI: Boolean
        get() = if (!isGoogleListFeatureEnabled) {
            Timber.i("assistant lists feature is disabled")
            false
        } else {
            partnersSettings.preferences.readBooleanPreference("partners-google-lists-api-linked", false)
        }

    override val syncedEntityName = "Partners"

    /**
     * A disabled toggle or a blank uuid skips the backend call.
     */
    override fun sync(): Single<SyncResult> {
        val uuid = userSettings.bringUserUuid
        // A disabled toggle or blank uuid reports NotPerformed rather than a failure.
        return if (!isGoogleListFeatureEnabled || uuid.isBlank()) {
            Timber.i("assistant lists feature is disabled")
            Single.just(SyncResult.NotPerformed)
        } else {
            partnerService.isLinkedToGoogleListAPI(uuid)
                .doOnSuccess { Timber.d("backend") }
                .doOnSuccess { partnersSettings.setGoogleListsAPILinked(it) }
                .doOnSuccess { linked ->
                    if (!linked) {
                        // When unlinked, both the table and the cache are cleared, so no stale
                        // linkings survive.
                        linkedPartnerListsDao.deleteAll()
                        linkedPartnerListsCache = listOf()
                    }
                }
                .flatMap { linked ->
                    if (linked) {
                        // A non-successful lists result still ends as Success; only errors become
                        // Failure.
                        getLinkedAssistantLists().map { linked }
                    } else {
                        // Nothing is fetched when unlinked.
                        Single.just(linked)
                    }
                }
                .map<SyncResult> { SyncResult.Success }
                .onErrorReturn { SyncResult.Failure(it) }
        }
    }

    /**
     * Links the Bring list with an assistant list; a successful answer replaces the stored
     * linkings.
     */
    fun linkBringListToAssistantList(bringListUuid: String, partnerListId: String?): Single<BringPartnerService.LinkedPartnerListsResult> {
        // The user uuid is passed as stored, with no blank check, unlike sync().
        return partnerService.linkBringListToAssistantList(userSettings.bringUserUuid, bringListUuid, partnerListId)
            .doOnSuccess(::storeLinkingsOfSuccessfulResult)
    }

    fun unlinkListFromAssistantList(bringListUuid: String): Single<BringPartnerService.LinkedPartnerListsResult> {
        return partnerService.unlinkList(userSettings.bringUserUuid, bringListUuid)
            .doOnSuccess(::storeLinkingsOfSuccessfulResult)
    }

    /**
     * Shared by link and unlink, so both update stored linkings only on a Successful result.
     */
    private fun storeLinkingsOfSuccessfulResult(result: BringPartnerService.LinkedPartnerListsResult) {
        if (result is BringPartnerService.LinkedPartnerListsResult.Successful) {
            updateListLinkingSettings(result.linkedPartnerLists)
        }
    }

    fun updateListLinkingSettings(linkings: List<BringLinkedPartnerList>) {
        val db = linkedPartnerListsDao.database
        // The delete runs before the inserts, so the rows written afterwards come only from the
        // given linkings.
        db.delete("LINKED_PARTNER_LISTS", "", arrayOf())
        for (linkedList in linkings) {
            // Entries with a null or blank list uuid get no row; with three linkings of which one
            // has a blank uuid, two rows are inserted.
            if (linkedList.bringListUuid.isNotNullOrBlank()) {
                // isLinked is stored as 1 or 0 and origin as the enum constant's name.
                linkedPartnerListsDao.database.insert("LINKED_PARTNER_LISTS", null,
                    contentValuesOf(
                        Pair("listUuid", linkedList.bringListUuid),
                        Pair("partnerListId", linkedList.partnerListId),
                        Pair("partnerListName", linkedList.partnerListName),
                        Pair("isLinked", if (linkedList.isLinked) 1 else 0),
                        Pair("origin", linkedList.origin.name)
                    ))
            }
        }
        // The cache takes the whole input, skipped entries included, so in that example it holds
        // three entries while the table holds two.
        linkedPartnerListsCache = linkings
    }

}

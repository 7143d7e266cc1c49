/*
 * Keeps a local copy of server recommendations for each list and article language, and reads it
 * back for the active list. Syncing goes through BringRecommendationsService. A returned section
 * is saved with addOrUpdateRecommendation, an empty result deletes the stored entry for that list
 * and language, and an error is logged and swallowed so that one failing list does not abort the
 * others. As a factory-reset worker, the store clears the whole DAO on reset.
 */
package ch.evtevex.bring.ad.recommendations.rest.service

import ch.evtevex.bring.ad.recommendations.model.BringRecommendedSection
import ch.evtevex.bring.ad.recommendations.persistence.BringRecommendationDao
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.persistence.helpers.BringFactoryResetWorker
import ch.evtevex.bring.utils.extensions.Optional
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class BringLocalRecommendationStore @Inject
constructor(
    private val recommendationsService: BringRecommendationsService,
    private val recommendationDao: BringRecommendationDao,
    private val userListStore: BringLocalListStore,
    private val userSettings: BringUserSettings
) : BringFactoryResetWorker {

    // Reads only from the DAO and makes no network call. The key is the current list's uuid and
    // currentListArticleLanguage, so the result stays absent until a sync has stored a section for
    // that pair.
    fun getRecommendedSectionForActiveList(): Optional<BringRecommendedSection> {
        val currentBringList = userListStore.currentBringList
        return Optional.fromNullable(
            recommendationDao.getRecommendedSectionForList(currentBringList.listUuid, userSettings.currentListArticleLanguage)?.recommendedSection)
    }

    override fun reset() {
        recommendationDao.delete()
    }

    // Fetches all user lists on the io scheduler and syncs each one in turn. Lists with no section
    // or a failed request emit nothing, so the list holds only the sections that were stored, and
    // it may be empty.
    fun syncAllLists(): Single<List<BringRecommendedSection>> {
        return Observable.fromCallable { userListStore.allUserLists }
                .subscribeOn(Schedulers.io())
                .flatMap { Observable.fromIterable(it) }
                .flatMapMaybe { bringUserList: BringUserList -> syncOneList(bringUserList) }
                .toList()
    }

    // An unknown list uuid and a list without a section both give an absent Optional rather than
    // an error.
    fun syncList(listUuid: String): Single<Optional<BringRecommendedSection>> {
        val userList = userListStore.getUserList(listUuid)
        return if (userList != null) {
            syncOneList(userList)
                    .map { recommendedSection: BringRecommendedSection -> Optional.fromNullable(recommendedSection) }
                    .toSingle(Optional.absent())
        } else {
            Single.just(Optional.absent<BringRecommendedSection>())
        }
    }

    // Each list uses its own article language, or the default, and that language is also the key
    // under which the result is stored or deleted.
    private fun syncOneList(bringUserList: BringUserList): Maybe<BringRecommendedSection> {
        val articleLanguage = userSettings.getListArticleLanguageOrDefault(bringUserList.listUuid)
        // onErrorComplete comes after doOnComplete, so a failed request only logs and keeps any
        // section already stored instead of deleting it.
        return recommendationsService.getRecommendationsForList(bringUserList.listUuid, articleLanguage)
                .doOnSuccess { section: BringRecommendedSection ->
                    Timber.d("storing recommendations for list %s (%s) and language %s: %s", bringUserList.listName, bringUserList.listUuid, articleLanguage,
                            section.toString())
                    recommendationDao.addOrUpdateRecommendation(bringUserList.listUuid, articleLanguage, section)
                }
                .doOnComplete {
                    Timber.d("no recommendations for list %s (%s) and language %s --> deleting locally", bringUserList.listName, bringUserList.listUuid,
                            articleLanguage)
                    // Empty means the service found no usable section, so a stale stored one is
                    // removed.
                    recommendationDao.delete(bringUserList.listUuid, articleLanguage)
                }
                .doOnError { throwable: Throwable ->
                    Timber.e(throwable, "failed to get recommendations for list %s (%s) and language %s", bringUserList.listName, bringUserList.listUuid,
                            articleLanguage)
                }
                .onErrorComplete()
    }
}

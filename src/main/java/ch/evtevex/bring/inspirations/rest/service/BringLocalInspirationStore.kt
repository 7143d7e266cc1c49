/*
 * Fetches inspiration filters and streams from BringInspirationService for the current user
 * identifier and keeps the latest stream in a BehaviorRelay. Both public stream loaders first call
 * loadFilters(true), then use a mapper to flatMap into loadInspirationStream, and on success a
 * consumer pushes the result into inspirationStreamCache. Tracking carried by each response is
 * stored in BringTrackingConfigurationStore, under a domain that depends on the kind of response.
 * dismissPost records a post uuid in a string-set preference, publishes the set, and rebuilds the
 * cached stream through filterInspirationStream, which drops posts listed in the dismissed set.
 */
package ch.evtevex.bring.inspirations.rest.service

import ch.evtevex.bring.inspirations.model.BringInspirationStream
import ch.evtevex.bring.inspirations.model.BringInspirationStreamContent
import ch.evtevex.bring.inspirations.model.BringInspirationStreamFilter
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.templates.common.model.BringContentOrigin
import ch.evtevex.bring.tracking.BringTrackingConfigurationStore
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank

import com.jakewharton.rxrelay3.BehaviorRelay

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class BringLocalInspirationStore @Inject constructor(
    val bringInspirationService: BringInspirationService,
    val bringUserSettings: BringUserSettings,
    val bringTrackingConfigurationStore: BringTrackingConfigurationStore
) {
    /**
     * Holds the last stream emitted by either public loader. It stays empty until one of them
     * succeeds, and while it is empty dismissPost leaves it untouched.
     */
    val inspirationStreamCache: BehaviorRelay<BringInspirationStream> = BehaviorRelay.create()

    /**
     * With fetch false, no request is made and an empty list is returned at once. With fetch true,
     * the tracking from the filters response is stored under INSPIRATION_FILTERS before the
     * filters are mapped.
     */
    fun loadFilters( fetch: Boolean): Single<List<BringInspirationStreamFilter>> {
        if (fetch)
            return bringInspirationService
                .getInspirationFiltersResponse(bringUserSettings.userIdentifier)
                .doOnSuccess { response ->
                    response.tracking?.let {
                        bringTrackingConfigurationStore.updateTrackingConfiguration(BringTrackingConfigurationStore.Companion.Domain.INSPIRATION_FILTERS, it)
                    }
                }
                .map<List<BringInspirationStreamFilter>> { response ->
                    // Filters without a name or without tags are dropped
                    response.filters.mapNotNull { filterResponse ->
                        if (!filterResponse.name.isBlank() && filterResponse.tags.isNotEmpty()) {
                            // Colors and image url go through nullIfBlank, and campaign goes
                            // through orDefaultIfBlank with the filter id as fallback. A null
                            // isSpecial becomes false, and the content origin comes from the
                            // isPromoted and isAd flags.
                            BringInspirationStreamFilter(
                                filterResponse.id,
                                filterResponse.name,
                                filterResponse.tags,
                                filterResponse.backgroundColor.nullIfBlank(),
                                filterResponse.foregroundColor.nullIfBlank(),
                                filterResponse.imageUrl.nullIfBlank(),
                                filterResponse.campaign.orDefaultIfBlank(filterResponse.id),
                                filterResponse.isSpecial ?: false,
                                BringContentOrigin.getTypeFromFlags(filterResponse.isPromoted, filterResponse.isAd),
                                filterResponse.tracking
                            )
                        } else {
                            null
                        }
                    }
                }

        return Single.just(emptyList<BringInspirationStreamFilter>())
    }

    /**
     * Requests the stream for the given tags and stores its tracking under INSPIRATIONS. It then
     * maps the content and removes dismissed posts. The filters argument is copied into the result
     * unchanged, so the stream carries the whole fetched filter list and not only the filter that
     * was matched.
     */
    internal fun loadInspirationStream(filters: List<BringInspirationStreamFilter>, filterTags: List<String>): Single<BringInspirationStream> {
        return bringInspirationService
            .getInspirationStream(bringUserSettings.userIdentifier, filterTags)
            .doOnSuccess(LoadInspirationStreamConsumer(this))
            .map { response ->
                BringInspirationStream(filterInspirationStream(bringInspirationService.mapInspirationStreamContent(response)), filters, Int.MAX_VALUE, 0)
            }
    }

    /**
     * The stream of the filter with this id (or the one tagged "all"), cached for dismissPost.
     */
    fun loadInspirationStreamForFilterId(filterId: String?): Single<BringInspirationStream> =
        loadFilters(true)
            .flatMap(LoadInspirationStreamForFilterIdMapper(this, filterId))
            .doOnSuccess(LoadInspirationStreamForFilterIdConsumer(this))

    /**
     * The stream of exactly these filter tags, cached for dismissPost.
     */
    fun loadInspirationsForFilterTags(filterTags: List<String>): Single<BringInspirationStream> =
        loadFilters(true)
            .flatMap(LoadInspirationsForFilterTagsMapper(this, filterTags))
            .doOnSuccess(LoadInspirationStreamForFilterIdConsumer(this))

    /**
     * The uuids of every stream entry; the response's tracking is stored on the way.
     */
    fun getAllStreamUuids(): Single<List<String>> =
        bringInspirationService.getAllStreamUuids(bringUserSettings.userIdentifier)
            .doOnSuccess(GetAllStreamUuidsConsumer(this))
            .map(GetAllStreamUuidsMapper)

    /**
     * Stores the uuid and emits the set read back from preferences to
     * dismissedInspirationsPostsObservable. If a stream is cached, it is replaced by a copy whose
     * content has been run through filterInspirationStream again, keeping the same filters.
     */
    internal fun dismissPost( postUuid: String) {
        Timber.i("dismissing post $postUuid")
        bringUserSettings.preferences.addToStringSetPreference("dismissed-inspiration-posts", postUuid)
        bringUserSettings.dismissedInspirationsPostsObservable.accept(bringUserSettings.preferences
                .readStringSetPreference(BringPreferenceKey.DISMISSED_INSPIRATION_POSTS))

        // When nothing has been cached yet, only the preference and the observable are updated.
        inspirationStreamCache.value?.let {
            inspirationStreamCache.accept(BringInspirationStream(filterInspirationStream(it.content), it.filters, Int.MAX_VALUE, 0))
        }
    }

    /**
     * Items that are not posts always pass. Each post is kept only if its uuid is absent from the
     * dismissed set, which is read from preferences once per post. Order is preserved in a new
     * ArrayList; for example, [post a, other, post b] with dismissed {b} yields [post a, other].
     */
    fun  filterInspirationStream(streamContentList: List<BringInspirationStreamContent>): ArrayList<BringInspirationStreamContent> {
        return streamContentList.asSequence()
                .filter { streamContent ->
                    if (streamContent is BringInspirationStreamContent.BringInspirationStreamPost) {
                        return@filter !bringUserSettings.preferences.readStringSetPreference(BringPreferenceKey.DISMISSED_INSPIRATION_POSTS).contains(streamContent.uuid)
                    }
                    true
                }
                .toCollection(ArrayList())
    }
}

/*
 * Wraps the Retrofit inspiration endpoints in Singles that fall back to empty responses, and turns
 * stream entries into app models. Each load runs the same chain. mapNetworkResponse yields a
 * NetworkResult, and a success predicate drops anything that is not Success, turning the Single
 * into a Maybe. A data mapper then pulls out the body as Any, cast restores the response type, and
 * defaultIfEmpty supplies an empty response when the predicate dropped the result. The predicate,
 * mapper and logger objects hold no state and are shared by every call of these chains.
 */
package ch.evtevex.bring.inspirations.rest.service

import ch.evtevex.bring.inspirations.model.BringInspirationStreamContent
import ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationStreamFiltersResponse
import ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationStreamResponse
import ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationsStreamUuidsResponse
import ch.evtevex.bring.inspirations.rest.retrofit.service.RetrofitBringInspirationService
import ch.evtevex.bring.inspirations.rest.retrofit.response.InspirationStreamContentResponse
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.templates.common.model.BringContentOrigin
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import timber.log.Timber
import javax.inject.Inject

/**
 * The only state is rest, the injected Retrofit service. In the filters and stream chains,
 * doOnError comes after defaultIfEmpty, so it only logs an error signal and passes it downstream.
 * The empty defaults cover non-success results, not errors. getInspirationStream always asks for
 * offset 0 with STREAM_PAGE_LIMIT entries, so it only ever gets the first page.
 */
class BringInspirationService @Inject constructor(@JvmField val rest: RetrofitBringInspirationService) {

    /**
     * The user's filters; any failed load gives an empty filter list.
     */
    fun getInspirationFiltersResponse(userUuid: String): Single<BringInspirationStreamFiltersResponse> =
        rest.getInspirationStreamFiltersForUser(userUuid)
            .mapNetworkResponse { this }
            .filter(InspirationFiltersSuccessFilter)
            .map(InspirationFiltersDataMapper)
            .cast(BringInspirationStreamFiltersResponse::class.java)
            .defaultIfEmpty(BringInspirationStreamFiltersResponse(emptyList()))
            .doOnError(InspirationFiltersErrorLogger)

    /**
     * The first page of the stream for the given filter tags; any failed load gives an empty
     * stream.
     */
    fun getInspirationStream(userUuid: String, filterTags: List<String>): Single<BringInspirationStreamResponse> =
        rest.getInspirationForFilterTags(userUuid, filterTags, 0, STREAM_PAGE_LIMIT)
            .mapNetworkResponse(StreamResponseIdentity())
            .filter(InspirationStreamSuccessFilter)
            .map(InspirationStreamDataMapper)
            .cast(BringInspirationStreamResponse::class.java)
            .defaultIfEmpty(BringInspirationStreamResponse())
            .doOnError(InspirationStreamErrorLogger)

    /**
     * The uuids of everything in the whole stream, to tell which entries are new.
     */
    fun getAllStreamUuids(userUuid: String): Single<BringInspirationsStreamUuidsResponse> =
        rest.getInspirationUuidsForUser(userUuid)
            .mapNetworkResponse(StreamUuidsResponseIdentity())
            .filter(AllStreamUuidsSuccessFilter)
            .map(AllStreamUuidsDataMapper)
            .cast(BringInspirationsStreamUuidsResponse::class.java)
            .defaultIfEmpty(BringInspirationsStreamUuidsResponse(emptyList()))

    /**
     * Turns the response entries into stream content; entries of an unknown type are left out.
     */
    fun mapInspirationStreamContent(response: BringInspirationStreamResponse): List<BringInspirationStreamContent> =
        response.entries.mapNotNull { entry ->
            when (entry) {
                is InspirationStreamContentResponse.InspirationStreamTemplateResponse -> BringInspirationStreamContent.BringInspirationStreamTemplate(
                    uuid = entry.uuid,
                    type = entry.type ?: InspirationStreamContentResponse.TYPE_TEMPLATE,
                    contentSrcUrl = entry.contentSrcUrl,
                    title = entry.title ?: entry.name.orEmpty(),
                    attributionSubtitle = entry.attributionSubtitle,
                    campaign = entry.campaign ?: entry.uuid,
                    linkOutUrl = entry.linkOutUrl,
                    imageUrl = entry.imageUrl,
                    imageHeight = entry.imageHeight ?: 0,
                    imageWidth = entry.imageWidth ?: 0,
                    likeCount = entry.likeCount ?: 0,
                    attributionIcon = entry.attributionIcon,
                    text = entry.text ?: entry.description,
                    contentOrigin = BringContentOrigin.getTypeFromFlags(entry.isPromoted, entry.isAd),
                    attribution = entry.attribution ?: entry.author,
                    tags = entry.tags.orEmpty(),
                    tracking = entry.tracking,
                )
                is InspirationStreamContentResponse.InspirationStreamPostResponse -> BringInspirationStreamContent.BringInspirationStreamPost(
                    uuid = entry.uuid,
                    campaign = entry.campaign ?: entry.uuid,
                    contentOrigin = BringContentOrigin.getTypeFromFlags(null, entry.isAd),
                    attribution = entry.attribution,
                    attributionSubtitle = entry.attributionSubtitle,
                    attributionIcon = entry.attributionIcon,
                    text = entry.text,
                    title = entry.title,
                    closable = entry.closable ?: false,
                    dismissOnPrimary = entry.dismissOnPrimary ?: false,
                    dismissOnSecondary = entry.dismissOnSecondary ?: false,
                    imageUrl = entry.imageUrl,
                    imageHeight = entry.imageHeight ?: 0,
                    imageWidth = entry.imageWidth ?: 0,
                    videoUrl = entry.videoUrl,
                    videoDASHStreamUrl = entry.videoDASHStreamUrl,
                    primaryActionText = entry.primaryActionText,
                    primaryActionLink = entry.primaryActionLink,
                    primaryActionDeeplink = entry.primaryActionDeeplink,
                    secondaryActionText = entry.secondaryActionText,
                    secondaryActionLink = entry.secondaryActionLink,
                    secondaryActionDeeplink = entry.secondaryActionDeeplink,
                    tags = entry.tags.orEmpty(),
                    tracking = entry.tracking,
                )
                // An unknown entry maps to null and mapNotNull drops it, so the list can be
                // shorter than response.entries: three entries with one unknown give two items.
                // Template fields fall back when null: title to name and then the empty string,
                // campaign to uuid, text to description, and image sizes to 0. Posts pass null as
                // the promoted flag to getTypeFromFlags.
                InspirationStreamContentResponse.InspirationStreamUnknownResponse -> null
            }
        }

    /**
     * Keeps only Success results. Anything else empties the Maybe, which lets defaultIfEmpty
     * supply an empty filter list.
     */
    object InspirationFiltersSuccessFilter : Predicate<NetworkResult<*>> {
        override fun test(networkResult: NetworkResult<*>): Boolean {
            return networkResult is NetworkResult.Success<*>
        }
    }

    /**
     * Typed against NetworkResult<*>, so it returns Any, and the chain needs
     * cast(BringInspirationStreamFiltersResponse) after it.
     */
    object InspirationFiltersDataMapper : Function<NetworkResult<*>, Any> {
        override fun apply(networkResult: NetworkResult<*>): Any {
            // A Success whose data is null gives an empty filter list. Data of any other type
            // fails the cast with ClassCastException.
            return (networkResult as? NetworkResult.Success<*>)?.data as BringInspirationStreamFiltersResponse?
                    ?: BringInspirationStreamFiltersResponse(emptyList())
        }
    }

    /**
     * Logs through Timber at error level. accept returns normally, so doOnError passes the same
     * error on.
     */
    object InspirationFiltersErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Timber.e(throwable, "Could not load inspiration filters")
        }
    }

    /**
     * Same test as the filters predicate, applied to the stream chain.
     */
    object InspirationStreamSuccessFilter : Predicate<NetworkResult<*>> {
        override fun test(networkResult: NetworkResult<*>): Boolean {
            return networkResult is NetworkResult.Success<*>
        }
    }

    /**
     * Returns Any for the same reason as the filters mapper. The chain's cast restores
     * BringInspirationStreamResponse.
     */
    object InspirationStreamDataMapper : Function<NetworkResult<*>, Any> {
        override fun apply(networkResult: NetworkResult<*>): Any {
            // Null data becomes BringInspirationStreamResponse(), the same empty value that
            // defaultIfEmpty gives, so callers see one shape for "nothing loaded".
            return (networkResult as? NetworkResult.Success<*>)?.data as BringInspirationStreamResponse?
                    ?: BringInspirationStreamResponse()
        }
    }

    /**
     * Attached with doOnError in getInspirationStream, after the empty default.
     */
    object InspirationStreamErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Timber.e(throwable, "Could not load inspirations")
        }
    }

    /**
     * Same success test, used by getAllStreamUuids.
     */
    object AllStreamUuidsSuccessFilter : Predicate<NetworkResult<*>> {
        override fun test(networkResult: NetworkResult<*>): Boolean {
            return networkResult is NetworkResult.Success<*>
        }
    }

    object AllStreamUuidsDataMapper : Function<NetworkResult<*>, Any> {
        override fun apply(networkResult: NetworkResult<*>): Any {
            // Null data gives an empty uuid list, matching the defaultIfEmpty value in
            // getAllStreamUuids.
            return (networkResult as? NetworkResult.Success<*>)?.data as BringInspirationsStreamUuidsResponse?
                    ?: BringInspirationsStreamUuidsResponse(emptyList())
        }
    }

    /**
     * Passed to mapNetworkResponse as its transform. It hands the body back unchanged, as the {
     * this } lambda does in the filters chain.
     */
    class StreamResponseIdentity : (BringInspirationStreamResponse) -> BringInspirationStreamResponse {
        override fun invoke(response: BringInspirationStreamResponse): BringInspirationStreamResponse {
            return response
        }
    }

    /**
     * Holds only the page size. With offset 0, getInspirationStream asks for at most 100 entries
     * per load.
     */
    companion object {
        /** Entries asked for at once; the stream shows one page. */
        private const val STREAM_PAGE_LIMIT = 100
    }

    /**
     * Identity transform for the uuid chain. It returns the body as is, so
     * AllStreamUuidsDataMapper sees the parsed response.
     */
    class StreamUuidsResponseIdentity : (BringInspirationsStreamUuidsResponse) -> BringInspirationsStreamUuidsResponse {
        override fun invoke(response: BringInspirationsStreamUuidsResponse): BringInspirationsStreamUuidsResponse {
            return response
        }
    }
}

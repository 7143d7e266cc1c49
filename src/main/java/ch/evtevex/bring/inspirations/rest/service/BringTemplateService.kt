/*
 * Client-side template service that loads, parses, stores, updates and deletes templates and
 * returns each result as an RxJava Single. Most calls go through the Retrofit service, and
 * mapSingleTemplate turns each backend response into a BringInspirationStreamTemplate. Deeplink
 * loading follows one of two paths. A URL containing the core API base is fetched directly with
 * the secure offline OkHttp client and parsed with Gson on the io scheduler. Any other URL is sent
 * to the backend's parse endpoint as URL-safe Base64. The image variants first read the file into
 * a PNG request body, then chain the store or update call after it.
 */
package ch.evtevex.bring.inspirations.rest.service

import ch.evtevex.bring.inspirations.model.template.BringInspirationStreamContent.BringInspirationStreamTemplate
import ch.evtevex.bring.inspirations.model.template.BringTemplateContent
import ch.evtevex.bring.inspirations.model.template.BringTemplateType
import ch.evtevex.bring.inspirations.rest.retrofit.requests.StoreTemplateContentRequest
import ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationContentResponse.BringInspirationTemplateResponse
import ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationContentResponse.BringInspirationTemplateResponse.BringTemplateTypeResponse
import ch.evtevex.bring.inspirations.rest.retrofit.service.RetrofitBringTemplateService
import ch.evtevex.bring.inspirations.rest.service.BringTemplateService.TemplateLoadException.TemplateLoadNetworkException
import ch.evtevex.bring.inspirations.rest.service.BringTemplateService.TemplateLoadException.TemplateLoadParseException
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.rest.BringEndpoints
import ch.evtevex.bring.lib.rest.gson.BringModelGson
import ch.evtevex.bring.lib.rest.okhttp.OkHttpBringSecureAPIOffline
import ch.evtevex.bring.utils.encodeToUrlSafeBase64

import com.google.common.collect.Lists
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.apache.commons.io.FileUtils
import org.apache.commons.lang3.StringUtils

import timber.log.Timber

/**
 * One instance is shared through the injection graph, and it keeps no mutable state of its own
 * beyond the injected collaborators.
 */
@Singleton
class BringTemplateService @Inject constructor(private val retrofitBringTemplateService: RetrofitBringTemplateService,
                                               private val bringGoogleAnalyticsTracker: BringGoogleAnalyticsTracker,
                                               @OkHttpBringSecureAPIOffline private val okHttpClientSecureOffline: OkHttpClient,
                                               @BringModelGson private val gson: Gson,
                                               private val bringEndpoints: BringEndpoints) {

    fun loadTemplateByTemplateUuid(templateUUID: String): Single<BringInspirationStreamTemplate> {
        return retrofitBringTemplateService.getTemplate(templateUUID)
                .map({ this.mapSingleTemplate(it) })
    }

    /**
     * Passing -1 turns off the analytics event, because loadTemplateWithClient tracks only
     * positive versions.
     */
    fun loadTemplateFromUrl(templateContentSrcUrl: String): Single<BringTemplateContent> {
        return loadTemplateFromDeeplinkUrl(templateContentSrcUrl, -1)
    }

    /**
     * loads a recipe from a deeplink url
     * if the url contains the coreApi url, use [okHttpClientSecureOffline]
     * else use the [retrofitBringTemplateService] to parse it
     *
     * @param templateContentSrcUrl to load the recipe from. can be the direct contentSrcUrl from a Backend Recipe or some other website
     * @param templateContentJsonVersion to track in a Google Analytics event if positive
     * @return a Single emitting the parsed recipe
     */
    fun loadTemplateFromDeeplinkUrl(templateContentSrcUrl: String, templateContentJsonVersion: Long): Single<BringTemplateContent> {
        // A plain substring test picks the path, so coreApi can appear anywhere in the URL, not
        // only at its start.
        return if (templateContentSrcUrl.contains(bringEndpoints.coreApi)) {
            loadTemplateWithClient(templateContentSrcUrl, templateContentJsonVersion, okHttpClientSecureOffline)
        } else parseTemplateFromUrl(templateContentSrcUrl)
    }

    fun parseTemplateFromUrl(url: String): Single<BringTemplateContent> {
        // The URL is Base64-encoded in URL-safe form so the backend receives it as a single token.
        // The error handler below never yields a value: every branch throws, sorting IOException
        // as a network failure and anything else as a parse failure.
        return retrofitBringTemplateService.parseRecipeUrl(url.encodeToUrlSafeBase64())
                .onErrorReturn { throwable ->
                    when (throwable) {
                        is IOException -> throw TemplateLoadNetworkException(
                                String.format("loading recipe from %s failed", url), throwable)
                        else -> throw TemplateLoadParseException(String.format("failed to parse recipe import json from %s", url), throwable)
                    }
                }
    }

    internal fun deleteUserTemplateImage(templateUuid: String): Single<Boolean> {
        // The response body is ignored, so success always maps to true and a failure reaches the
        // subscriber as an error.
        return retrofitBringTemplateService.deleteUserTemplateImage(templateUuid).map { true }
    }

    internal fun deleteTemplateList(uuid: String): Single<Boolean> {
        return retrofitBringTemplateService.deleteTemplate(uuid).map { true }
    }

    internal fun storeTemplate(userUuid: String, originSrc: String, type: String,
                               templateContent: BringTemplateContent): Single<BringInspirationStreamTemplate> {
        // Every store and update request carries IMPORT_JSON_VERSION together with the caller's
        // type, user and origin.
        return retrofitBringTemplateService.storeTemplateContent(StoreTemplateContentRequest(type,
                userUuid, BringTemplateService.IMPORT_JSON_VERSION, originSrc, templateContent))
                .map({ this.mapSingleTemplate(it) })
    }

    internal fun storeTemplateWithImage(userUuid: String, originSrc: String, type: String, templateContent: BringTemplateContent,
                                        templateImage: File): Single<BringInspirationStreamTemplate> {
        // The file is read only on subscription, and flatMap sends the upload only after the read
        // succeeds. A read error fails the Single before any request is made.
        return getTemplateImageTypedArray(templateImage).flatMap { typedFile ->
            retrofitBringTemplateService.storeTemplateContent(StoreTemplateContentRequest(type,
                    userUuid, BringTemplateService.IMPORT_JSON_VERSION, originSrc, templateContent), typedFile)
        }.map { this.mapSingleTemplate(it) }
    }

    internal fun updateTemplateWithImage(templateUuid: String, userUuid: String, originTemplateUuid: String, type: String,
                                         templateContent: BringTemplateContent, templateImage: File): Single<BringInspirationStreamTemplate> {
        // originTemplateUuid fills the request slot that storeTemplate uses for originSrc.
        return getTemplateImageTypedArray(templateImage).flatMap { typedFile ->
            retrofitBringTemplateService.updateTemplateWithImage(templateUuid, StoreTemplateContentRequest(type,
                    userUuid, BringTemplateService.IMPORT_JSON_VERSION, originTemplateUuid, templateContent), typedFile)
        }.map { this.mapSingleTemplate(it) }
    }

    internal fun updateTemplate(templateUuid: String, userUuid: String, originTemplateUuid: String, type: String,
                                templateContent: BringTemplateContent): Single<BringInspirationStreamTemplate> {
        return retrofitBringTemplateService.updateTemplate(templateUuid, StoreTemplateContentRequest(type,
                userUuid, BringTemplateService.IMPORT_JSON_VERSION, originTemplateUuid, templateContent))
                .map({ this.mapSingleTemplate(it) })
    }

    private fun loadTemplateWithClient(templateContentSrcUrl: String, templateContentJsonVersion: Long, okHttpClient: OkHttpClient): Single<BringTemplateContent> {
        // fromCallable puts off the blocking execute() until subscription, and subscribeOn(io)
        // keeps that network call off the subscriber's thread.
        return Single.fromCallable {
            val request = Request.Builder()
                    .addHeader("X-BRING-TEMPLATE_APPLY-JSON-VERSION", BringTemplateService.IMPORT_JSON_VERSION.toString())
                    .url(templateContentSrcUrl)
                    .build()

            try {
                val response = okHttpClient.newCall(request).execute()
                if (response.isSuccessful) {
                    // The body is parsed straight into BringTemplateContent with the injected
                    // model Gson, so any malformed JSON is caught below as JsonSyntaxException.
                    val bringTemplateContentImport = gson.fromJson(response.body()!!.string(), BringTemplateContent::class.java)
                    // A payload with no items falls back to copyIngredientsToItems, so a recipe
                    // that only lists ingredients still produces items.
                    if (bringTemplateContentImport.items.size == 0) {
                        bringTemplateContentImport.copyIngredientsToItems()
                    }
                    // One item with a null, empty or whitespace-only itemId rejects the whole
                    // import. This NullPointerException matches neither catch below, so it reaches
                    // the subscriber unwrapped.
                    if (bringTemplateContentImport.items.any { StringUtils.isBlank(it.itemId) }) {
                        throw NullPointerException("itemId should not be null")
                    }

                    Timber.i("imported recipe bringTemplateContent from %s", templateContentSrcUrl)
                    // Only versions above zero are tracked. For example, 3 sends the event with
                    // "3", while 0 or -1 send nothing.
                    if (templateContentJsonVersion > 0) {
                        bringGoogleAnalyticsTracker.trackEvent("TemplateApply", BringGoogleAnalyticsTracker.TEMPLATE_APPLY
                                .JSON_VERSION(templateContentJsonVersion.toString()))
                    }
                    return@fromCallable bringTemplateContentImport
                } else {
                    // On a non-2xx status, the response body text becomes the cause's message.
                    // This RuntimeException is not caught by the handlers below.
                    throw TemplateLoadParseException(String.format("failed to parse recipe import json from %s", templateContentSrcUrl), IllegalStateException(response.body()!!.string()))
                }
            } catch (e: IOException) {
                throw TemplateLoadNetworkException(String.format("loading recipe from %s failed", templateContentSrcUrl), e)
            } catch (e: JsonSyntaxException) {
                throw TemplateLoadParseException(String.format("failed to parse recipe import json from %s", templateContentSrcUrl), e)
            }
        }.subscribeOn(Schedulers.io())
    }

    private fun getTemplateImageTypedArray(templateImage: File): Single<RequestBody> {
        // The whole file is loaded into memory, and the body is always labelled image/png whatever
        // the file's real format.
        return Single.fromCallable { FileUtils.readFileToByteArray(templateImage) }.map {
            RequestBody.create(MediaType.parse("image/png"), it)
        }
    }

    /**
     * Every type other than TEMPLATE, null included, maps to RECIPE. trimToNull turns blank text
     * into null and trims the rest, so "  " gives null and " Ann " gives "Ann". Null tags become
     * an empty mutable list.
     */
    private fun mapSingleTemplate(bringTemplateResponse: BringInspirationTemplateResponse): BringInspirationStreamTemplate {
        return BringInspirationStreamTemplate(
                bringTemplateResponse.uuid,
                if (bringTemplateResponse.type == BringTemplateTypeResponse.TEMPLATE) BringTemplateType.TEMPLATE else BringTemplateType.RECIPE,
                bringTemplateResponse.contentUuid,
                bringTemplateResponse.contentSrcUrl,
                bringTemplateResponse.contentVersion,
                bringTemplateResponse.importCount,
                bringTemplateResponse.name,
                StringUtils.trimToNull(bringTemplateResponse.author),
                StringUtils.trimToNull(bringTemplateResponse.imageUrl),
                StringUtils.trimToNull(bringTemplateResponse.linkOutUrl),
                bringTemplateResponse.isPromoted,
                StringUtils.trimToNull(bringTemplateResponse.attribution),
                bringTemplateResponse.tags ?: Lists.newArrayList())
    }

    /**
     * Open base type, so callers can catch both failure kinds together. Each subclass keeps the
     * underlying throwable as its cause.
     */
    open class TemplateLoadException(message: String, throwable: Throwable) : RuntimeException(message, throwable) {
        class TemplateLoadNetworkException(message: String, throwable: Throwable) : TemplateLoadException(message, throwable)
        class TemplateLoadParseException(message: String, throwable: Throwable) : TemplateLoadException(message, throwable)
    }

    companion object {
        /**
         * The value is never reassigned in this class, so 1 goes into every store or update
         * request and into the direct-load header.
         */
        private var IMPORT_JSON_VERSION = 1L
    }
}

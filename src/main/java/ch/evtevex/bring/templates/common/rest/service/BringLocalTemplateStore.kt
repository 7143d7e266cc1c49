/*
 * Forwards template load, parse, store and delete requests to BringTemplateService, passing most
 * of its NetworkResult singles through unchanged. Deletion maps any stream error to false.
 * Promoting a template chains two service calls, loading the content first and storing it only
 * when that load succeeds. As a FactoryResetWorker, its reset step writes a log line.
 */
package ch.evtevex.bring.templates.common.rest.service

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import com.google.gson.Gson
import ch.evtevex.bring.templates.common.model.BringTemplateContent
import ch.evtevex.bring.templates.common.model.BringUserTemplate
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import javax.inject.Inject

class BringLocalTemplateStore @Inject constructor(
    val bringTemplateService: BringTemplateService,
    val bringUserSettings: BringUserSettings) : FactoryResetWorker {
    companion object {
        private val GSON: Gson = BringUserSettings.GSON
    }

    /**
     * Because of onErrorReturnItem(false), a failing delete emits false instead of an error, so
     * subscribers never reach onError here.
     */
    fun deleteTemplate(templateUuid: String): Single<Boolean> {
        return bringTemplateService.deleteTemplate(templateUuid).onErrorReturnItem(false)
    }

    override fun reset() {
        Timber.i("deleting all local template lists")
    }

    fun loadTemplate(templateUuid: String): Single<NetworkResult<BringUserTemplate>> =
        bringTemplateService.loadTemplate(templateUuid)

    fun loadTemplateContentFromUrl(contentSrcUrl: String): Single<NetworkResult<BringTemplateContent>> =
        bringTemplateService.loadTemplateContentFromUrl(contentSrcUrl)

    fun parseUrlAndConvertToTemplate(url: String): Single<NetworkResult<BringTemplateContent>> =
        bringTemplateService.parseTemplateFromUrl(url)

    /**
     * Stores with an empty origin source, unlike storePromotedTemplateToMyTemplates, which passes
     * originSrc.
     */
    fun storeTemplateContentOnly(userUuid: String, templateContent: BringTemplateContent, type: String): Single<NetworkResult<BringUserTemplate>> =
        bringTemplateService.storeTemplateContentOnly(userUuid, "", type, templateContent)

    fun storePromotedTemplateToMyTemplates(originSrc: String, userUuid: String, type: String,
                                           contentSrcUrl: String): Single<NetworkResult<BringUserTemplate>> {
        // Only a NetworkResult.Success lets its data go on to storeTemplateContentOnly with
        // originSrc. Any other result skips the store call and emits a GenericException failure.
        // The Single then completes normally with that failure as its value.
        return bringTemplateService.loadTemplateContentFromUrl(contentSrcUrl)
            .flatMap { templateContentResult ->
                when (templateContentResult) {
                    is NetworkResult.Success ->
                        bringTemplateService.storeTemplateContentOnly(userUuid, originSrc, type, templateContentResult.data)
                    else -> Single.just<NetworkResult<BringUserTemplate>>(NetworkResult.Failure.GenericException(RuntimeException("content could not be loaded")))
                }
            }
    }
}

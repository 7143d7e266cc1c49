/*
 * Wraps BringTemplateService calls for creating, updating and deleting the user's templates,
 * filling in the current user's UUID from BringUserSettings, the fixed type "TEMPLATE" and an
 * empty origin wherever the caller does not supply them. Callers get back Rx Single or Observable
 * streams, and the service work takes place within those streams. updateUserTemplate is the one
 * method that decides between service calls: it picks an update with or without an image upload,
 * and when the user has removed the image it chains an image deletion after the update. A factory
 * reset routes through reset to deleteAll.
 */
package ch.evtevex.bring.inspirations.rest.service

import android.annotation.SuppressLint
import ch.evtevex.bring.inspirations.model.template.BringInspirationStreamContent.BringInspirationStreamTemplate
import ch.evtevex.bring.inspirations.model.template.BringTemplateContent
import ch.evtevex.bring.lib.helpers.BringFactoryResetWorker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.google.common.base.Optional
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class BringLocalTemplateStore @Inject constructor(
        private val bringTemplateService: BringTemplateService,
        private val bringUserSettings: BringUserSettings
) : BringFactoryResetWorker {

    fun loadTemplateFromUrl(templateContentSrcUrl: String): Single<BringTemplateContent> {
        return bringTemplateService.loadTemplateFromUrl(templateContentSrcUrl)
    }

    /**
     * Emits true when the update succeeds. If the image was removed, it then also emits the result
     * of the image deletion.
     */
    fun updateUserTemplate(templateUuid: String, bringTemplateContent: BringTemplateContent, oldImageUri: String, currentImageUri: String, newTemplateImageFilePath: Optional<File>): Observable<Boolean> {
        var templateUpdateObservable: Observable<Boolean>

        // The new image is uploaded only if three things hold: the current URI is non-blank, it
        // differs from the old URI ignoring case, and a file is present. Example: old "a.jpg" and
        // current "b.jpg" with a file gives the image update. Old "A.jpg" and current "a.jpg"
        // count as equal, so a plain update runs. A blank current URI also gives a plain update.
        if (!(oldImageUri.equals(currentImageUri, true) || currentImageUri.isBlank()) && newTemplateImageFilePath.isPresent) {
            templateUpdateObservable = updateUserTemplateWithImage(templateUuid, bringUserSettings.bringUserUUID, bringTemplateContent, newTemplateImageFilePath.get()).map { true }.toObservable()
        } else {
            templateUpdateObservable = updateUserTemplate(templateUuid, bringUserSettings.bringUserUUID, bringTemplateContent).map { true }.toObservable()
        }

        //delete old image if user deleted existing image
        if ((oldImageUri.isNotNullOrBlank()) and currentImageUri.isBlank()) {
            // concat subscribes to the deletion only after the update completes, so an update
            // error skips the deletion. The update's true is emitted before the deletion's result.
            templateUpdateObservable = Observable.concat(templateUpdateObservable, deleteUserTemplateImage(templateUuid).toObservable())
        }

        return templateUpdateObservable
    }

    /**
     * Imported templates keep the caller's type and get an empty origin, unlike user-created ones,
     * which are always stored as "TEMPLATE".
     */
    fun storeImportedTemplate(userUuid: String, templateContent: BringTemplateContent, type: String): Single<BringInspirationStreamTemplate> =
        bringTemplateService.storeTemplate(
                userUuid = userUuid,
                originSrc = EMPTY_ORIGIN_SRC,
                type = type,
                templateContent = templateContent
        )

    /**
     * Storing begins only once the content has loaded from contentSrcUrl. A load error reaches the
     * subscriber without any store call.
     */
    fun storePromotedTemplateToMyTemplates(originSrc: String, userUuid: String, type: String, contentSrcUrl: String): Single<BringInspirationStreamTemplate> =
        bringTemplateService.loadTemplateFromUrl(contentSrcUrl)
                .flatMap { bringTemplateContent ->
                    bringTemplateService.storeTemplate(
                            userUuid = userUuid,
                            originSrc = originSrc,
                            type = type,
                            templateContent = bringTemplateContent
                    )
                }

    /**
     * Any service error is turned into false, so subscribers never see the failure itself.
     */
    @SuppressLint("DefaultLocale")
    fun deleteTemplate(templateUuid: String): Single<Boolean> =
        bringTemplateService.deleteTemplateList(
            uuid = templateUuid
        ).onErrorReturnItem(false)

    /**
     * Writes an info log entry. No store or service call is made here.
     */
    fun deleteAll() = Timber.i("deleting all local template lists")

    override fun reset() {
        deleteAll()
    }

    /**
     * The user UUID is read from settings when this method is called. A present file selects the
     * upload variant.
     */
    fun storeNewUserTemplate(bringTemplateContent: BringTemplateContent, newTemplateImageFilePath: Optional<File>): Single<BringInspirationStreamTemplate> {
        return if (newTemplateImageFilePath.isPresent)
            storeNewUserTemplateWithImage(bringUserSettings.bringUserUUID, bringTemplateContent, newTemplateImageFilePath.get())
        else
            storeNewUserTemplate(bringUserSettings.bringUserUUID, bringTemplateContent)
    }

    private fun deleteUserTemplateImage(templateUuid: String): Single<Boolean> {
        return bringTemplateService.deleteUserTemplateImage(templateUuid)
    }

    private fun updateUserTemplateWithImage(templateUuid: String, userUuid: String, templateContent: BringTemplateContent, templateImage: File): Single<BringInspirationStreamTemplate> {
        return bringTemplateService.updateTemplateWithImage(
                templateUuid = templateUuid,
                userUuid = userUuid,
                originTemplateUuid = EMPTY_ORIGIN_SRC,
                type = TYPE_TEMPLATE,
                templateContent = templateContent,
                templateImage = templateImage
        )
    }

    private fun updateUserTemplate(templateUuid: String, userUuid: String, templateContent: BringTemplateContent): Single<BringInspirationStreamTemplate> {
        return bringTemplateService.updateTemplate(
                templateUuid = templateUuid,
                userUuid = userUuid,
                originTemplateUuid = EMPTY_ORIGIN_SRC,
                type = TYPE_TEMPLATE,
                templateContent = templateContent
        )
    }

    private fun storeNewUserTemplateWithImage(userUuid: String, templateContent: BringTemplateContent, templateImage: File): Single<BringInspirationStreamTemplate> {
        return bringTemplateService.storeTemplateWithImage(
                userUuid = userUuid,
                originSrc = EMPTY_ORIGIN_SRC,
                type = TYPE_TEMPLATE,
                templateContent = templateContent,
                templateImage = templateImage
        )
    }

    private fun storeNewUserTemplate(userUuid: String, templateContent: BringTemplateContent): Single<BringInspirationStreamTemplate> {
        return bringTemplateService.storeTemplate(
                userUuid = userUuid,
                originSrc = EMPTY_ORIGIN_SRC,
                type = TYPE_TEMPLATE,
                templateContent = templateContent
        )
    }

    companion object {
        /**
         * Shared values passed as origin and as type to every user-template store and update call
         * above.
         */
        private var EMPTY_ORIGIN_SRC = ""
        private var TYPE_TEMPLATE = "TEMPLATE"
    }
}

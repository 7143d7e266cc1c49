/*
 * Implements one RxJava Function whose work is chosen by classId at construction. With 0 it turns
 * a create-list response into a BringUserList built from the stored name and theme. With any other
 * value the same two fields hold a TemplateState and a BringTemplateCreateInteractor, and apply
 * builds an Observable that either updates an existing template or stores a new one. In both
 * template paths an image file is read and sent only when one is present. The resulting stream is
 * moved to the Android main thread before the doOnNext callback from the interactor sees each
 * result.
 */
package ch.evtevex.bring.core.lists.rest.service

import ch.evtevex.bring.activities.lists.BringCreateListPresenterCreateNewList11
import ch.evtevex.bring.core.itemdetails.rest.BringListItemDetailServiceExternalSyntheticLambda5
import ch.evtevex.bring.core.itemdetails.rest.BringListItemDetailServiceExternalSyntheticLambda6
import ch.evtevex.bring.core.lists.rest.retrofit.response.CreateBringListResponse
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.templates.common.model.BringTemplateContent
import ch.evtevex.bring.templates.common.rest.retrofit.requests.StoreTemplateContentRequest
import ch.evtevex.bring.templates.common.rest.service.BringLocalTemplateStoreStoreNewUserTemplate1
import ch.evtevex.bring.templates.common.rest.service.BringTemplateService
import ch.evtevex.bring.templates.common.rest.service.BringTemplateServiceDeleteUserTemplateImage2
import ch.evtevex.bring.templates.common.rest.service.BringTemplateServiceExternalSyntheticLambda11
import ch.evtevex.bring.templates.common.rest.service.BringTemplateServiceExternalSyntheticLambda9
import ch.evtevex.bring.templates.common.rest.service.BringTemplateServiceGetTemplateImageTypedArray2
import ch.evtevex.bring.templates.common.rest.service.BringTemplateServiceStoreTemplateWithImage3
import ch.evtevex.bring.templates.common.rest.service.BringTemplateServiceUpdateTemplateContentOnly2
import ch.evtevex.bring.templates.common.rest.service.BringTemplateServiceUpdateTemplateWithImage1
import ch.evtevex.bring.templates.common.rest.service.BringTemplateServiceUpdateTemplateWithImage3
import ch.evtevex.bring.templates.ui.templatecreate.TemplateState
import ch.evtevex.bring.templates.ui.templatecreate.create.BringTemplateCreateInteractor
import ch.evtevex.bring.templates.ui.templatecreate.create.BringTemplateCreateInteractorSaveTemplate21
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.nordadex.core.utils.readFileToByteArray
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import java.util.concurrent.Callable

// Shared function: classId 0 maps a created list response, any other classId saves a template.
class BringListServiceCreateUserBringList1(
    @JvmField val listName: Any?,
    @JvmField val classId: Int,
    @JvmField val listTheme: Any?,
) : Function<Any, Any> {

    /**
     * The input must match the branch: a CreateBringListResponse for classId 0, a
     * BringTemplateContent otherwise. A mismatch, or constructor fields of the wrong types, fails
     * with a ClassCastException at the cast.
     */
    override fun apply(o: Any): Any {
        when (classId) {
            0 -> {
                val response = o as CreateBringListResponse
                val bringListUUID = response.bringListUUID
                // Example: listName "Home", listTheme "green" and a response uuid "u1" give
                // BringUserList("u1", "Home", "green", 0).
                return BringUserList(bringListUUID, listName as String, listTheme as String, 0)
            }
            else -> {
                val content = o as BringTemplateContent
                // In this branch the constructor fields are reused with other types: listTheme
                // carries the interactor and listName carries the state.
                val interactor = listTheme as BringTemplateCreateInteractor
                val state = listName as TemplateState
                val templateUuid = state.templateUuid
                val newTemplateImageFile = state.newTemplateImageFile
                var observable: Observable<out Any>
                // A non-null templateUuid selects the update path below; null selects the create
                // path further down.
                if (templateUuid != null) {
                    val templateStateStore = interactor.templateStateStore
                    // If the store's current state equals its initial state, nothing is sent to
                    // the backend and the stream emits a single true.
                    if (templateStateStore.currentState == templateStateStore.initialState) {
                        observable = Observable.just(true)
                    } else {
                        val initialImageUri = interactor.templateStateStore.initialState.templateImageUri
                        val stateImageUri = state.templateImageUri
                        // Only a non-empty old uri is passed to picasso.invalidate, and this call
                        // runs at once inside apply, not on subscription.
                        if (initialImageUri != null && initialImageUri.length > 0) {
                            interactor.picasso.invalidate(initialImageUri)
                        }
                        val localTemplateStore = interactor.localTemplateStore
                        // Null uris become empty strings so the blank and equality checks below
                        // need no null handling.
                        val oldImageUri = initialImageUri ?: ""
                        val currentImageUri = stateImageUri ?: ""
                        val bringTemplateService = localTemplateStore.bringTemplateService
                        val userIdentifier = localTemplateStore.bringUserSettings.userIdentifier
                        val single: Single<out Any>
                        // An image upload needs all three conditions: a non-blank new uri, one
                        // that differs from the old uri ignoring case, and a present image file.
                        // For example, old "a.jpg" and new "A.JPG" count as unchanged and take the
                        // content-only branch.
                        if (!currentImageUri.isBlank()
                            && !oldImageUri.equals(currentImageUri, ignoreCase = true)
                            && newTemplateImageFile.isPresent
                        ) {
                            val file = newTemplateImageFile.get()
                            // The file is read inside a Callable, so reading happens on
                            // subscription; its bytes are mapped and then handed to the
                            // update-with-image step through SingleFlatMap.
                            val map = SingleFromCallable(Callable { readFileToByteArray(file) })
                                .map(BringTemplateServiceGetTemplateImageTypedArray2)
                            val flatMap = SingleFlatMap(
                                map,
                                BringTemplateServiceUpdateTemplateWithImage1(userIdentifier, bringTemplateService, content, templateUuid),
                            )
                            single = flatMap.mapNetworkResponse(BringTemplateServiceExternalSyntheticLambda11())
                                .map(BringTemplateServiceUpdateTemplateWithImage3)
                        } else {
                            // Content-only update: the content is turned into a request payload
                            // and sent with updateTemplate for the same templateUuid.
                            val payload = BringTemplateService.mapTemplateContentRequest(content)
                            val request = StoreTemplateContentRequest("TEMPLATE", userIdentifier, 1L, "", payload)
                            single = bringTemplateService.retrofitBringTemplateService.updateTemplate(templateUuid, request)
                                .mapNetworkResponse(BringTemplateServiceExternalSyntheticLambda9())
                                .map(BringTemplateServiceUpdateTemplateContentOnly2)
                        }
                        observable = single.toObservable()
                        // The template had an image that has been removed: delete it remotely as well.
                        if (oldImageUri.isNotNullOrBlank() && currentImageUri.isBlank()) {
                            val deleteImage = bringTemplateService.retrofitBringTemplateService.deleteUserTemplateImage(templateUuid)
                                .mapNetworkResponse(BringListItemDetailServiceExternalSyntheticLambda5(1))
                                .map(BringTemplateServiceDeleteUserTemplateImage2)
                            // concat subscribes to the delete only after the update stream
                            // completes, so the delete request goes second and both results are
                            // emitted in that order.
                            observable = Observable.concat(observable, deleteImage.toObservable())
                        }
                    }
                } else {
                    // Create path: nothing is compared with an earlier state and no image is
                    // deleted.
                    val localTemplateStore = interactor.localTemplateStore
                    val bringTemplateService = localTemplateStore.bringTemplateService
                    val bringUserSettings = localTemplateStore.bringUserSettings
                    val single: Single<out Any>
                    // With an image file present, the bytes are read on subscription and
                    // flat-mapped into the create-with-image call; otherwise only the content is
                    // stored.
                    if (newTemplateImageFile.isPresent) {
                        val userIdentifier = bringUserSettings.userIdentifier
                        val file = newTemplateImageFile.get()
                        val map = SingleFromCallable(Callable { readFileToByteArray(file) })
                            .map(BringTemplateServiceGetTemplateImageTypedArray2)
                        val flatMap = SingleFlatMap(
                            map,
                            BringCreateListPresenterCreateNewList11(bringTemplateService, userIdentifier, content),
                        )
                        single = flatMap.mapNetworkResponse(BringListItemDetailServiceExternalSyntheticLambda6(2))
                            .map(BringTemplateServiceStoreTemplateWithImage3)
                    } else {
                        single = bringTemplateService.storeTemplateContentOnly(bringUserSettings.userIdentifier, "", "TEMPLATE", content)
                            .map(BringLocalTemplateStoreStoreNewUserTemplate1)
                    }
                    observable = single.toObservable()
                }
                // observeOn moves each emission to the Android main thread before doOnNext runs,
                // so the callback receives the interactor and templateUuid there, with
                // templateUuid null on the create path.
                return observable.observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(BringTemplateCreateInteractorSaveTemplate21(interactor, templateUuid))
            }
        }
    }
}

/*
 * Turns a deeplink URI into a Single holding the item it added, or an empty optional. The URI's
 * path picks one of three parsers, and a null parse result ends at once with an empty optional.
 * Otherwise the target list is first created or switched to, when the user is not anonymous and
 * the link names a list. The item is then added with its details. Results arrive on the main
 * thread, and a failure inside the chain is logged and replaced by an empty optional instead of an
 * error.
 */
package ch.evtevex.bring.homeview.home.interactor

import android.net.Uri

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.homeview.helpers.AddItemFailureConsumer
import ch.evtevex.bring.homeview.helpers.AddItemWithDetailsMapper
import ch.evtevex.bring.homeview.helpers.BringAddItemFromDeeplinkHandler
import ch.evtevex.bring.homeview.helpers.ListCreatedConsumer
import ch.evtevex.bring.homeview.helpers.ListExistsConsumer
import ch.evtevex.bring.utils.extensions.decodeFromUrlSafeBase64
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import java.util.Optional

import timber.log.Timber

internal class AddItemToListFromDeeplinkFunction(private val interactor: BringHomeInteractor) : Function<Uri, Single<Optional<BringItem>>> {
    override fun apply(deeplinkUri: Uri): Single<Optional<BringItem>> {
        val handler = interactor.addItemFromDeeplinkHandler.get()
        // A link that matches no known path, or can't be parsed, yields an empty optional without
        // touching any list.
        val information = parseAddItemInformation(handler, deeplinkUri) ?: return Single.just(Optional.empty())

        // ListCreatedConsumer sees the Boolean from the list step before the item is added. The
        // error consumer sits after observeOn, so it runs on the main thread.
        return createListIfApplicable(handler, information)
                .doOnSuccess(ListCreatedConsumer(information))
                .flatMap(AddItemWithDetailsMapper(handler, information))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(AddItemFailureConsumer(information))
                .onErrorReturnItem(Optional.empty())
    }

    private fun parseAddItemInformation(
        handler: BringAddItemFromDeeplinkHandler,
        deeplinkUri: Uri
    ): BringAddItemFromDeeplinkHandler.BringAddItemInformation? {
        val path = deeplinkUri.path
        return when {
            // The details form is tried first. A missing data parameter, data that decodes to
            // null, JSON that parses to null, or any thrown error all give null.
            path != null && BringAddItemFromDeeplinkHandler.PURCHASE_DETAILS_DEEPLINK_PATH_REGEX.matches(path) -> {
                // the item details are passed as url safe base64 encoded json in the "data" parameter
                val data = deeplinkUri.getQueryParameter("data") ?: return null
                try {
                    val json = data.decodeFromUrlSafeBase64()
                    val parameters = if (json != null) handler.moshi.adapter(BringAddItemFromDeeplinkHandler.BringAddItemParameters::class.java).fromJson(json) else null
                    if (parameters != null) {
                        BringAddItemFromDeeplinkHandler.cleanParsedAddItemParameters(parameters, deeplinkUri)
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    Timber.e(e, "failed to parse add item parameters")
                    null
                }
            }
            // The other two path forms share one parser and differ only in the regex passed in.
            path != null && BringAddItemFromDeeplinkHandler.PURCHASE_DEEPLINK_PATH_REGEX.matches(path) ->
                parseAddItemInformationFromPath(BringAddItemFromDeeplinkHandler.PURCHASE_DEEPLINK_PATH_REGEX, deeplinkUri)
            path != null && BringAddItemFromDeeplinkHandler.PURCHASE_FROM_BELBELIO_DEEPLINK_PATH_REGEX.matches(path) ->
                parseAddItemInformationFromPath(BringAddItemFromDeeplinkHandler.PURCHASE_FROM_BELBELIO_DEEPLINK_PATH_REGEX, deeplinkUri)
            else -> null
        }
    }

    private fun parseAddItemInformationFromPath(
        regex: Regex,
        deeplinkUri: Uri
    ): BringAddItemFromDeeplinkHandler.BringAddItemInformation? {
        // A null path is matched as an empty string. Without a full match the result is null;
        // otherwise the second capture group and three query values, each null when absent, fill
        // the information.
        val result = regex.matchEntire(deeplinkUri.path ?: "") ?: return null
        return BringAddItemFromDeeplinkHandler.BringAddItemInformation(
                deeplinkUri,
                result.groupValues[2],
                deeplinkUri.getQueryParameter("bring_source"),
                deeplinkUri.getQueryParameter("utm_medium"),
                deeplinkUri.getQueryParameter("bring_campaign")
        )
    }

    private fun createListIfApplicable(
        handler: BringAddItemFromDeeplinkHandler,
        information: BringAddItemFromDeeplinkHandler.BringAddItemInformation
    ): Single<Boolean> {
        val listName = information.listName
        val listsManager = handler.listsManager
        // Anonymous users never get a list created or switched, so the result is false.
        return if (handler.localUserStore.myselfIsAnonymous()) {
            Single.just(false)
        } else if (listName.isNotNullOrBlank()) {
            // Names are compared ignoring case, so a link naming "home" finds a list called
            // "Home". The first match in store order wins.
            val list = listsManager.localListStore.allUserLists.firstOrNull { it.listName.equals(listName, ignoreCase = true) }
            // A missing list is created with the home theme key only when the link asks for it. An
            // existing list is switched to and synced. Every other case emits false.
            if (list == null && information.createListIfNotExists) {
                listsManager.createListForExistingUser(listName, handler.themeManager.bringThemeProvider.home.key)
                        .map { true }
            } else if (list != null) {
                handler.listSwitcher.switchToListAndSync(list.listUuid)
                        .doOnSuccess(ListExistsConsumer(listName))
                        .map { true }
            } else {
                Single.just(false)
            }
        } else {
            Single.just(false)
        }
    }
}

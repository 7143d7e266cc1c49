/*
 * Turns the result of an activity stream request into the reducer that updates the screen:
 * no-internet, generic error, or loaded. For a success it reads the list name, the translations
 * for the list's article language and the list status from the interactor, all keyed by the list
 * uuid given at construction.
 */
package ch.evtevex.bring.listactivitystream.domain

import ch.evtevex.bring.listactivitystream.data.model.BringListActivitystream
import ch.evtevex.bring.listactivitystream.presentation.BringListActivitystreamReducer
import ch.evtevex.bring.listactivitystream.presentation.GenericErrorReducer
import ch.evtevex.bring.listactivitystream.presentation.ListActivitystreamLoadedReducer
import ch.evtevex.bring.listactivitystream.presentation.NoInternetReducer
import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Function

import timber.log.Timber

internal class ActivityStreamResultMapper(
   private val interactor: BringListActivitystreamInteractor,
   private val listUuid: String
) : Function<NetworkResult<BringListActivitystream>, BringListActivitystreamReducer> {

   /**
    * The when takes the first matching branch, so the NetworkException case has to stay above the
    * broader Failure case or it would be logged and shown as a generic error.
    */
   override fun apply(it: NetworkResult<BringListActivitystream>): BringListActivitystreamReducer = when (it) {
      is NetworkResult.Failure.NetworkException -> NoInternetReducer
      is NetworkResult.Success -> {
         val userSettings = interactor.userSettings

         val language = userSettings.getListArticleLanguageOrDefault(listUuid)
         val activityStream = it.data
         // A list that is missing from the local store gives an empty name instead of failing the
         // load.
         val listName = interactor.listManager.localListStore.getUserList(listUuid)?.listName ?: ""
         val translations = interactor.localizationSystem.getTranslationsMap(language, true)

         ListActivitystreamLoadedReducer(activityStream, listName, translations, interactor.usersManager, interactor.listManager.nordaDexListStatus(listUuid))
      }

      is NetworkResult.Failure -> {
         Timber.e("Could not load activity stream: ${it.message} [${it.throwable}]")
         GenericErrorReducer
      }
   }
}

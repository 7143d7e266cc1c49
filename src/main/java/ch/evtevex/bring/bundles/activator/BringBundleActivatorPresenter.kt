/*
 * Drives the bundle activator screen. Bundle ids from the view are loaded by the interactor, and
 * each result becomes a BundleLoadedReducer that replaces the view state. Click events go to the
 * interactor only for side effects.
 */
package ch.evtevex.bring.bundles.activator

import ch.evtevex.bring.utils.fromNullableMapOrDefault
import ch.evtevex.bring.utils.toLocale
import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BringBundleActivatorPresenter @Inject constructor(
    private val interactor: BringBundleActivatorInteractor,
    crashReporting: BringCrashReporting
) : BringMviBasePresenter<BringBundleActivatorView, BringBundleActivatorViewState, BringMviReducer<BringBundleActivatorViewState>>(crashReporting, false, false) {
    /**
     * The screen starts in the loading state until the first bundle load emits.
     */
    override val initialValue: BringBundleActivatorViewState
        get() = BringBundleActivatorViewState(isLoading = true)

    override fun buildIntents(): List<Observable<BringMviReducer<BringBundleActivatorViewState>>> {
        // Texts are shown in the article language of the current list: the bundle's name as the
        // screen title, its title as the headline.
        val loadBundleIntent = interactor.loadBundle(intent { it.loadBundle })
            .map<BringMviReducer<BringBundleActivatorViewState>> { content ->
                val listLocale = interactor.bringLocalUserSettingsStore.bringUserSettings.currentListArticleLanguage
                // The list language is read on each emission, so a later load picks up a changed
                // setting.
                val locale = listLocale.toLocale()
                // A null items list gives a state with no cells rather than failing.
                BundleLoadedReducer(
                    fromNullableMapOrDefault(content.name, locale),
                    fromNullableMapOrDefault(content.title, locale),
                    fromNullableMapOrDefault(content.description, locale),
                    content.imageUrl,
                    listLocale,
                    content.getItems().orEmpty()
                )
            }
        return listOf(loadBundleIntent)
    }

    /**
     * Click events produce no reducer, so they never change the view state.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        val trackingEventIntent = interactor.handleClickEvent(intent { it.clickEvent })
        return listOf(trackingEventIntent)
    }
}

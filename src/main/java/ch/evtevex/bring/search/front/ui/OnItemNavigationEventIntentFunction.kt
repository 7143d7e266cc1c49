/*
 * Handles navigation events from item search. Predictions opens an internal suggestions deep link
 * through the navigator's fragment, and DetailsEvent opens item details with an ad flag. Every
 * call returns a label naming the event type.
 */
package ch.evtevex.bring.search.front.ui

import android.content.Intent
import android.net.Uri

import io.reactivex.rxjava3.functions.Function

@JvmInline
value class OnItemNavigationEventIntentFunction(
    private val interactor: BringItemSearchInteractor,
) : Function<SearchItemNavigationEvent, String> {

    override fun apply(event: SearchItemNavigationEvent): String {
        when (event) {
            is SearchItemNavigationEvent.Predictions -> {
                // If get() yields null, no activity is started, yet apply still returns its label.
                val fragment = interactor.navigator.fragment.get()
                fragment?.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "bring://deeplink.nordadex.com/internal/view/suggestions",
                        ),
                    ),
                )
            }

            is SearchItemNavigationEvent.DetailsEvent -> {
                BringSearchNavigator.navigateToItemDetail(
                    event.bringItem,
                    interactor.sponsoredProductManager.isAd(event.bringItem.itemId),
                )
            }
        }
        // Example: a Predictions event returns "NavigationEventPredictions".
        return "NavigationEvent${event::class.java.simpleName}"
    }
}

package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxbinding4.view.ViewClickObservable
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap

/**
 * View contract for the brochure gallery: user actions are exposed as streams, and rendered state
 * arrives as BringBrochureGalleryViewState.
 */
interface BringBrochureGalleryView : BringMviView<BringBrochureGalleryViewState> {

	val loadBrochureIntent: PublishRelay<*>

	/** Fired when a page becomes the current page. */
	val pageViewedIntent: PublishRelay<*>

	val pageFinishedIntent: PublishRelay<*>
	/**
	 * Favourite and share are mapped observables, not relays, so they emit only from their
	 * upstream source and cannot be pushed into directly.
	 */
	val favouriteClickedIntent: ObservableMap<*, *>
	val shareClickedIntent: ObservableMap<*, *>
	val openProductDetailIntent: PublishRelay<*>

	/** Fired when the user taps the banner clickout action. */
	val clickoutIntent: PublishRelay<*>

	/** Fired when the user adds an item to the list. */
	val addToListIntent: PublishRelay<*>

	/** Fired when the user dismisses the banner. */
	val dismissBannerIntent: PublishRelay<*>

	/** Fired when the user toggles the hotspot display mode. */
	val toggleDisplayModeIntent: ViewClickObservable

	/** Fired when the user toggles tracking for the brochure. */
	val toggleTrackingIntent: PublishRelay<*>
}

package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.android.common.offer.BrochureDiscount
import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.bringoffers.ui.viewer.add2list.AddToListEvent
import ch.evtevex.common.offers.ui.events.OffersEvent
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

/**
 * View contract for the brochure gallery: user actions are exposed as streams, and rendered state
 * arrives as BringBrochureGalleryViewState.
 */
interface BringBrochureGalleryView : BringMviView<BringBrochureGalleryViewState> {

	fun getLoadBrochureIntent(): PublishRelay<BrochureGalleryParameters>

	/** Fired when a page becomes the current page. */
	fun getPageViewedIntent(): PublishRelay<BrochurePageEvent>

	fun getPageFinishedIntent(): PublishRelay<BrochurePageEvent>

	/**
	 * Favourite and share are mapped from view clicks, not relays, so they emit only from their
	 * upstream source and cannot be pushed into directly.
	 */
	fun getFavouriteClickedIntent(): Observable<OffersEvent.BrochureFavourite>
	fun getShareClickedIntent(): Observable<BrochurePosition>
	fun getOpenProductDetailIntent(): PublishRelay<BrochureDiscount>

	/** Fired when the user taps the banner clickout action. */
	fun getClickoutIntent(): PublishRelay<BrochurePageEvent>

	/** Fired when the user adds an item to the list. */
	fun getAddToListIntent(): PublishRelay<AddToListEvent>

	/** Fired when the user dismisses the banner. */
	fun getDismissBannerIntent(): PublishRelay<Unit>

	/** Fired when the user toggles the hotspot display mode. */
	fun getToggleDisplayModeIntent(): Observable<Unit>

	/** Fired when the user toggles tracking for the brochure. */
	fun getToggleTrackingIntent(): PublishRelay<ToggleTrackingEvent>
}

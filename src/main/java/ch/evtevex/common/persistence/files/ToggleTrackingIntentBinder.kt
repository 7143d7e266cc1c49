/*
 * Exposes a brochure gallery view's toggle-tracking intents as an untyped stream for an MVI
 * presenter, and maps any throwable to an empty Optional.
 */
package ch.evtevex.common.persistence.files

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BringBrochureGalleryView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class ToggleTrackingIntentBinder : MviPresenter.ViewIntentBinder<BringMviView<*>, Any>, Function<Throwable, Optional<Any>> {

	@Suppress("UNCHECKED_CAST")
	override fun bind(view: BringMviView<*>): Observable<Any> {
		// Unchecked cast: any view that is not a BringBrochureGalleryView throws
		// ClassCastException.
		return (view as BringBrochureGalleryView).getToggleTrackingIntent() as Observable<Any>
	}

	override fun apply(throwable: Throwable): Optional<Any> {
		return Optional.empty()
	}
}

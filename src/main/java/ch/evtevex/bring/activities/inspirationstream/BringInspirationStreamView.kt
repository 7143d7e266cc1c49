/*
 * Declares the inspiration stream screen's inputs as RxJava Observables, one stream per user or
 * lifecycle event, while BringMvpView ties the view to BringInspirationStreamViewState as its
 * state type.
 */
package ch.evtevex.bring.activities.inspirationstream

import ch.evtevex.bring.activities.templates.BringTemplateViewModel
import ch.evtevex.bring.base.activities.base.BringMvpView

import io.reactivex.Observable

interface BringInspirationStreamView : BringMvpView<BringInspirationStreamViewState> {

	fun filterSelection(): Observable<InspirationStreamFilterViewModel>

	/**
	 * The element type is nullable, so a load event is typed to carry deeplink data or none.
	 */
	fun onLoadInspirationStream(): Observable<BringInspirationStreamFragment.InspirationStreamDeeplinkData?>

	fun onOpenTemplate(): Observable<BringTemplateViewModel>

	fun onOpenTemplateLinkOutUrl(): Observable<BringTemplateViewModel>

	fun onPostImpression(): Observable<BringInspirationPostViewModel>

	fun onTemplateImpression(): Observable<BringTemplateViewModel>

	fun onSaveTemplateClicked(): Observable<BringTemplateViewModel>

	fun onEditTemplateClicked(): Observable<BringTemplateViewModel>

	fun onShareTemplate(): Observable<BringTemplateViewModel>

	fun onRemoveTemplate(): Observable<BringTemplateViewModel>

	fun onCreateNewTemplateClicked(): Observable<Boolean>


	/**
	 * Video playback events arrive on their own stream, separate from the post action streams
	 * below.
	 */
	fun videoEvents(): Observable<InspirationStreamVideoEvent>

	/**
	 * The primary, secondary and dismiss streams each carry the post view model they act on.
	 */
	fun postPrimaryAction(): Observable<BringInspirationPostViewModel>

	fun postSecondaryAction(): Observable<BringInspirationPostViewModel>

	fun postDismiss(): Observable<BringInspirationPostViewModel>
}

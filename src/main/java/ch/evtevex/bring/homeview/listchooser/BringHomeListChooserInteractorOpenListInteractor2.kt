package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.android.common.offer.BrochureDiscount
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BringBrochureGalleryInteractor
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BringBrochureGalleryInteractorGetLinkedItemState1
import ch.evtevex.bring.listthemes.common.BringListTheme
import ch.evtevex.bring.share.invitations.ui.BringShareListInteractorRefreshScreen1

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import java.util.Optional

// classId 0 creates a list from an activator theme, any other value loads the linked item state of a brochure discount
class BringHomeListChooserInteractorOpenListInteractor2(
	val classId: Int,
	val target: Any,
) : Function<Any, Any> {
	/**
	 * Both branches return a Single typed as Any, so callers must cast.
	 */
	override fun apply(value: Any): Any {
		return when (classId) {
			0 -> {
				val listTheme = value as BringListTheme
				val interactor = target as BringHomeListChooserInteractor
				// Anonymous users get no new list and an empty Optional is emitted instead.
				if (!interactor.usersManager.localUserStore.myselfIsAnonymous()) {
					// A null placeholder name is passed as an empty string.
					interactor.listsManager.createListForExistingUser(listTheme.placeholderName.orEmpty(), listTheme.key)
						.map(BringHomeListChooserInteractorOpenListInteractor21)
				} else Single.just(Optional.empty<String>())
			}
			else -> {
				val discount = value as BrochureDiscount
				val interactor = target as BringBrochureGalleryInteractor
				val discountUuid = discount.discountUuid
				// Takes the list content snapshot, derives the discount's linked item state, then
				// refreshes with the discount on success.
				interactor.listContentManager.getListContentSnapshotAsync()
					.map(BringBrochureGalleryInteractorGetLinkedItemState1(interactor, discountUuid))
					.doOnSuccess(BringShareListInteractorRefreshScreen1(discount))
			}
		}
	}
}

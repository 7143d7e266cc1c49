/*
 * For a non-anonymous user, creates a list with the theme's key, named after its placeholder name
 * or empty when that is null, and wraps the new uuid in an Optional. Anonymous users get an empty
 * Optional and no list is created, so downstream has no uuid to share.
 */
package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.listthemes.common.BringListTheme

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import java.util.Optional

/**
 * Creates a list from a tapped activator theme and emits its uuid.
 */
class BringHomeListChooserInteractorOpenListInteractorListCreator(
	val interactor: BringHomeListChooserInteractor,
) : Function<BringListTheme, Single<Optional<String>>> {
	override fun apply(listTheme: BringListTheme): Single<Optional<String>> {
		return if (!interactor.usersManager.localUserStore.myselfIsAnonymous()) {
			interactor.listsManager.createListForExistingUser(listTheme.placeholderName.orEmpty(), listTheme.key)
				.map(BringHomeListChooserInteractorOpenListInteractorUuidWrapper)
		} else Single.just(Optional.empty<String>())
	}
}

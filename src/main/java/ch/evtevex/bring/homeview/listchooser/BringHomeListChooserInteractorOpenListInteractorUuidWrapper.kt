/*
 * Wraps a newly created list uuid in a present Optional, the counterpart of the empty Optional
 * emitted for anonymous users.
 */
package ch.evtevex.bring.homeview.listchooser

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

	object BringHomeListChooserInteractorOpenListInteractorUuidWrapper : Function<String, Optional<String>> {
		override fun apply(listUuid: String): Optional<String> {
			return Optional.of(listUuid)
		}
	}

/*
 * Builds the navigation action that sends the inspiration stream fragment to itself, packing the
 * optional deeplinkData into the arguments bundle.
 */
package ch.evtevex.bring.inspirations.ui.stream

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import ch.evtevex.bring.R

import java.io.Serializable

class BringInspirationStreamFragmentDirections private constructor() {
	data class ActionBringInspirationsFragmentSelf(
		val deeplinkData: InspirationStreamDeeplinkData?
	) : NavDirections {
		override val actionId: Int = R.id.action_bringInspirationsFragment_self

		override val arguments: Bundle
			get() {
				val result = Bundle()
				// Parcelable is tried before Serializable. If the type implements neither, the
				// bundle comes back empty and deeplinkData is dropped. A null deeplinkData is
				// still written under its key.
				if (Parcelable::class.java.isAssignableFrom(InspirationStreamDeeplinkData::class.java)) {
					result.putParcelable("deeplinkData", this.deeplinkData as Parcelable?)
				}
				else if (Serializable::class.java.isAssignableFrom(InspirationStreamDeeplinkData::class.java)) {
					result.putSerializable("deeplinkData", this.deeplinkData as Serializable?)
				}
				return result
			}
	}

}

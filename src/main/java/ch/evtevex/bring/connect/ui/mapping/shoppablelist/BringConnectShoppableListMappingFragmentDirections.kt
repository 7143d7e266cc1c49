/*
 * Describes the navigation from the shoppable-list mapping screen to the add-product screen. The
 * companion factory wraps a mode and an optional item-product mapping in a private NavDirections.
 * Its actionId selects the destination, and its arguments getter packs both values into a new
 * Bundle on each read, under the keys "mode" and "itemProductMapping". The private constructor
 * leaves the factory as the only entry point.
 */
package ch.evtevex.bring.connect.ui.mapping.shoppablelist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import java.io.Serializable

class BringConnectShoppableListMappingFragmentDirections private constructor() {
    private data class ActionBringConnectShoppableListMappingFragmentToBringConnectAddProductFragment(
            val mode: AddRemoveProductMode,
            val itemProductMapping: ItemProductMapping?) : NavDirections {

        override val actionId: Int get() = R.id.action_bringConnectShoppableListMappingFragment_to_bringConnectAddProductFragment

        /**
         * The casts below are reached only after an isAssignableFrom check on the same type, so
         * the cast warning is silenced.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is tried first, so a type implementing both interfaces is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(AddRemoveProductMode::class.java)) {
                result.putParcelable("mode", this.mode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AddRemoveProductMode::class.java)) {
                result.putSerializable("mode", this.mode as Serializable)
            } else {
                // Thrown when arguments is read during navigation, not when the action is created
                // by the factory.
                throw UnsupportedOperationException(AddRemoveProductMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(ItemProductMapping::class.java)) {
                // The cast is nullable, so a null mapping is still written, leaving the key
                // present with a null value.
                result.putParcelable("itemProductMapping", this.itemProductMapping as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ItemProductMapping::class.java)) {
                result.putSerializable("itemProductMapping", this.itemProductMapping as Serializable?)
            } else {
                throw UnsupportedOperationException(ItemProductMapping::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionBringConnectShoppableListMappingFragmentToBringConnectAddProductFragment(mode: AddRemoveProductMode, itemProductMapping: ItemProductMapping?): NavDirections =
                ActionBringConnectShoppableListMappingFragmentToBringConnectAddProductFragment(mode, itemProductMapping)
    }
}

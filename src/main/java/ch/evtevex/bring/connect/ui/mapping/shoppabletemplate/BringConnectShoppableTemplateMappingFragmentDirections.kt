/*
 * Builds the navigation action from the shoppable template mapping screen to the add-product
 * screen. Callers go only through the companion factory. It wraps the mode and the optional
 * mapping in a private NavDirections, whose arguments getter builds a new Bundle on every read,
 * under the keys "mode" and "itemProductMapping".
 */
package ch.evtevex.bring.connect.ui.mapping.shoppabletemplate

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import java.io.Serializable

/**
 * The private constructor blocks instances, so the companion factory is the only way in.
 */
class BringConnectShoppableTemplateMappingFragmentDirections private constructor() {

	private data class ActionBringConnectShoppableTemplateMappingFragmentToBringConnectAddProductFragment(
	    val mode: AddRemoveProductMode,
	    val itemProductMapping: ItemProductMapping?
	) : NavDirections {

		override val actionId: Int = R.id.action_bringConnectShoppableTemplateMappingFragment_to_bringConnectAddProductFragment

		override val arguments: Bundle
	        @SuppressLint("SyntheticAccessor")
	        get() {

	            val result = Bundle()
	            // Each argument's declared class is checked at runtime, and Parcelable is tried
	            // before Serializable, so a type that implements both is stored as Parcelable. A
	            // type that implements neither throws when arguments is read, not when the action
	            // is built.
	            if (Parcelable::class.java.isAssignableFrom(AddRemoveProductMode::class.java)) {
	                result.putParcelable("mode", this.mode as Parcelable)
	            } else if (Serializable::class.java.isAssignableFrom(AddRemoveProductMode::class.java)) {
	                result.putSerializable("mode", this.mode as Serializable)
	            } else {
	                throw UnsupportedOperationException("${AddRemoveProductMode::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
	            }
	            if (Parcelable::class.java.isAssignableFrom(ItemProductMapping::class.java)) {
	                // The nullable cast lets a null mapping be stored under its key instead of
	                // failing the cast.
	                result.putParcelable("itemProductMapping", this.itemProductMapping as Parcelable?)
	            } else if (Serializable::class.java.isAssignableFrom(ItemProductMapping::class.java)) {
	                result.putSerializable("itemProductMapping", this.itemProductMapping as Serializable?)
	            } else {
	                throw UnsupportedOperationException("${ItemProductMapping::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
	            }
	            return result
	        }

	}

	companion object {

		fun actionBringConnectShoppableTemplateMappingFragmentToBringConnectAddProductFragment(mode: AddRemoveProductMode, itemProductMapping: ItemProductMapping?): NavDirections {
			return ActionBringConnectShoppableTemplateMappingFragmentToBringConnectAddProductFragment(mode, itemProductMapping)
		}
	}
}

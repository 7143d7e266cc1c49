/*
 * Defines the navigation actions the mapping fragment can take, each as a NavDirections that pairs
 * a destination action id with its argument Bundle. Callers use only the companion factory
 * functions, while the action classes stay private. Two actions pack arguments, and the login
 * action carries none.
 */
package ch.evtevex.bring.connect.ui.mapping

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.AddRemoveProductMode

import java.io.Serializable

class BringConnectMappingFragmentDirections {
    private data class ActionBringConnectMappingFragmentToBringConnectAddProductFragment(
            val mode: AddRemoveProductMode, val itemProductMapping: ItemProductMapping?
    ) : NavDirections {
        /**
         * The Bundle is rebuilt on every read. Each value is stored as Parcelable if its class
         * implements Parcelable, otherwise as Serializable, with Parcelable checked first. A class
         * implementing neither throws UnsupportedOperationException when arguments are read, not
         * when the action is built.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(AddRemoveProductMode::class.java)) {
                result.putParcelable("mode", this.mode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AddRemoveProductMode::class.java)) {
                result.putSerializable("mode", this.mode as Serializable)
            } else {
                throw UnsupportedOperationException(AddRemoveProductMode::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null itemProductMapping is still stored under its key, as a null value.
            if (Parcelable::class.java.isAssignableFrom(ItemProductMapping::class.java)) {
                result.putParcelable("itemProductMapping", this.itemProductMapping as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ItemProductMapping::class.java)) {
                result.putSerializable("itemProductMapping", this.itemProductMapping as Serializable?)
            } else {
                throw UnsupportedOperationException(ItemProductMapping::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override val actionId: Int get() {
            return R.id.action_bringConnectMappingFragment_to_bringConnectAddProductFragment
        }
    }

    /**
     * bringCampaign defaults to mapping; an explicit null is put into the Bundle as a null string
     * rather than left out.
     */
    private data class ActionContinueFromMappingToBasket(val bringCampaign: String? = "mapping") : NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("bring_campaign", this.bringCampaign)
            return result
        }

        override val actionId: Int get() {
            return R.id.action_continueFromMappingToBasket
        }
    }

    companion object {
        /**
         * Returns the private action typed as NavDirections, so callers see only the interface.
         */
        fun actionBringConnectMappingFragmentToBringConnectAddProductFragment(
                mode: AddRemoveProductMode, itemProductMapping: ItemProductMapping?
        ): NavDirections {
            return ActionBringConnectMappingFragmentToBringConnectAddProductFragment(
                    mode, itemProductMapping)
        }

        fun actionContinueFromMappingToBasket(bringCampaign: String? = "mapping"): NavDirections {
            return ActionContinueFromMappingToBasket(bringCampaign)
        }

        /**
         * ActionOnlyNavDirections carries just the action id with an empty argument Bundle.
         */
        fun actionContinueFromMappingToBrackLogin(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_continueFromMappingToBrackLogin)
        }
    }
}

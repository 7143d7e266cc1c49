/*
 * Builds the navigation actions that lead away from the storefront screen. Each action is a
 * NavDirections that pairs a destination action id with a Bundle of arguments. The companion's
 * factory functions are the only way to create them. Actions that take values wrap them in private
 * data classes whose arguments getter packs them under fixed keys each time it is read. The
 * category overview action uses ActionOnlyNavDirections, and the settings action is taken from
 * NavConnectSupermarketDirections.
 */
package ch.evtevex.bring.connect.ui.storefront

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.evtevex.bring.connect.NavConnectSupermarketDirections
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ConnectNavigationOrigin
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import ch.evtevex.bring.core.model.BringThemedUserList
import java.io.Serializable

class BringConnectStorefrontFragmentDirections {
    /**
     * Stores path under "path" and toolbarTitle under "toolbarTitle"; a null title is still
     * written, as a null value under its key. As a data class, two instances with the same path
     * and title compare equal.
     */
    private data class ActionBringConnectStorefrontFragmentToBringConnectBrowseFragment(
        val path: String,
        val toolbarTitle: String?
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_bringConnectStorefrontFragment_to_bringConnectBrowseFragment

        /**
         * A new Bundle is built on every read, so changing a returned Bundle has no effect on
         * later reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("path", this.path)
            result.putString("toolbarTitle", this.toolbarTitle)
            return result
        }
    }

    private data class ActionBringConnectStorefrontFragmentToBringConnectAddProductFragment(
        val mode: AddRemoveProductMode,
        val itemProductMapping: ItemProductMapping?
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_bringConnectStorefrontFragment_to_bringConnectAddProductFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // The check tests the declared class AddRemoveProductMode, not the runtime value, so
            // the same branch is taken on every call. Parcelable is tried first if the class
            // implements both interfaces. If it implements neither, reading arguments throws
            // UnsupportedOperationException instead of leaving the key out.
            if (Parcelable::class.java.isAssignableFrom(AddRemoveProductMode::class.java)) {
                result.putParcelable("mode", this.mode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AddRemoveProductMode::class.java)) {
                result.putSerializable("mode", this.mode as Serializable)
            } else {
                throw UnsupportedOperationException(
                        AddRemoveProductMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (Parcelable::class.java.isAssignableFrom(ItemProductMapping::class.java)) {
                // The nullable cast lets a null mapping through, so "itemProductMapping" is always
                // present and holds null when there is no mapping.
                result.putParcelable("itemProductMapping", this.itemProductMapping as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ItemProductMapping::class.java)) {
                result.putSerializable("itemProductMapping", this.itemProductMapping as Serializable?)
            } else {
                throw UnsupportedOperationException(
                        ItemProductMapping::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
    }

    /**
     * userList is packed by the same Parcelable-then-Serializable check as above, and
     * bringCampaign is stored as a plain string.
     */
    private data class ActionBringConnectStorefrontFragmentToBringConnectShoppableListMappingFragment(
        val userList: BringThemedUserList,
        val bringCampaign: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_bringConnectStorefrontFragment_to_bringConnectShoppableListMappingFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(BringThemedUserList::class.java)) {
                result.putParcelable("userList", this.userList as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BringThemedUserList::class.java)) {
                result.putSerializable("userList", this.userList as Serializable)
            } else {
                throw UnsupportedOperationException(
                        BringThemedUserList::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The key is "bring_campaign", not the property name, so the receiving screen must
            // read it under that spelling.
            result.putString("bring_campaign", this.bringCampaign)
            return result
        }
    }

    /**
     * The default of false only applies when this class is built directly; the factory below
     * always passes the caller's flag.
     */
    private data class ActionBringConnectStorefrontFragmentToBringConnectDeliverySlotFragment(
        val navigateBackInsteadToPaymentOptions: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_bringConnectStorefrontFragment_to_bringConnectDeliverySlotFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean(
                    "navigateBackInsteadToPaymentOptions",
                    this.navigateBackInsteadToPaymentOptions
            )
            return result
        }
    }

    /**
     * The DEFAULT origin only applies when the class is built directly; the factory always
     * supplies a value.
     */
    private data class ActionBringConnectStorefrontFragmentToBringConnectDeliveryAddressFragment(
        val navigationOrigin: ConnectNavigationOrigin =
                ConnectNavigationOrigin.DEFAULT
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_bringConnectStorefrontFragment_to_bringConnectDeliveryAddressFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // This check has only two branches, with no throwing branch as in the classes above.
            // If ConnectNavigationOrigin is neither Parcelable nor Serializable, the Bundle is
            // returned without a "navigationOrigin" entry.
            if (Parcelable::class.java.isAssignableFrom(
                            ConnectNavigationOrigin::class
                                    .java
                    )
            ) {
                result.putParcelable(
                        "navigationOrigin",
                        this.navigationOrigin as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(
                            ConnectNavigationOrigin::class
                                    .java
                    )
            ) {
                result.putSerializable(
                        "navigationOrigin",
                        this.navigationOrigin as Serializable
                )
            }
            return result
        }
    }

    companion object {
        /**
         * Each factory returns the NavDirections interface, so callers depend only on actionId and
         * arguments and never on the private classes.
         */
        fun actionBringConnectStorefrontFragmentToBringConnectBrowseFragment(
            path: String,
            toolbarTitle: String?
        ): NavDirections = ActionBringConnectStorefrontFragmentToBringConnectBrowseFragment(
                path,toolbarTitle)

        fun actionBringConnectStorefrontFragmentToBringConnectAddProductFragment(
            mode: AddRemoveProductMode,
            itemProductMapping: ItemProductMapping?
        ): NavDirections = ActionBringConnectStorefrontFragmentToBringConnectAddProductFragment(
                mode,itemProductMapping)

        /**
         * This destination takes no arguments, so ActionOnlyNavDirections supplies the action id
         * with an empty argument Bundle.
         */
        fun actionBringConnectStorefrontFragmentToBringConnectCategoryOverviewFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_bringConnectStorefrontFragment_to_bringConnectCategoryOverviewFragment)

        fun actionBringConnectStorefrontFragmentToBringConnectShoppableListMappingFragment(
            userList: BringThemedUserList,
            bringCampaign: String
        ): NavDirections =
                ActionBringConnectStorefrontFragmentToBringConnectShoppableListMappingFragment(
                        userList,bringCampaign)

        /**
         * Unlike the class's constructor, this factory has no default, so every caller must decide
         * the flag explicitly.
         */
        fun actionBringConnectStorefrontFragmentToBringConnectDeliverySlotFragment(
                navigateBackInsteadToPaymentOptions: Boolean
        ): NavDirections =
                ActionBringConnectStorefrontFragmentToBringConnectDeliverySlotFragment(
                        navigateBackInsteadToPaymentOptions
                )

        fun actionBringConnectStorefrontFragmentToBringConnectDeliveryAddressFragment(
            navigationOrigin: ConnectNavigationOrigin
        ): NavDirections =
                ActionBringConnectStorefrontFragmentToBringConnectDeliveryAddressFragment(navigationOrigin)

        /**
         * Delegates to NavConnectSupermarketDirections, so this action's id and arguments are
         * defined there, not in this class.
         */
        fun actionGlobalBringConnectSettingsActivity():NavDirections =
                NavConnectSupermarketDirections.actionGlobalBringConnectSettingsActivity()
    }
}

/*
 * Wraps each navigation action that leaves the checkout screen in a NavDirections object that
 * pairs the action's resource id with a Bundle of its arguments. Callers can only reach these
 * objects through the companion factory functions, because every action class is private. Each
 * factory returns the plain NavDirections interface. The navigation controller reads actionId and
 * arguments off the returned object, so the Bundle keys written here are the names the target
 * destinations must read. No state is shared between actions. Value equality lets two directions
 * with the same arguments compare equal.
 */
package ch.evtevex.bring.connect.ui.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.CheckoutInfoConfig
import ch.evtevex.bring.connect.model.ConnectNavigationOrigin
import java.io.Serializable

/**
 * Holds no instance state; it only groups the private action classes and the companion factories.
 */
class BringConnectCheckoutFragmentDirections {
    /**
     * Direction to the delivery-address destination, carrying where the user came from as the
     * navigationOrigin argument.
     */
    private class ActionBringConnectCheckoutFragmentToBringConnectDeliveryAddressFragment(
        private val navigationOrigin: ConnectNavigationOrigin = ConnectNavigationOrigin.DEFAULT
    ) : NavDirections {
        override val actionId: Int get() =
                R.id.action_bringConnectCheckoutFragment_to_bringConnectDeliveryAddressFragment

        /**
         * This is a getter, not a stored value: a new Bundle is built on each access, so changes
         * made to one returned Bundle never reach later reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // The test checks the declared class, not the runtime value, so the chosen branch is
            // fixed for the type. An enum that is not Parcelable passes the Serializable test. If
            // ConnectNavigationOrigin is neither Parcelable nor Serializable, no key is written
            // and an empty Bundle is returned without failing.
            if (Parcelable::class.java.isAssignableFrom(ConnectNavigationOrigin::class.java)) {
                result.putParcelable("navigationOrigin", navigationOrigin as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConnectNavigationOrigin::class.java)) {
                result.putSerializable("navigationOrigin", navigationOrigin as Serializable)
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Equality requires the exact same runtime class, so a subclass instance never equals
            // this one. After this check the cast below cannot fail and only the argument is
            // compared.
            if (other?.javaClass != javaClass) return false

            other as ActionBringConnectCheckoutFragmentToBringConnectDeliveryAddressFragment

            if (navigationOrigin != other.navigationOrigin) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash depends only on navigationOrigin, matching equals, so equal directions hash
            // alike.
            val result = navigationOrigin.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionBringConnectCheckoutFragmentToBringConnectDeliveryAddressFragment(navigationOrigin=$navigationOrigin)"
        }
    }

    /**
     * The config has no default value, so every caller must supply one.
     */
    private class ActionBringConnectCheckoutFragmentToBringConnectCheckoutInfoFragment(
        private val checkoutConfig: CheckoutInfoConfig
    ) : NavDirections {
        override val actionId: Int get() =
                R.id.action_bringConnectCheckoutFragment_to_bringConnectCheckoutInfoFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // This uses the same type test as the navigationOrigin actions, but here a type that
            // is neither Parcelable nor Serializable makes every read of arguments throw
            // UnsupportedOperationException instead of leaving the key out.
            if (Parcelable::class.java.isAssignableFrom(CheckoutInfoConfig::class.java)) {
                result.putParcelable("checkoutConfig", checkoutConfig as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CheckoutInfoConfig::class.java)) {
                result.putSerializable("checkoutConfig", checkoutConfig as Serializable)
            } else {
                throw UnsupportedOperationException(CheckoutInfoConfig::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionBringConnectCheckoutFragmentToBringConnectCheckoutInfoFragment

            if (checkoutConfig != other.checkoutConfig) return false

            return true
        }

        override fun hashCode(): Int {
            val result = checkoutConfig.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionBringConnectCheckoutFragmentToBringConnectCheckoutInfoFragment(checkoutConfig=$checkoutConfig)"
        }
    }

    private class ActionBringConnectCheckoutFragmentToBringConnectOrderSuccessfulFragment(
        private val orderResultType: String,
        private val transferUrl: String?
    ) : NavDirections {
        override val actionId: Int get() =
                R.id.action_bringConnectCheckoutFragment_to_bringConnectOrderSuccessfulFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("orderResultType", orderResultType)
            // transferUrl may be null. putString still writes the key with a null value, so the
            // key is present even when there is no URL.
            result.putString("transferUrl", transferUrl)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionBringConnectCheckoutFragmentToBringConnectOrderSuccessfulFragment

            if (orderResultType != other.orderResultType) return false
            if (transferUrl != other.transferUrl) return false

            return true
        }

        override fun hashCode(): Int {
            var result = orderResultType.hashCode()
            // This is the usual 31-multiplier combination, with a null URL counted as 0. For
            // example, if orderResultType hashes to 5 and transferUrl is null, the result is 31 *
            // 5 + 0 = 155.
            result = 31 * result + (transferUrl?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionBringConnectCheckoutFragmentToBringConnectOrderSuccessfulFragment(orderResultType=$orderResultType, transferUrl=$transferUrl)"
        }
    }

    private class ActionBringConnectCheckoutFragmentToBringConnectDeliveryOptionsFragment(
        private val navigateBackInsteadToPaymentOptions: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() =
                R.id.action_bringConnectCheckoutFragment_to_bringConnectDeliveryOptionsFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // The flag is always written, so the receiving side sees an explicit false rather than
            // a missing key.
            result.putBoolean("navigateBackInsteadToPaymentOptions", navigateBackInsteadToPaymentOptions)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionBringConnectCheckoutFragmentToBringConnectDeliveryOptionsFragment

            if (navigateBackInsteadToPaymentOptions != other.navigateBackInsteadToPaymentOptions) return false

            return true
        }

        override fun hashCode(): Int {
            // A Boolean hashes to 1 for true and 0 for false, which stays consistent with equals
            // comparing only this flag.
            val result = if (navigateBackInsteadToPaymentOptions) 1 else 0
            return result
        }

        override fun toString(): String {
            return "ActionBringConnectCheckoutFragmentToBringConnectDeliveryOptionsFragment(navigateBackInsteadToPaymentOptions=$navigateBackInsteadToPaymentOptions)"
        }
    }

    private class ActionBringConnectCheckoutFragmentToBringConnectPaymentOptionsFragment(
        private val isCheckoutChangeAction: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() =
                R.id.action_bringConnectCheckoutFragment_to_bringConnectPaymentOptionsFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // Written on every read whether true or false, under the key isCheckoutChangeAction.
            result.putBoolean("isCheckoutChangeAction", isCheckoutChangeAction)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionBringConnectCheckoutFragmentToBringConnectPaymentOptionsFragment

            if (isCheckoutChangeAction != other.isCheckoutChangeAction) return false

            return true
        }

        override fun hashCode(): Int {
            val result = if (isCheckoutChangeAction) 1 else 0
            return result
        }

        override fun toString(): String {
            return "ActionBringConnectCheckoutFragmentToBringConnectPaymentOptionsFragment(isCheckoutChangeAction=$isCheckoutChangeAction)"
        }
    }

    private class ActionCheckoutFragmentToVoucherFragment(
        private val voucher: String?
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_CheckoutFragment_to_VoucherFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // A null voucher is stored as a null string under the voucher key rather than being
            // left out.
            result.putString("voucher", voucher)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionCheckoutFragmentToVoucherFragment

            if (voucher != other.voucher) return false

            return true
        }

        override fun hashCode(): Int {
            // A null voucher hashes to 0, so two directions without a voucher are equal and hash
            // alike.
            val result = voucher?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "ActionCheckoutFragmentToVoucherFragment(voucher=$voucher)"
        }
    }

    /**
     * Targets a login flow rather than a single fragment. It passes navigationOrigin with the same
     * Parcelable/Serializable handling, including writing no key for an unsupported type.
     */
    private class ActionBringConnectCheckoutFragmentToBringmeisterLoginFlow(
        private val navigationOrigin: ConnectNavigationOrigin = ConnectNavigationOrigin.DEFAULT
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_bringConnectCheckoutFragment_to_bringmeister_login_flow

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ConnectNavigationOrigin::class.java)) {
                result.putParcelable("navigationOrigin", navigationOrigin as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConnectNavigationOrigin::class.java)) {
                result.putSerializable("navigationOrigin", navigationOrigin as Serializable)
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionBringConnectCheckoutFragmentToBringmeisterLoginFlow

            if (navigationOrigin != other.navigationOrigin) return false

            return true
        }

        override fun hashCode(): Int {
            val result = navigationOrigin.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionBringConnectCheckoutFragmentToBringmeisterLoginFlow(navigationOrigin=$navigationOrigin)"
        }
    }

    /**
     * These factories are the public entry points. Returning the NavDirections interface keeps
     * callers from depending on the private classes.
     */
    companion object {
        fun actionBringConnectCheckoutFragmentToBringConnectDeliveryAddressFragment(
            navigationOrigin: ConnectNavigationOrigin
        ): NavDirections =
                ActionBringConnectCheckoutFragmentToBringConnectDeliveryAddressFragment(navigationOrigin)

        fun actionBringConnectCheckoutFragmentToBringConnectCheckoutInfoFragment(checkoutConfig: CheckoutInfoConfig):
                NavDirections = ActionBringConnectCheckoutFragmentToBringConnectCheckoutInfoFragment(checkoutConfig)

        fun actionBringConnectCheckoutFragmentToBringConnectOrderSuccessfulFragment(
            orderResultType: String,
            transferUrl: String?
        ): NavDirections =
                ActionBringConnectCheckoutFragmentToBringConnectOrderSuccessfulFragment(orderResultType, transferUrl)

        /**
         * The transfer screen takes no arguments, so the library's ActionOnlyNavDirections is
         * used, and its arguments Bundle is empty.
         */
        fun actionBringConnectCheckoutFragmentToBringConnectTransferFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_bringConnectCheckoutFragment_to_bringConnectTransferFragment)

        fun actionBringConnectCheckoutFragmentToBringConnectDeliveryOptionsFragment(
            navigateBackInsteadToPaymentOptions: Boolean
        ): NavDirections =
                ActionBringConnectCheckoutFragmentToBringConnectDeliveryOptionsFragment(navigateBackInsteadToPaymentOptions)

        fun actionBringConnectCheckoutFragmentToBringConnectPaymentOptionsFragment(isCheckoutChangeAction: Boolean):
                NavDirections = ActionBringConnectCheckoutFragmentToBringConnectPaymentOptionsFragment(isCheckoutChangeAction)

        fun actionCheckoutFragmentToVoucherFragment(voucher: String?): NavDirections =
                ActionCheckoutFragmentToVoucherFragment(voucher)

        fun actionBringConnectCheckoutFragmentToBringmeisterLoginFlow(navigationOrigin: ConnectNavigationOrigin):
                NavDirections = ActionBringConnectCheckoutFragmentToBringmeisterLoginFlow(navigationOrigin)
    }
}

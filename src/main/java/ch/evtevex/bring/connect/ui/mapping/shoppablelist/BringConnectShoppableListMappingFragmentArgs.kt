/*
 * Reconstructs the shoppable-list mapping screen's arguments from a Bundle: a required themed user
 * list under "userList" and a required campaign string under "bring_campaign". fromBundle reads
 * each key in turn and throws IllegalArgumentException when a key is absent or holds null, so a
 * returned instance always has both values.
 */
package ch.evtevex.bring.connect.ui.mapping.shoppablelist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import ch.evtevex.bring.core.model.BringThemedUserList
import java.io.Serializable

data class BringConnectShoppableListMappingFragmentArgs(
        val userList: BringThemedUserList,
        private val bringCampaign: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BringConnectShoppableListMappingFragmentArgs {
            // Set before any read so that the Bundle can unparcel the custom user-list type with
            // this module's class loader; otherwise unmarshalling it may fail to find the class.
            bundle.classLoader = BringConnectShoppableListMappingFragmentArgs::class.java.classLoader
            val __userList : BringThemedUserList
            if (bundle.containsKey("userList")) {
                // The check is on the declared type, so it comes out the same on every call; a
                // type implementing neither interface makes even a present key throw.
                if (Parcelable::class.java.isAssignableFrom(BringThemedUserList::class.java) || Serializable::class.java.isAssignableFrom(BringThemedUserList::class.java)) {
                    __userList = bundle.get("userList") as BringThemedUserList?
                            ?: throw IllegalArgumentException("Argument \"userList\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(BringThemedUserList::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userList\" is missing and does not have an android:defaultValue")
            }
            val __bringCampaign : String
            if (bundle.containsKey("bring_campaign")) {
                // getString yields null for a stored null and also for a non-String value, so both
                // cases end in the "passed a null value" error.
                __bringCampaign = bundle.getString("bring_campaign")
                        ?: throw IllegalArgumentException("Argument \"bring_campaign\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"bring_campaign\" is missing and does not have an android:defaultValue")
            }
            return BringConnectShoppableListMappingFragmentArgs(__userList, __bringCampaign)
        }
    }
}

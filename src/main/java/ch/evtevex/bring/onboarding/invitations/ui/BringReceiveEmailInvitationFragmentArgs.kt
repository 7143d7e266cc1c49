/*
 * Holds the navigation arguments for the email-invitation screen and rebuilds them from a Bundle.
 * fromBundle reads each key only if it is present, falling back to the same defaults the
 * no-argument constructor uses, and passes the values to the primary constructor. toString lists
 * the fields in the same order as hashCode rather than constructor order.
 */
package ch.evtevex.bring.onboarding.invitations.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class BringReceiveEmailInvitationFragmentArgs(
    val listUuid: String,
    val invitationUuid: String?,
    val listName: String?,
    val fromEmail: String?,
    val toEmail: String?,
    val userPublicUuid: String?,
    val newUserCreated: Boolean,
    val userName: String?,
    val listTheme: String?) : NavArgs {

    /**
     * The defaults match what fromBundle yields for an empty bundle: an empty listUuid, null
     * strings and a false flag.
     */
    constructor() : this("", null, null, null, null, null, false, null, null)

    // newUserCreated comes last here, unlike in the constructor
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with 0 for a null string. For
        // the all-default instance every string step yields 0, because the empty string hashes to
        // 0, so the result is false.hashCode(), which is 1237 on the JVM.
        var result = listUuid.hashCode()
        result = result * 31 + (invitationUuid?.hashCode() ?: 0)
        result = result * 31 + (listName?.hashCode() ?: 0)
        result = result * 31 + (fromEmail?.hashCode() ?: 0)
        result = result * 31 + (toEmail?.hashCode() ?: 0)
        result = result * 31 + (userPublicUuid?.hashCode() ?: 0)
        result = result * 31 + (userName?.hashCode() ?: 0)
        result = result * 31 + (listTheme?.hashCode() ?: 0)
        return result * 31 + newUserCreated.hashCode()
    }

    override fun toString(): String {
        return "BringReceiveEmailInvitationFragmentArgs(listUuid=$listUuid, invitationUuid=$invitationUuid, listName=$listName, fromEmail=$fromEmail, toEmail=$toEmail, userPublicUuid=$userPublicUuid, userName=$userName, listTheme=$listTheme, newUserCreated=$newUserCreated)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BringReceiveEmailInvitationFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.classLoader = BringReceiveEmailInvitationFragmentArgs::class.java.classLoader

            var listUuid: String = ""

            // A missing listUuid key keeps the empty default, but a key that is present with a
            // null value throws IllegalArgumentException.
            if (bundle.containsKey("listUuid")) {
                listUuid = bundle.getString("listUuid") ?: throw IllegalArgumentException("Argument \"listUuid\" is marked as non-null but was passed a null value.")
            }

            val invitationUuid: String? = if (bundle.containsKey("invitationUuid")) bundle.getString("invitationUuid") else null
            val listName: String? = if (bundle.containsKey("listName")) bundle.getString("listName") else null
            val fromEmail: String? = if (bundle.containsKey("fromEmail")) bundle.getString("fromEmail") else null
            val toEmail: String? = if (bundle.containsKey("toEmail")) bundle.getString("toEmail") else null
            val userPublicUuid: String? = if (bundle.containsKey("userPublicUuid")) bundle.getString("userPublicUuid") else null
            val userName: String? = if (bundle.containsKey("userName")) bundle.getString("userName") else null
            val listTheme: String? = if (bundle.containsKey("listTheme")) bundle.getString("listTheme") else null
            // getBoolean is consulted only when the key exists; otherwise the flag is false.
            val newUserCreated: Boolean = if (bundle.containsKey("newUserCreated")) bundle.getBoolean("newUserCreated") else false
            // Arguments are passed in constructor order, with newUserCreated seventh.
            return BringReceiveEmailInvitationFragmentArgs(listUuid, invitationUuid, listName, fromEmail, toEmail, userPublicUuid, newUserCreated, userName, listTheme)
        }
    }

}

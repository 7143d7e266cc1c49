/*
 * Holds the navigation arguments of the sign-in password screen, read under the same three keys
 * BringSigninEmailFragmentDirections writes. fromBundle falls back to null for an absent e-mail or
 * invitation link id and to true for an absent needsToCreateList, matching the constructor
 * defaults; equals, hashCode and toString cover only these three fields.
 */
package ch.evtevex.bring.onboarding.registration

import android.os.Bundle

import androidx.navigation.NavArgs

class BringSigninPasswordFragmentArgs(
    val email: String? = null,
    val invitationLinkUuid: String? = null,
    val needsToCreateList: Boolean = true,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BringSigninPasswordFragmentArgs

        if (email != other.email) return false
        if (invitationLinkUuid != other.invitationLinkUuid) return false
        if (needsToCreateList != other.needsToCreateList) return false

        return true
    }

    /**
     * Null strings contribute 0; e.g. email null, invitationLinkUuid null and needsToCreateList
     * false give 31 * 0 + 1237 = 1237, since Boolean false hashes to 1237.
     */
    override fun hashCode(): Int {
        var result = email?.hashCode() ?: 0
        result = 31 * result + (invitationLinkUuid?.hashCode() ?: 0)
        result = 31 * result + needsToCreateList.hashCode()
        return result
    }

    override fun toString(): String {
        return "BringSigninPasswordFragmentArgs(email=$email, invitationLinkUuid=$invitationLinkUuid," +
                " needsToCreateList=$needsToCreateList)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BringSigninPasswordFragmentArgs {
            bundle.classLoader = BringSigninPasswordFragmentArgs::class.java.classLoader
            val __email : String?
            __email = if (bundle.containsKey("email")) {
                bundle.getString("email")
            } else {
                null
            }
            val __invitationLinkUuid : String?
            __invitationLinkUuid = if (bundle.containsKey("invitationLinkUuid")) {
                bundle.getString("invitationLinkUuid")
            } else {
                null
            }
            val __needsToCreateList : Boolean
            __needsToCreateList = if (bundle.containsKey("needsToCreateList")) {
                                        bundle.getBoolean("needsToCreateList")
                                    } else {
                                        true
                                    }
            return BringSigninPasswordFragmentArgs(__email, __invitationLinkUuid, __needsToCreateList)
        }
    }
}

/*
 * Carries the sign-in e-mail screen's navigation arguments and rebuilds them from a Bundle.
 * fromBundle checks each key before reading it, so a missing key gets the same default as the
 * constructor: null for the two strings, true for needsToCreateList. equals, hashCode and toString
 * compare, hash and print exactly these three fields.
 */
package ch.evtevex.bring.onboarding.registration

import android.os.Bundle

import androidx.navigation.NavArgs

class BringSigninEmailFragmentArgs(
    val email: String? = null,
    val invitationLinkUuid: String? = null,
    val needsToCreateList: Boolean = true,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BringSigninEmailFragmentArgs

        if (email != other.email) return false
        if (invitationLinkUuid != other.invitationLinkUuid) return false
        if (needsToCreateList != other.needsToCreateList) return false

        return true
    }

    /**
     * Folds fields with the factor 31 and counts a null string as 0; with both strings null and
     * needsToCreateList true the result is 31 * (31 * 0 + 0) + 1231 = 1231.
     */
    override fun hashCode(): Int {
        var result = email?.hashCode() ?: 0
        result = 31 * result + (invitationLinkUuid?.hashCode() ?: 0)
        result = 31 * result + needsToCreateList.hashCode()
        return result
    }

    override fun toString(): String {
        return "BringSigninEmailFragmentArgs(email=$email, invitationLinkUuid=$invitationLinkUuid," +
                " needsToCreateList=$needsToCreateList)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BringSigninEmailFragmentArgs {
            bundle.classLoader = BringSigninEmailFragmentArgs::class.java.classLoader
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
            // getBoolean is reached only for a present key, so a stored false survives while an
            // absent key yields true.
            __needsToCreateList = if (bundle.containsKey("needsToCreateList")) {
                                        bundle.getBoolean("needsToCreateList")
                                    } else {
                                        true
                                    }
            return BringSigninEmailFragmentArgs(__email, __invitationLinkUuid, __needsToCreateList)
        }
    }
}

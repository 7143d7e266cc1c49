/*
 * Groups typed navigation requests for onboarding screens. Each nested class carries an action id
 * and rebuilds a Bundle of its constructor values whenever arguments is read, so a caller passes
 * one instance to NavController.navigate instead of assembling ids and keys by hand. The classes
 * share no state. Equality, hashing and toString are written out field by field, so a new
 * constructor parameter must be added to arguments, equals, hashCode and toString together.
 */
package ch.evtevex.bring.onboarding

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.evtevex.bring.R

/**
 * The private constructor leaves this class as a namespace only, because nothing outside can
 * create an instance of it.
 */
class OnboardingNavGraphDirections private constructor() {

    /**
     * Carries the same three values as PasswordScreen; email and invitationLinkUuid may be null
     * and are then stored in the Bundle as null entries.
     */
    class EmailScreen(
            val email: String?,
            val invitationLinkUuid: String?,
            val needsToCreateList: Boolean
    ) : NavDirections {
        /**
         * NavController.navigate resolves this id against the current graph, so it must exist
         * there for navigation to succeed.
         */
        override val actionId: Int = R.id.emailScreen

        /**
         * A getter, not a stored value: each read builds a new Bundle, so changes made to one
         * returned Bundle never reach later reads.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("email", this@EmailScreen.email)
                putString("invitationLinkUuid", this@EmailScreen.invitationLinkUuid)
                putBoolean("needsToCreateList", this@EmailScreen.needsToCreateList)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
                    // Comparing exact runtime classes means an EmailScreen never equals a
                    // PasswordScreen, even when all three fields match.
                    if (other?.javaClass != javaClass) return false
                    other as EmailScreen

                    if (email != other.email) return false
                    if (invitationLinkUuid != other.invitationLinkUuid) return false
                    if (needsToCreateList != other.needsToCreateList) return false

                    return true
        }

        /**
         * Folds fields with multiplier 31, with nulls counting as 0; with both strings null and
         * needsToCreateList false this gives 31 * (31 * 0 + 0) + 1237 = 1237.
         */
        override fun hashCode() = 31 * (31 * (email?.hashCode() ?: 0) + (invitationLinkUuid?.hashCode() ?: 0)) + needsToCreateList.hashCode()

        override fun toString() = "EmailScreen(email=$email, invitationLinkUuid=$invitationLinkUuid, needsToCreateList=$needsToCreateList)"
    }

    /**
     * Structurally identical to EmailScreen but sent to a different id; both classes produce equal
     * hash codes for equal fields, and equals still tells them apart by class.
     */
    class PasswordScreen(
            val email: String?,
            val invitationLinkUuid: String?,
            val needsToCreateList: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.passwordScreen

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("email", this@PasswordScreen.email)
                putString("invitationLinkUuid", this@PasswordScreen.invitationLinkUuid)
                putBoolean("needsToCreateList", this@PasswordScreen.needsToCreateList)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
                    if (other?.javaClass != javaClass) return false
                    other as PasswordScreen

                    if (email != other.email) return false
                    if (invitationLinkUuid != other.invitationLinkUuid) return false
                    if (needsToCreateList != other.needsToCreateList) return false

                    return true
        }

        override fun hashCode() = 31 * (31 * (email?.hashCode() ?: 0) + (invitationLinkUuid?.hashCode() ?: 0)) + needsToCreateList.hashCode()

        override fun toString() = "PasswordScreen(email=$email, invitationLinkUuid=$invitationLinkUuid, needsToCreateList=$needsToCreateList)"
    }

    /**
     * Only listUuid is non-nullable; every other string may be absent and is then put in the
     * Bundle as null.
     */
    class ReceiveEmailInvitation(
            val listUuid: String,
            val invitationUuid: String?,
            val listName: String?,
            val fromEmail: String?,
            val toEmail: String?,
            val userPublicUuid: String?,
            val newUserCreated: Boolean,
            val userName: String?,
            val listTheme: String?
    ) : NavDirections {
        override val actionId: Int = R.id.receiveEmailInvitation

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("listUuid", this@ReceiveEmailInvitation.listUuid)
                putString("invitationUuid", this@ReceiveEmailInvitation.invitationUuid)
                putString("listName", this@ReceiveEmailInvitation.listName)
                putString("fromEmail", this@ReceiveEmailInvitation.fromEmail)
                putString("toEmail", this@ReceiveEmailInvitation.toEmail)
                putString("userPublicUuid", this@ReceiveEmailInvitation.userPublicUuid)
                putString("userName", this@ReceiveEmailInvitation.userName)
                putString("listTheme", this@ReceiveEmailInvitation.listTheme)
                // newUserCreated is written last here and in equals, hashCode and toString, unlike
                // its place in the constructor; Bundle lookup is by key, so the order has no
                // effect on the arguments.
                putBoolean("newUserCreated", this@ReceiveEmailInvitation.newUserCreated)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
                    if (other?.javaClass != javaClass) return false
                    other as ReceiveEmailInvitation

                    if (listUuid != other.listUuid) return false
                    if (invitationUuid != other.invitationUuid) return false
                    if (listName != other.listName) return false
                    if (fromEmail != other.fromEmail) return false
                    if (toEmail != other.toEmail) return false
                    if (userPublicUuid != other.userPublicUuid) return false
                    if (userName != other.userName) return false
                    if (listTheme != other.listTheme) return false
                    if (newUserCreated != other.newUserCreated) return false

                    return true
        }

        /**
         * Same 31-based fold over all nine fields, in the order equals checks them; listUuid is
         * hashed directly because it can never be null.
         */
        override fun hashCode() = 31 *
                (
                        31 * (31 * (31 * (31 *
                                (
                                        31 * (31 * (31 * listUuid.hashCode() + (invitationUuid?.hashCode() ?: 0))
                                                + (listName?.hashCode() ?: 0)) + (fromEmail?.hashCode() ?: 0)
                                ) + (toEmail?.hashCode() ?: 0)
                        ) + (userPublicUuid?.hashCode() ?: 0)) +
                                (userName?.hashCode() ?: 0)) + (listTheme?.hashCode() ?: 0)
                        ) + newUserCreated.hashCode()

        override fun toString() = "ReceiveEmailInvitation(listUuid=$listUuid, invitationUuid=$invitationUuid, listName=$listName, fromEmail=$fromEmail, toEmail=$toEmail, userPublicUuid=$userPublicUuid, userName=$userName, listTheme=$listTheme, newUserCreated=$newUserCreated)"
    }

    /**
     * Its only argument, initialSetup, becomes a boolean Bundle entry under the same key.
     */
    class UserProfileScreen(
            val initialSetup: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.userProfileScreen

        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("initialSetup", this@UserProfileScreen.initialSetup)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
                    if (other?.javaClass != javaClass) return false
                    other as UserProfileScreen

                    if (initialSetup != other.initialSetup) return false

                    return true
        }

        /**
         * Uses the Boolean hash alone, so only two values occur: 1231 for true and 1237 for false.
         */
        override fun hashCode() = initialSetup.hashCode()

        override fun toString() = "UserProfileScreen(initialSetup=$initialSetup)"
    }
}

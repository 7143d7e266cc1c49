/*
 * Declares a contract that exposes a photo identifier and a photo path as strings.
 */
package ch.evtevex.bring.lib.model

interface BringUserProfilePictureLoader {
    val photoIdentifier: String

    val photoPath: String
}

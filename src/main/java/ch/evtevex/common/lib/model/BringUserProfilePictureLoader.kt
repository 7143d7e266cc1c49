package ch.evtevex.common.lib.model

/**
 * photoPath may be null, so callers must handle a missing photo.
 */
interface BringUserProfilePictureLoader {
   val photoPath: String?
   val photoIdentifier: String
}

package ch.evtevex.common.lib.model

/**
 * getPhotoPath may return null, so callers must handle a missing photo.
 */
interface BringUserProfilePictureLoader {
   fun getPhotoPath(): String?
   val photoIdentifier: String
}

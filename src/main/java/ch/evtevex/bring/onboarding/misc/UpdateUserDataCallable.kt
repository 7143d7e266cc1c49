/*
 * Validates the profile input and prepares the picture to upload, running inside a Single on the
 * computation scheduler. The email is checked before the name, so a bad email takes precedence
 * over a missing name. For valid input, a supplied photo is kept. Without one, the bundled dummy
 * picture is used unless a local user already has a stored profile picture. A chosen picture is
 * scaled to fill 400 by 400 and compressed at quality 85 into bytes, and both the bitmap and the
 * bytes go into UpdateUserData.
 */
package ch.evtevex.bring.onboarding.misc

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import ch.evtevex.bring.R
import ch.evtevex.bring.onboarding.misc.BringUserProfilePresenter.UpdateUserData
import ch.evtevex.bring.utils.BitmapHelper
import ch.evtevex.bring.utils.BitmapScaler
import ch.evtevex.bring.utils.isEmailValid
import java.util.Optional
import java.util.concurrent.Callable

class UpdateUserDataCallable(private val email: String,
                             private val name: String,
                             private val presenter: BringUserProfilePresenter,
                             private val optionalPhoto: Optional<Bitmap>) : Callable<BringUserProfilePresenter.UpdateUserData> {
    override fun call(): BringUserProfilePresenter.UpdateUserData {
        val firebaseAnalyticsTracker = presenter.firebaseAnalyticsTracker
        if (email.isEmailValid()) {
            if (!name.isNullOrBlank()) {
                var photo = optionalPhoto
                // update profile picture
                var userSetupProfilePictureAsBytes: ByteArray? = null
                val localUser = presenter.localUserStore.me
                var dummyOrUserPhotoBitmap: Bitmap?
                if (localUser != null) {
                    val alreadyHasProfilePicture = presenter.userSetupProfilePictureStorage.haveLocalProfilePicture(localUser.publicUuid)

                    // If a picture is already stored and no new photo was given, photo stays
                    // empty. No bytes are sent, and the stored picture is left as it is.
                    if (alreadyHasProfilePicture || photo.isPresent) {
                        // picture is already set - do not override it
                        firebaseAnalyticsTracker.trackGAEvent("updateProfile", "UserPicture", null)
                    } else {
                        // set the dummy picture
                        photo = Optional.ofNullable(BitmapFactory.decodeResource(presenter.context.resources, R.drawable.profilepicturedummy))
                        firebaseAnalyticsTracker.trackGAEvent("updateProfile", "DummyPicture", null)
                    }
                } else {
                    // Without a local user there is no stored picture to check, so the dummy
                    // picture is assigned to photo here.
                    photo = Optional.ofNullable(BitmapFactory.decodeResource(presenter.context.resources, R.drawable.profilepicturedummy))
                    firebaseAnalyticsTracker.trackGAEvent("updateProfile", "DummyPicture", null)
                }

                if (photo.isPresent) {
                    dummyOrUserPhotoBitmap = photo.get()
                    if (dummyOrUserPhotoBitmap != null) {
                        val scaledBitmap = BitmapScaler.scaleToFill(dummyOrUserPhotoBitmap,
                                400, 400)
                        // The bitmap kept in UpdateUserData is the unscaled one. Only the bytes
                        // sent for upload are scaled and compressed.
                        userSetupProfilePictureAsBytes = BitmapHelper.compressToByteArray(scaledBitmap, 85)
                    }
                } else {
                    dummyOrUserPhotoBitmap = null
                }
                return UpdateUserData(name, email, userSetupProfilePictureAsBytes, dummyOrUserPhotoBitmap, false, false)
            } else {
                firebaseAnalyticsTracker.trackGAEvent("updateProfile", "noName", null)
                return UpdateUserData("", "", null, null, false, true)
            }
        } else {
            // Unlike a missing name, an invalid email sends no analytics event.
            return UpdateUserData("", "", null, null, true, false)
        }
    }
}

/*
 * Builds a Picasso request for a profile picture. When photoPath is set, it loads photoIdentifier
 * with a trimmed "user_portrait-" stable key and the dummy drawable on error; otherwise it loads
 * the dummy drawable directly.
 */
package ch.evtevex.bring.base.extensions

import ch.evtevex.bring.R
import ch.evtevex.common.lib.model.BringUserProfilePictureLoader
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

fun Picasso.load(loader: BringUserProfilePictureLoader?): RequestCreator {
    if (loader?.photoPath != null) {
        return load(loader.photoIdentifier)
            .stableKey(("user_portrait-" + loader.photoIdentifier).trim())
            .error(R.drawable.profilepicturedummy)
    } else {
        return load(R.drawable.profilepicturedummy)
    }
}

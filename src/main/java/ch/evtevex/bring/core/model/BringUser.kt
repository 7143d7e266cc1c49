/*
 * Moshi-serialized user profile that supplies a display name and a picture identifier to the
 * profile-picture loader.
 */
package ch.evtevex.bring.core.model

import androidx.annotation.Keep
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.common.lib.model.BringUserProfilePictureLoader
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringUser(
    val email: String? = null,
    val name: String = "",
    val publicUuid: String = "",
    override val photoPath: String? = null,
    val pushEnabled: Boolean = false,
) : BringUserProfilePictureLoader {

    /**
     * Uses the name unless nullIfBlank returns null for it; in that case it uses the email, which
     * may itself be null.
     */
    val userName: String? = name.nullIfBlank() ?: email

    override val photoIdentifier: String = publicUuid
}

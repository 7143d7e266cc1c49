/*
 * Replaces the template's image URI and its new image file when the chosen URI differs from the
 * stored one.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import android.net.Uri

import androidx.core.net.toFile

import java.util.Optional

class ChangeImageReducer(private val imageUri: Optional<Uri>) : CreateTemplateStateReducer {

    override fun reduce(previousState: BringTemplateCreateViewState): BringTemplateCreateViewState {
        // An empty Optional becomes null, so clearing an image that is already absent returns the
        // same state. toFile accepts only file-scheme URIs.
        if (imageUri.orElse(null)?.toString() != previousState.templateState.templateImageUri) {
            return previousState.copy(
                templateState = previousState.templateState.copy(
                    templateImageUri = imageUri.orElse(null)?.toString(),
                    newTemplateImageFile = Optional.ofNullable(imageUri.orElse(null)?.toFile())
                )
            )
        }
        return previousState
    }
}

/*
 * Starts the activity's postponed enter transition when Picasso finishes the header image, whether
 * it succeeded or failed.
 */
package ch.evtevex.bring.templates.ui.templateapply

import com.squareup.picasso.Callback

internal class RecipeImageLoadCallback(private val activity: BringTemplateApplyActivity) : Callback {
    override fun onError(e: Exception) {
        activity.startPostponedEnterTransition()
    }

    override fun onSuccess() {
        activity.startPostponedEnterTransition()
    }
}

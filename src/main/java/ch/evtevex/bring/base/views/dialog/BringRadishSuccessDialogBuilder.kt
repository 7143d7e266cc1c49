package ch.evtevex.bring.base.views.dialog

import dagger.android.support.DaggerAppCompatActivity

/**
 * The [BringRadishSuccessDialogBuilder] is a builder used to create a radish dialog [BringDialogBuilder] for success messages.
 *
 * @param activity The [DaggerAppCompatActivity]  the dialog will be attached to
 * @param imageDrawable A resource id to be used to resolve the displayed [Drawable]
 * @param titleResId The resource id of the title to be displayed
 */
class BringRadishSuccessDialogBuilder(activity: DaggerAppCompatActivity, imageDrawable: Int?, titleResId: Int?) : BringDialogBuilder(activity, imageDrawable, titleResId)

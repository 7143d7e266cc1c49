package ch.evtevex.bring.base.views.dialog

import dagger.android.support.DaggerAppCompatActivity

/**
 * The [BringDialogBuilder] is a builder used to create a [BringDialogWithoutButtons] fragment. It can be extended,
 * e.g. by [BringRadishSuccessDialogBuilder].
 *
 * @param activity The [DaggerAppCompatActivity] the dialog will be attached to
 * @param imageDrawable A resource id to be used to resolve the displayed [Drawable]
 * @param titleResId The resource id of the title to be displayed
 */
open class BringDialogBuilder(activity: DaggerAppCompatActivity, final override val imageDrawable: Int?, titleResId: Int?) : BringDialogWithoutButtons.DialogBuilder(activity) {

    /**
     * A null titleResId leaves the inherited value untouched instead of clearing it.
     */
    init {
        titleResId?.let { this.titleResId = it }
    }

    /**
     * Null means no auto-dismiss. It is mutable so a caller can set a duration in seconds before
     * show().
     */
    final override var autoDismissAfter: Int? = null
    final override val showProgressDialogInsteadOfImage: Boolean
        get() = false
}

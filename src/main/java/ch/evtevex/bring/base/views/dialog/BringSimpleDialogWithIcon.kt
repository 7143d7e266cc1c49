/*
 * Shows a centered dialog with an optional icon, title, message, skip button and up to two action
 * buttons. DialogBuilder collects resource ids and a positive callback, creates and shows the
 * fragment, then waits for the fragment's view to exist before it fills in the views through
 * binding. onResume sizes the window to 85% of the display width each time the dialog resumes.
 */
package ch.evtevex.bring.base.views.dialog

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringDialogFragment
import ch.evtevex.bring.base.databinding.BringDialogWithIconBinding
import ch.evtevex.bring.utils.extensions.getDisplayWidth
import ch.evtevex.bring.utils.viewBinding

/**
 * Dialog with an optional icon, title, message and up to three buttons. Use DialogBuilder.show();
 * its views are filled in once its view has been created.
 */
class BringSimpleDialogWithIcon : BringDialogFragment() {
    override val screenTrackingName: String
        get() = "BringSimpleDialogWithIcon"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view returned by the super call is ignored; the layout inflated below is the one
        // used.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bring_dialog_with_icon, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Without a window there is nothing to size, so the dialog is dismissed instead.
        dialog?.window
            ?.run {
                // For a display 1080 px wide the dialog becomes 918 px wide, and its height
                // follows the content.
                setLayout(
                    (getDisplayWidth() * 0.85).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setGravity(Gravity.CENTER)
            }
            ?: dismiss()
    }

    /**
     * Built from the fragment's view through the generated bind function, so it can only be used
     * once that view exists, which is why DialogBuilder waits for it.
     */
    val binding by viewBinding(BringDialogWithIconBinding::bind)

    class DialogBuilder(val activity: Activity) {
        // Drawable resource for the icon; when null the icon view is left as the layout defines
        // it.
        var imageDrawable: Int? = null

        // String resource for the message; when null the message view is left unchanged.
        var contentId: Int? = null

        // When null the title view is hidden.
        var titleResId: Int? = null

        // When null the negative button is hidden.
        var negativeResId: Int? = null

        // When null the positive button is hidden, and positiveListener is never attached.
        var positiveResId: Int? = null

        var positiveListener: ((BringSimpleDialogWithIcon) -> Unit)? = null

        // When true a skip button is shown, and it only dismisses the dialog.
        var showSkipButton = false

        /**
         * Shows the [BringSimpleDialogWithIcon] and fills in its views once they exist.
         */
        fun show() {
            val fragment = BringSimpleDialogWithIcon()
            // activity must be a FragmentActivity; any other Activity makes this cast throw
            // ClassCastException.
            val manager = (activity as FragmentActivity).supportFragmentManager

            fragment.show(manager, "BringSimpleDialogWithIcon")
            // the dialog's views are only available once the fragment's view has been created; a
            // dialog closed before that is not filled in
            fragment.viewLifecycleOwnerLiveData.observe(fragment) { _ ->
                imageDrawable?.let { fragment.binding.ivDialogIcon.setImageResource(it) }

                contentId?.let { fragment.binding.tvDialogMessage.setText(it) }

                // The builder's fields are read here and not in show(), so values changed after
                // show() but before the view exists still apply.
                if (titleResId != null) {
                    fragment.binding.tvDialogTitle.setText(titleResId!!)
                } else {
                    fragment.binding.tvDialogTitle.visibility = View.GONE
                }

                fragment.binding.btnSkip.visibility = if (showSkipButton) View.VISIBLE else View.GONE
                fragment.binding.btnSkip.setOnClickListener {
                    fragment.dismiss()
                }

                // The negative button only dismisses; no callback can be attached to it.
                if (negativeResId != null) {
                    fragment.binding.btNegative.setText(negativeResId!!)
                    fragment.binding.btNegative.setOnClickListener {
                        fragment.dismiss()
                    }

                    fragment.binding.btNegative.visibility = View.VISIBLE
                } else {
                    fragment.binding.btNegative.visibility = View.GONE
                }

                if (positiveResId != null) {
                    // Read when the views are filled in, so a listener set after that is not used.
                    val listener = positiveListener
                    fragment.binding.btPositive.setText(positiveResId!!)
                    fragment.binding.btPositive.setOnClickListener {
                        // The dialog is dismissed before the listener runs, so the listener
                        // receives a dialog that is already closing.
                        fragment.dismiss()
                        listener?.invoke(fragment)
                    }

                    fragment.binding.btPositive.visibility = View.VISIBLE
                } else {
                    fragment.binding.btPositive.visibility = View.GONE
                }
            }
        }
    }

    override val canceledOnTouchOutside: Boolean = false
}

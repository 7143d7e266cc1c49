/*
 * Shows one coach mark in a frameless, translucent, full-screen dialog. onViewCreated reads the
 * mark and its anchor point from the arguments. updateWithCoachMark copies them into the coach
 * mark view and its callout drawer, turning the target point, which is given relative to the
 * anchor, into screen coordinates. A tap on the view reports the mark to listener through
 * BringCoachMarkFragmentDialogClickListener.
 */
package ch.evtevex.bring.base.coach

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import ch.evtevex.bring.R
import ch.evtevex.bring.base.databinding.FragmentBringCoachMarkBinding
import ch.evtevex.bring.utils.extensions.hideNavigationBars
import ch.evtevex.bring.utils.viewBinding

class BringCoachMarkFragmentDialog : DialogFragment() {
    private val viewBinding by viewBinding(FragmentBringCoachMarkBinding::bind)

    /**
     * Set by whoever shows the dialog. If it is null, taps on the view do nothing.
     */
    var listener: BringCoachMarkFragmentDialogListener? = null

    interface BringCoachMarkFragmentDialogListener {
        fun coachMarkShown(coachMark: BringCoachMark?, coachDialog: BringCoachMarkFragmentDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame and a translucent full-screen window, so the coach mark view covers the screen.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
    }

    /**
     * The window background is made transparent and the navigation bars are hidden so the coach
     * mark view covers the screen. A tap outside the content cancels the dialog.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.let {
            it.hideNavigationBars()
        }

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog?.setCanceledOnTouchOutside(true)

        return inflater.inflate(R.layout.fragment_bring_coach_mark, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are read under the keys "coachMark" and "anchorPoint". The API 33 overload
        // checks the class, and the older call is cast with as?, so a missing or mistyped value
        // becomes null.
        val coachMark: BringCoachMark? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("coachMark", BringCoachMark::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("coachMark") as? BringCoachMark
        }

        val anchorPoint: Point? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("anchorPoint", Point::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("anchorPoint") as? Point
        }

        updateWithCoachMark(coachMark, anchorPoint)

        // The click listener is attached even when the mark is null, in which case coachMarkShown
        // receives null.
        view.setOnClickListener(BringCoachMarkFragmentDialogClickListener(this, coachMark))
    }

    /**
     * Returns without any change when either value is null. Otherwise the showcase centre is the
     * target point plus the anchor: anchor (0, 200) with target (40, 30) gives (40, 230).
     * calloutTop adds the anchor y to topSpace, while calloutLeft takes leftSpace unchanged.
     */
    fun updateWithCoachMark(coachMark: BringCoachMark?, anchorPoint: Point?) {
        if (anchorPoint == null || coachMark == null) {
            return
        }

        viewBinding.coachMarkView.apply {
            this.coachMark = coachMark
            showcaseX = coachMark.target.point.x + anchorPoint.x
            showcaseY = coachMark.target.point.y + anchorPoint.y
            radius = coachMark.target.radius
            hotspotAlpha = coachMark.hotspotAlpha
            calloutLeft = coachMark.leftSpace
            calloutTop = coachMark.topSpace + anchorPoint.y

            calloutDrawer.apply {
                this.coachMark = coachMark
                this.anchorPoint = anchorPoint
            }

            // type.title and type.text are passed to getString as string resource ids. Each
            // resulting string gets the drawer's span over its whole length before it is handed to
            // the drawer.
            val title = resources.getString(coachMark.type.title)?.let {
                SpannableString(it)
            }

            if (title != null) {
                title.setSpan(calloutDrawer.titleSpan, 0, title.length, 0)
                calloutDrawer.title = title
            }

            val text = resources.getString(coachMark.type.text)?.let {
                SpannableString(it)
            }

            if (text != null) {
                text.setSpan(calloutDrawer.detailSpan, 0, text.length, 0)
                calloutDrawer.details = text
            }

            // invalidate schedules a redraw, so the view paints with the values set above.
            alteredText = true
            invalidate()
        }
    }

    companion object
}

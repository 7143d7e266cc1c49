/*
 * Shows the invitation screen variant that previews up to two share channels above a share-link
 * button that always sends MORE. onCreate creates and initializes the share decider, uses its
 * first and second options for the two icons, and tracks which combination was shown as a string.
 * The skip button feeds the base skip stream directly, so it finishes the step without the
 * roadblock dialog.
 */
package ch.evtevex.bring.onboarding.invitations.ui.send.v2

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import ch.evtevex.bring.onboarding.databinding.ActivitySendInvitationVariantcBinding
import ch.evtevex.bring.onboarding.invitations.ui.send.BringShareDecider
import ch.evtevex.bring.onboarding.invitations.ui.send.BringShareDecider.ShareOption
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable

class BringSendInvitationVariantEActivity : BringSendInvitationVariantsBaseActivity() {

    val viewBinding: ActivitySendInvitationVariantcBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySendInvitationVariantcBinding.inflate(layoutInflater)
    }
    /**
     * Assigned in onCreate, so reading it before then throws.
     */
    lateinit var shareDecider: BringShareDecider


    override val shareLinkIntent: Observable<ShareOption>
        get() = viewBinding.btnShareLink.clicks().map { ShareOption.MORE }

    override val sendEmailIntent: Observable<Unit>
        get() = viewBinding.btnSendEmail.clicks()

    override val skipIntent: Observable<Unit>
        get() = viewBinding.skip.btnSkip.clicks()

    /*
        onCreate, onStart
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setSupportActionBar(findViewById(ch.evtevex.bring.R.id.toolbar))

        // The skip button appears only on screens the user cannot leave with back.
        viewBinding.skip.btnSkip.isVisible = !navigationModel.canGoBack

        // Initialized before the first and second options are read below.
        shareDecider = BringShareDecider(this).apply {
            initializeSharePossibilities()
        }

        val shareOption1: ShareOption? = shareDecider.getFirstShareOption()
        val shareOption2: ShareOption? = shareDecider.getSecondShareOption()

        // Tracking label built from the options: A and B give "A_B_MORE", and A alone gives
        // "A_MORE". With no first option the label is empty whatever the second is, and neither
        // icon is changed.
        val extraTyping = when {
            shareOption1 != null -> {
                viewBinding.ivShareOption1.setImageDrawable(VectorDrawableCompat.create(resources, shareOption1.drawableResId, null))
                if (shareOption2 != null) {
                    viewBinding.ivShareOption2.setImageDrawable(VectorDrawableCompat.create(resources, shareOption2.drawableResId, null))
                    "${shareOption1.name}_${shareOption2.name}_MORE"
                } else {
                    // With only one option the second icon is hidden, and the first stays visible.
                    viewBinding.ivShareOption2.isVisible = false
                    "${shareOption1.name}_MORE"
                }
            }
            else                 -> ""
        }

        trackingManager.trackSocialButtonsViewed(extraTyping, navigationModel)

        // These texts are set in code for this variant, replacing whatever the layout gives these
        // two views.
        viewBinding.tvInvitationText.setText(ch.evtevex.bring.R.string.SHARE_LIST_SEND_EMAIL_BUTTON_SHORTER)
        viewBinding.tvTitle.setText(ch.evtevex.bring.R.string.SHARE_LIST_SUBTITLE_VARIANT)
    }

}

/*
 * Shows an invitation screen variant that has one share-link button decorated with the icons of up
 * to two options from BringShareDecider. All setup and tracking happen in onCreate. Every click on
 * the button emits MORE, whatever icons are shown. The base activity consumes the share, skip and
 * send-email streams.
 */
package ch.evtevex.bring.onboarding.invitations.ui.send.v2

import android.os.Bundle
import android.view.View

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import ch.evtevex.bring.R
import ch.evtevex.bring.onboarding.databinding.ActivitySendInvitationVariantcBinding
import ch.evtevex.bring.onboarding.invitations.ui.send.BringShareDecider

import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.core.Observable

/**
 * Invitation screen with a single share link button showing the available share options.
 */
class BringSendInvitationVariantCActivity : BringSendInvitationVariantsBaseActivity()
{
    private lateinit var shareDecider: BringShareDecider

    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivitySendInvitationVariantcBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)
        setSupportActionBar(findViewById(R.id.toolbar))

        // The skip button is hidden when the navigation model can go back.
        viewBinding.skip.btnSkip.visibility = if (navigationModel.canGoBack) View.GONE else View.VISIBLE

        // The decider must be initialized before its first and second options are read just below.
        shareDecider = BringShareDecider(this).apply { initializeSharePossibilities() }

        val firstOption = shareDecider.getFirstShareOption()
        val secondOption = shareDecider.getSecondShareOption()
        // Each branch assigns this exactly once: "<first>_<second>_MORE", "<first>_MORE", or an
        // empty string when there is no first option.
        val variantString: String
        if (firstOption != null)
        {
            // Always prepare the first option
            viewBinding.ivShareOption1.setImageDrawable(VectorDrawableCompat.create(resources, firstOption.drawableResId, null))

            if (secondOption != null)
            {
                // If we ever have a second option, lets activate it too
                viewBinding.ivShareOption2.setImageDrawable(VectorDrawableCompat.create(resources, secondOption.drawableResId, null))
                variantString = "${firstOption.name}_${secondOption.name}_MORE"

            }
            else
            {
                // Without a second option the second icon is removed from the layout, and the
                // tracked string drops the middle part.
                viewBinding.ivShareOption2.visibility = View.GONE
                variantString = "${firstOption.name}_MORE"
            }
        }
        else
        {
            variantString = ""
        }

        // The combination is reported once per onCreate, even when the string is empty.
        trackingManager.trackSocialButtonsViewed(variantString, navigationModel)
    }

    /**
     * Each access builds a fresh click stream, and every click maps to MORE, so the icons do not
     * change what is emitted.
     */
    override val shareLinkIntent: Observable<BringShareDecider.ShareOption>
        get()
        {
            return viewBinding.btnShareLink
                .clicks()
                .map { BringShareDecider.ShareOption.MORE }
        }

    override val skipIntent: Observable<Unit> get() = viewBinding.skip.btnSkip.clicks()

    override val sendEmailIntent: Observable<Unit> get() = viewBinding.btnSendEmail.clicks()
}

/*
 * Shows the invitation screen that offers up to two share options picked by BringShareDecider,
 * plus a "more" button, each with an icon above its label. onCreate builds the decider, and
 * onStart reads it, so the decider exists before any button is set up. prepareShareOption pipes
 * each button's clicks into one relay, and the base activity consumes that stream along with the
 * skip and send-email clicks. Each start reports the shown combination to tracking.
 */
package ch.evtevex.bring.onboarding.invitations.ui.send.v2

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import ch.evtevex.bring.R
import ch.evtevex.bring.onboarding.databinding.ActivitySendInvitationVariantbBinding
import ch.evtevex.bring.onboarding.invitations.ui.send.BringShareDecider

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.core.Observable

/**
 * Invitation screen with share buttons, a skip button and an e-mail input with a send button.
 */
class BringSendInvitationVariantBActivity : BringSendInvitationVariantsBaseActivity()
{
    private lateinit var shareDecider: BringShareDecider
    /**
     * One relay collects clicks from every prepared share button, so shareLinkIntent returns a
     * single stream that also carries buttons prepared later in onStart.
     */
    private val shareLinkRelay = PublishRelay.create<BringShareDecider.ShareOption>()

    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivitySendInvitationVariantbBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)
        setSupportActionBar(findViewById(R.id.toolbar))

        // The skip button is shown only when the navigation model cannot go back.
        viewBinding.skip.btnSkip.visibility = if (navigationModel.canGoBack) View.GONE else View.VISIBLE

        // initializeSharePossibilities runs here so the first and second options are ready when
        // onStart asks for them.
        shareDecider = BringShareDecider(this).apply { initializeSharePossibilities() }
    }

    override fun onStart()
    {
        super.onStart()

        val firstOption = shareDecider.getFirstShareOption()
        val secondOption = shareDecider.getSecondShareOption()
        // The string lists the shown options, "<first>_<second>_MORE" or "<first>_MORE". With no
        // first option it is empty and no button is prepared.
        val variantString: String = if (firstOption != null)
        {
            // Always prepare the first option
            prepareShareOption(viewBinding.btnShareOption1, firstOption)
            prepareShareOption(viewBinding.btnShareOthers, BringShareDecider.ShareOption.MORE)

            if (secondOption != null)
            {
                // If we ever have a second option, lets activate it too
                prepareShareOption(viewBinding.btnShareOption2, secondOption)
                "${firstOption.name}_${secondOption.name}_MORE"
            }
            else
            {
                // With no second option its button is hidden, and the tracked string has no middle
                // part.
                viewBinding.btnShareOption2.visibility = View.GONE
                "${firstOption.name}_MORE"
            }
        }
        else
        {
            ""
        }

        // Tracking runs even when the string is empty.
        trackingManager.trackSocialButtonsViewed(variantString, navigationModel)
    }

    /**
     * Subscribers to the relay get clicks from every button prepared on it, even if they
     * subscribed before onStart ran.
     */
    override val shareLinkIntent: Observable<BringShareDecider.ShareOption> get() = shareLinkRelay

    override val skipIntent: Observable<Unit> get() = viewBinding.skip.btnSkip.clicks()

    override val sendEmailIntent: Observable<Unit> get() = viewBinding.btnSendEmail.clicks()

    private fun prepareShareOption(button: TextView, shareOption: BringShareDecider.ShareOption)
    {
        button.run {
            // The second argument is the top drawable, so the icon sits above the text at its own
            // intrinsic size.
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                VectorDrawableCompat.create(resources, shareOption.drawableResId, null),
                null,
                null
            )
            setText(shareOption.stringResId)

            // Each click is mapped to this button's option and pushed into the shared relay, and
            // the subscription is handed to addDisposable.
            addDisposable(
                clicks()
                    .map { shareOption }
                    .subscribe(shareLinkRelay)
            )
        }
    }
}

/*
 * Shows one invitation screen variant whose link and email buttons feed the base activity's share
 * and email streams, and the link button always asks for the MORE option. The skip button is shown
 * only when the navigation model forbids going back. Its clicks open the no-invitations roadblock
 * dialog instead of skipping directly.
 */
package ch.evtevex.bring.onboarding.invitations.ui.send.v2

import android.os.Bundle
import androidx.core.view.isVisible
import ch.evtevex.bring.onboarding.databinding.ActivitySendInvitationVariantaBinding
import ch.evtevex.bring.onboarding.invitations.ui.send.BringShareDecider.ShareOption
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class BringSendInvitationVariantDActivity : BringSendInvitationVariantsBaseActivity() {
    /**
     * Inflated on first access, which happens in onCreate through setContentView; the
     * unsynchronized lazy relies on main-thread access.
     */
    val viewBinding: ActivitySendInvitationVariantaBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySendInvitationVariantaBinding.inflate(layoutInflater)
    }

    /**
     * Each read builds a new click stream, and the base activity reads it in every onStart.
     */
    override val shareLinkIntent: Observable<ShareOption>
        get() = viewBinding.btnShareLink.clicks().map { ShareOption.MORE }

    override val sendEmailIntent: Observable<Unit>
        get() = viewBinding.btnSendEmail.clicks()

    override val skipIntent: PublishRelay<Unit> = PublishRelay.create<Unit>()


    /*
        onCreate, onStart
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setSupportActionBar(findViewById(ch.evtevex.bring.R.id.toolbar))

        viewBinding.skip.btnSkip.isVisible = !navigationModel.canGoBack
    }

    override fun onStart() {
        super.onStart()

        // Subscribed anew in each onStart and held through the base's disposables; the dialog's
        // Skip button is what finishes the invitation step.
        viewBinding.skip.btnSkip.clicks()
            .doOnNext { showNoInvitationsDialog() }
            .subscribe()
            .addDisposable()
    }
}

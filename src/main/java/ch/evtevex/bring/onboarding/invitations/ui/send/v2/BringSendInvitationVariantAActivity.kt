/*
 * Variant A of the send-invitation screen gives the base activity its click streams: the e-mail
 * button, the link button and skip. The link button always maps to MORE, the system chooser.
 */
package ch.evtevex.bring.onboarding.invitations.ui.send.v2

import android.os.Bundle
import androidx.core.view.isVisible
import ch.evtevex.bring.R
import ch.evtevex.bring.onboarding.databinding.ActivitySendInvitationVariantaBinding
import ch.evtevex.bring.onboarding.invitations.ui.send.BringShareDecider.ShareOption
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import kotlin.LazyThreadSafetyMode
import kotlin.Unit

class BringSendInvitationVariantAActivity : BringSendInvitationVariantsBaseActivity() {

    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySendInvitationVariantaBinding.inflate(layoutInflater)
    }

    override val sendEmailIntent: Observable<Unit> get() = viewBinding.btnSendEmail.clicks()

    override val shareLinkIntent: Observable<ShareOption> get() = viewBinding.btnShareLink.clicks().map { ShareOption.MORE }

    override val skipIntent: Observable<Unit> get() = viewBinding.skip.btnSkip.clicks()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)
        setSupportActionBar(findViewById(R.id.toolbar))
        // Skip shows only when the navigation model cannot go back.
        viewBinding.skip.btnSkip.isVisible = !(navigationModel.canGoBack)
    }
}

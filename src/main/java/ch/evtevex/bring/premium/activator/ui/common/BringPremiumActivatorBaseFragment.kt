/*
 * A base fragment for the premium activator screens in an MVI setup. It inflates the shared
 * activator layout, attaches the cell adapter to the recycler view and pads it for the bottom
 * system inset. On each start it subscribes to the terms link in the adapter and to the dismiss
 * icon, and it exposes dismiss taps through the view's dismiss relay. render passes the view
 * state's cells to the adapter and the colours and header image to BringPremiumComponentRenderer.
 */
package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseFragment
import ch.evtevex.bring.base.base.BringMviBaseFragment
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.premium.databinding.ComponentPremiumActivatorBinding
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import ch.evtevex.common.presentation.InsetApplyMode
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import javax.inject.Inject

abstract class BringPremiumActivatorBaseFragment<V : BringPremiumActivatorView, D : BringPremiumActivatorReducer, P : MviPresenter<V, BringPremiumActivatorViewState>> :
    BringMviBaseFragment<V, P>(), BringPremiumActivatorView {


    /**
     * Emits true on every tap of the dismiss icon; whoever binds to the view reads taps from here.
     */
    override val dismiss: PublishRelay<Boolean> = PublishRelay.create()

    @Inject
    lateinit var picasso: Picasso


    private val viewBinding by viewBinding(ComponentPremiumActivatorBinding::bind)

    /**
     * Created on first access, which needs the fragment attached for requireContext and picasso
     * already injected.
     */
    val adapter: BringPremiumActivatorAdapter by lazy { BringPremiumActivatorAdapter(requireContext(), picasso) }

    override val managedViewParams: BringBaseFragment.ManagedViewParams =
        BringBaseFragment.ManagedViewParams(R.layout.component_premium_activator) {
            viewBinding.rvPremium.adapter = this@BringPremiumActivatorBaseFragment.adapter
            viewBinding.rvPremium.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
        }


    override fun onStart() {
        super.onStart()
        // Asks for the insets again so the bottom padding set by applySystemInsetsAsPadding is
        // worked out for the current window.
        viewBinding.clPremiumContainer.requestApplyInsets()

        // The terms page is chosen by the default locale's language, compared ignoring case: a
        // device set to "de" or "DE" opens the German page, and any other language such as "fr"
        // opens the English one.
        var disposable: Disposable = adapter.termsAndConditionsIntent
            .doOnNext {
                BringOpenUrlHelper.openUrl(
                    bringBaseActivity,
                    if ("de".equals(Locale.getDefault().getLanguage(), ignoreCase = true))
                        "http://terms.example/terms/de"
                    else
                        "http://terms.example/terms/en"
                )
            }
            .subscribe()
        // A new subscription is made on every onStart, so it is handed to the base class to be
        // disposed with the others rather than piling up across restarts.
        addDisposable(disposable)

        disposable = viewBinding.ivDismiss.clicks()
            .doOnNext { dismiss.accept(true) }
            .subscribe()
        addDisposable(disposable)
    }

    override fun render(viewState: BringPremiumActivatorViewState) {
        adapter.render(viewState.cells)
        BringPremiumComponentRenderer.render(
            picasso,
            viewState,
            viewBinding.svPremium,
            viewBinding.ivHeader
        )
    }
}

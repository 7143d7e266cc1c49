/*
 * Activity for the rewarded premium screen. It reads a mode from the launching intent, reports it
 * on initialLoad, and renders each view state into a recycler adapter and a header. Configuration
 * button taps come from the adapter, and the dismiss button emits on trackDismissIntent before
 * closing the activity. The adapter is created in onCreate, so openConfigurationIntent and render
 * depend on onCreate having run first.
 */
package ch.evtevex.bring.premium.activator.ui.rewarded

import android.os.Bundle
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorAdapter
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorViewState
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumComponentRenderer
import ch.evtevex.bring.premium.databinding.ComponentPremiumActivatorBinding
import ch.evtevex.bring.utils.extensions.hideNavigationBars
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class BringPremiumRewardedActivity : BringMviBaseActivity<BringPremiumRewardedView, BringPremiumRewardedPresenter>(),
   BringPremiumRewardedView {

   /**
    * Because this is lateinit, reading it before onCreate assigns it throws
    * UninitializedPropertyAccessException.
    */
   private lateinit var adapter: BringPremiumActivatorAdapter

   @Inject
   lateinit var picasso: Picasso

   /**
    * The lazy is unsynchronized, so it must only be touched from the main thread. The layout is
    * inflated without a parent.
    */
   private val viewBinding: ComponentPremiumActivatorBinding by lazy(LazyThreadSafetyMode.NONE) {
      ComponentPremiumActivatorBinding.bind(layoutInflater.inflate(ch.evtevex.bring.R.layout.component_premium_activator, null, false))
   }

   override val openConfigurationIntent: PublishRelay<String>
      get() = adapter.configurationButtonIntent
   override val initialLoad: PublishRelay<PremiumRewardMode> = PublishRelay.create<PremiumRewardMode>()
   override val trackDismissIntent: PublishRelay<Boolean> = PublishRelay.create<Boolean>()
   override val screenTrackingName: String?
      get() = null

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      window.hideNavigationBars()
      setContentView(viewBinding)
      adapter = BringPremiumActivatorAdapter(this, picasso)
      viewBinding.rvPremium.adapter = adapter
      viewBinding.ivDismiss.setOnClickListener {
         trackDismissIntent.accept(true)
         finish()
      }

      // A missing mode extra finishes the activity and returns early, so no initial load is
      // emitted and insets are not applied.
      val typeName = intent.getStringExtra("mode") ?: run {
         finish()
         return
      }

      // PublishRelay does not replay, so a value accepted before anyone subscribes is dropped. For
      // that reason the emission runs inside requireLifecycleAtLeastStarted rather than directly.
      requireLifecycleAtLeastStarted {
         initialLoad.accept(
            when (typeName) {
               "SENDER" -> PremiumRewardMode.SENDER
               "RECIPIENT" -> PremiumRewardMode.RECIPIENT
               else -> PremiumRewardMode.SENDER
            }
         )
      }

      viewBinding.rvPremium.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
   }

   override fun render(viewState: BringPremiumActivatorViewState) {
      adapter.render(viewState.cells)
      BringPremiumComponentRenderer.render(
         picasso = picasso,
         viewState = viewState,
         svPremium = viewBinding.svPremium,
         ivHeader = viewBinding.ivHeader,
      )
   }
}

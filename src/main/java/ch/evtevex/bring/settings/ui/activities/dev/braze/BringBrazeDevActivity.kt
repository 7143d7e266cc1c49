package ch.evtevex.bring.settings.ui.activities.dev.braze

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.styleguide.composables.theme.BringTheme
import javax.inject.Inject

/**
 * Developer screen showing the Braze SDK state, the inputs that gate it and the availability of
 * each banner placement.
 */
class BringBrazeDevActivity : BringBaseActivity() {

  /**
   * The delegate is lazy, so viewModelFactory is only read when setContent first touches
   * viewModel; injection must be finished by then.
   */
  private val viewModel: BringBrazeDevViewModel by viewModels { viewModelFactory }

  @Inject
  lateinit var viewModelFactory: BringBrazeDevViewModel.Factory

  override val screenTrackingName: String?
    get() = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent {
      BringTheme {
        BringBrazeDevScreen(viewModel = viewModel, onBackPress = { finish() })
      }
    }
  }
}

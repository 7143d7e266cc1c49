/*
 * Shows the settings screen for one list and sends the user to its related screens. The list id
 * comes from the launching intent and is used to build the view model through an assisted factory,
 * which the Compose screen then renders. Destinations emitted by the injected navigator become
 * finish() or activity starts, and the name-and-theme screen is started for a result. Data is
 * loaded when the content is first composed, and again when that screen returns RESULT_OK. The
 * nested object builds the intents used to open this activity from deeplinks.
 */
package ch.evtevex.bring.settings.ui.lists.settings

import android.content.Intent
import android.os.Bundle
import android.content.Context
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.settings.ui.lists.BringChangeArticleLanguageActivity
import ch.evtevex.bring.settings.ui.lists.BringSectionOrderActivity
import ch.evtevex.bring.settings.ui.lists.settings.domain.BringListSettingsNavigator
import ch.evtevex.bring.settings.ui.lists.settings.domain.model.BringListSettingsNavigationDestination
import ch.evtevex.bring.settings.ui.lists.settings.presentation.BringListSettingsViewModel
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUiState
import ch.evtevex.bring.settings.ui.lists.settings.presentation.AssistedViewModelFactory
import ch.evtevex.bring.settings.ui.lists.settings.presentation.composables.BringListSettingsScreen
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUserIntent
import ch.evtevex.bring.styleguide.composables.theme.BringTheme
import ch.evtevex.bring.utils.extensions.toViewIntent
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import javax.inject.Inject
import kotlinx.coroutines.launch

class BringListSettingsActivity : BringBaseActivity() {

    /**
     * The viewModels factory lambda reads this field lazily, so it must be injected before the
     * view model is first used.
     */
    @Inject
    lateinit var viewModelFactory: BringListSettingsViewModel.BringListSettingsViewModelFactory

    @Inject
    lateinit var navigator: BringListSettingsNavigator

    /**
     * A missing listUuid extra becomes an empty string instead of null. The delegate only builds
     * the view model on first access, which happens in setContent or the result callback, after
     * the intent is available.
     */
    private val viewModel: BringListSettingsViewModel by viewModels {
        AssistedViewModelFactory(viewModelFactory, intent.getStringExtra("listUuid").orEmpty(), BringListSettingsUiState.Init)
    }

    override val screenTrackingName: String = "/BringListSettingsView"

    // Reloads the list data once the name and theme screen reports a change.
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == RESULT_OK) {
            // Reuses the id the view model was built with instead of reading the intent again.
            viewModel.sendUserIntent(BringListSettingsUserIntent.LoadData(viewModel.listUuid))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            BringTheme {
                // Sends the screen's back action to the dispatcher, so any registered back
                // callbacks run before the default, which finishes the activity.
                BringListSettingsScreen(viewModel = viewModel) {
                    onBackPressedDispatcher.onBackPressed()
                }
            }

            // The Unit key runs this only once per composition, not on every recomposition. A
            // recreated activity composes again, so it loads again.
            LaunchedEffect(Unit) {
                viewModel.sendUserIntent(BringListSettingsUserIntent.LoadData(listUuid = viewModel.listUuid))
            }
        }

        lifecycleScope.launch {
            // Collection pauses below STARTED, so finish and startActivity are only called while
            // the activity is at least started.
            navigator.navDestination
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    when (it) {
                        BringListSettingsNavigationDestination.CloseScreen -> finish()

                        is BringListSettingsNavigationDestination.Members ->
                            startActivity(
                                "bring://deeplink.nordadex.com/internal/view/list/members".toViewIntent()
                                    .apply {
                                        // The list id goes in an extra, because the members
                                        // deeplink URI carries no id.
                                        putExtra("listUuid", it.listUuid)
                                    }
                            )

                        is BringListSettingsNavigationDestination.NameAndTheme ->
                            launcher.launch(
                                ("bring://deeplink.nordadex.com/internal/lists/update/" + it.userList.listUuid).toViewIntent()
                                    .apply {
                                        // Here the id is in the URI path and name and theme travel
                                        // as extras. Starting through the launcher is what
                                        // triggers the reload on RESULT_OK.
                                        putExtra("name", it.userList.listName)
                                        putExtra("theme", it.userList.listTheme)
                                    }
                            )

                        is BringListSettingsNavigationDestination.ListSorting ->
                            startActivity(
                                Intent(this@BringListSettingsActivity, BringSectionOrderActivity::class.java).apply {
                                    // Opens the section order screen directly with an explicit
                                    // intent, using the same listUuid extra key.
                                    putExtra("listUuid", it.listUuid)
                                }
                            )

                        is BringListSettingsNavigationDestination.RegionAndLanguage ->
                            startActivity(
                                Intent(this@BringListSettingsActivity, BringChangeArticleLanguageActivity::class.java)
                                    .apply {
                                        putExtra("listUuid", it.listUuid)
                                    }
                            )
                    }
                }
        }
    }

    /**
     * One method returns a plain intent for internal deeplinks. The other returns a task stack
     * built by buildTaskStackForDeeplink, so an external deeplink opens with a back stack behind
     * this screen.
     */
    object DeeplinkIntents {

        @InternalDeeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): Intent =
            Intent(context, BringListSettingsActivity::class.java)

        @Deeplink
        @JvmStatic
        fun intentForDeepLinkTaskStack(context: Context): TaskStackBuilder =
            buildTaskStackForDeeplink(context, BringListSettingsActivity::class.java)

    }

}

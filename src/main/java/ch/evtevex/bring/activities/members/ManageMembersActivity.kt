/*
 * Hosts the Compose screen for managing a shopping list's members. onCreate resolves which list to
 * show, builds the view model through the injected factory with an empty starting state, and hands
 * it with Picasso to ManageMembersScreen. Loading the data is triggered by a user intent sent from
 * a lifecycle effect, not directly from onCreate. The nested object builds deeplink intents that
 * carry no list UUID, so those launches rely on the fallback in onCreate. The Dagger module
 * supplies a ManageMembersNavigator bound to this activity instance.
 */
package ch.evtevex.bring.activities.members

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.Lifecycle
import ch.evtevex.bring.activities.members.model.ManageMembersScreenState
import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent
import ch.evtevex.bring.activities.members.model.RefreshData
import ch.evtevex.bring.activities.members.presentation.ManageMembersScreen
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.styleguide.composables.helper.LifecycleEffect
import ch.evtevex.bring.styleguide.composables.theme.BringTheme
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import javax.inject.Inject
import timber.log.Timber

class ManageMembersActivity : BringBaseActivity() {

    @Inject
    lateinit var viewModelFactory: ManageMembersViewModel.ManageMembersViewModelFactory

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var userSettings: BringUserSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An explicit "listUuid" extra wins; otherwise the list stored in the user settings is
        // used, which is the only source for deeplink launches.
        val listUuid = intent.getStringExtra("listUuid") ?: userSettings.bringListUuid
        // With no list from either source there is nothing to manage, so the activity closes
        // before any content or view model is created.
        if (listUuid == null) {
            finish()
            return
        }
        // The factory lambda only runs when the view model is first created, so the starting state
        // of no cells and the resolved list UUID is used once, not on every recreation.
        val viewModel by viewModels<ManageMembersViewModel> {
            ManageMembersViewModel.providesFactory(
                viewModelFactory,
                ManageMembersScreenState(emptyList(), RefreshData(false, listUuid))
            )
        }
        setContent {
            BringTheme {
                // The trailing lambda gives the screen a way to close this activity.
                ManageMembersScreen(viewModel, picasso) { finish() }
                // Registered for ON_START, so the initial load intent is tied to the screen
                // starting, not just to onCreate.
                LifecycleEffect(null, listOf(Lifecycle.Event.ON_START)) {
                    Timber.d("Init ManageMembersScreen data")
                    viewModel.sendUserIntent(ManageMembersUserIntent.OnInitialDataLoad(listUuid))
                }
            }
        }
    }

    override val screenTrackingName: String? = null

    /**
     * Neither builder adds a "listUuid" extra, so the opened screen shows the list from the user
     * settings.
     */
    object DeeplinkIntents {
        @JvmStatic
        @InternalDeeplink
        fun intentForDeepLinkMethod(context: Context): Intent {
            return Intent(context, ManageMembersActivity::class.java)
        }

        @JvmStatic
        @Deeplink
        fun intentForDeepLinkTaskStack(context: Context): TaskStackBuilder {
            return buildTaskStackForDeeplink(context, ManageMembersActivity::class.java)
        }
    }

    /**
     * Gives the screen's collaborators the navigator of this activity instance.
     */
    @Module
    class BringManageMembersModule {
        @Provides
        fun providesManageMembersNavigator(activity: ManageMembersActivity): ManageMembersNavigator = ManageMembersNavigator(activity)
    }
}

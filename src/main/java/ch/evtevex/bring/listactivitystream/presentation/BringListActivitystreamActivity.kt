/*
 * Hosts the list activity stream screen in Compose. It reads the list uuid, screen origin,
 * notification type and badge flag from the launching intent, passes them to a ViewModel built
 * through an injected factory, and asks that ViewModel to load data once the screen is composed.
 * Back navigation, from the system or from the screen's own callback, records the session duration
 * before leaving. The nested builders create the launch intent and a deeplink task stack, mark the
 * origin as an external deeplink and copy the list uuid from the deeplink extras.
 */
package ch.evtevex.bring.listactivitystream.presentation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.model.BringDialog
import ch.evtevex.bring.base.model.ScreenOrigin
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.core.notifications.model.BringUserNotificationType
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listactivitystream.presentation.composables.ListActivitystreamScreen
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamScreenState
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamUserIntent
import ch.evtevex.bring.listactivitystream.presentation.viewmodel.BringListActivitystreamViewModel
import ch.evtevex.bring.listactivitystream.presentation.viewmodel.ListActivitystreamViewModelProviderFactory
import ch.evtevex.bring.listactivitystream.tracking.ListActivitystreamTrackingManager
import ch.evtevex.bring.styleguide.composables.theme.BringTheme
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import com.squareup.picasso.Picasso
import javax.inject.Inject
import timber.log.Timber

/** Reads a parcelable extra with the typed API on Android 13+ and a checked cast below. */
@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Intent.parcelableExtraCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra(key, T::class.java)
    else getParcelableExtra<Parcelable>(key) as? T

class BringListActivitystreamActivity : BringBaseActivity() {

    override val screenTrackingName: String? = null

    @Inject
    lateinit var lasTrackingManager: ListActivitystreamTrackingManager

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var iconLoader: BringIconLoader

    @Inject
    lateinit var userSettings: BringUserSettings

    @Inject
    lateinit var viewModelFactory: BringListActivitystreamViewModel.BringListActivityStreamViewModelFactory

    /**
     * Lazy, so the intent and the injected userSettings are read on first use, during ViewModel
     * creation or the load effect, and not at construction when neither is ready. When the
     * combined value is empty, finish() only schedules closing, so the empty string is still
     * returned.
     */
    private val listUuid: String by lazy {
        val delivered = intent.getStringExtra("listUuid").orDefaultIfBlank(userSettings.bringListUuid)

        if (delivered.isEmpty()) {
            Timber.e("No listUuid for showing List Activity Stream")
            finish()
        }

        delivered
    }

    /**
     * Also reached from the screen's onBack callback. Uses MAIN_MENU when the intent carries no
     * origin, the same default as onCreate.
     */
    override fun onBackPressed() {
        lasTrackingManager.trackSessionDuration(intent.parcelableExtraCompat<ScreenOrigin>("SCREEN_ORIGIN") ?: ScreenOrigin.MAIN_MENU)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val screenOrigin = intent.parcelableExtraCompat<ScreenOrigin>("SCREEN_ORIGIN") ?: ScreenOrigin.MAIN_MENU
        val notificationType = intent.parcelableExtraCompat<BringUserNotificationType>("PUSH_USER_NOTIFICATION_TYPE")
        val badgeVisible = intent.getBooleanExtra("LIST_ACITIVITY_STREAM_BADGE_VISIBLE", false)

        // The factory runs only when no ViewModel exists yet for this activity. After recreation
        // the stored instance and its state are kept, and this Init state is not applied.
        val viewModel: BringListActivitystreamViewModel by viewModels {
            ListActivitystreamViewModelProviderFactory(
                viewModelFactory, listUuid, screenOrigin, badgeVisible, notificationType,
                BringListActivitystreamScreenState.Init(BringDialog.NoDialog, false)
            )
        }

        setContent {
            BringTheme {
                ListActivitystreamScreen(viewModel, picasso, iconLoader, onBack = { onBackPressed() })

                // Keyed on Unit, so it fires once per composition of setContent, and again if the
                // activity is recreated.
                LaunchedEffect(Unit) {
                    Timber.d("Init ListActivityStreamScreen data for list $listUuid")
                    viewModel.sendUserIntent(BringListActivitystreamUserIntent.OnDataLoad(viewModel.listUuid))
                }
            }
        }
    }

    object DeeplinkIntents {

        @InternalDeeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): Intent = Intent(context, BringListActivitystreamActivity::class.java)

        @Deeplink
        @JvmStatic
        fun intentForDeepLinkTaskStack(context: Context, extras: Bundle): TaskStackBuilder {
            val activityIntent = intentForDeepLinkMethod(context)
            // The intent was just created without extras, so this is null and EXTERNAL_DEEPLINK is
            // set. The cast selects the Parcelable putExtra overload.
            val screenOrigin = activityIntent.parcelableExtraCompat<ScreenOrigin>("SCREEN_ORIGIN")
            if (screenOrigin == null) activityIntent.putExtra("SCREEN_ORIGIN", ScreenOrigin.EXTERNAL_DEEPLINK as Parcelable)
            val taskStackBuilder = TaskStackBuilder.create(context)
            taskStackBuilder.addNextIntentWithParentStack(activityIntent)
            val listUuid = extras.getString("listUuid")
            // addNextIntentWithParentStack puts parent intents first, so the last index is this
            // activity's intent. Without a listUuid extra, the activity relies on the fallback in
            // listUuid.
            if (listUuid != null) taskStackBuilder.editIntentAt(taskStackBuilder.intentCount - 1)?.putExtra("listUuid", listUuid)
            return taskStackBuilder
        }
    }
}

/*
 * Shows a prompt with one card per InspirationTheme, built from the enum each time the activity
 * starts. Tapping a card or its button tracks a "Select" event and opens the list-creation
 * deeplink for that theme, waiting for a result. A RESULT_OK result closes the prompt, and the
 * skip button tracks "Cancel" and closes it directly. The injected tracker is shared by all of
 * these paths.
 */
package ch.evtevex.bring.activators.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.TaskStackBuilder

import ch.evtevex.bring.settings.BuildConfig
import ch.evtevex.bring.R
import ch.evtevex.bring.activators.databinding.ActivityListCreationActivatorBinding
import ch.evtevex.bring.activators.databinding.ViewListCreationActivatorBinding
import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker.BehaviourEvent.CreateListPrompt
import ch.evtevex.bring.utils.extensions.toViewIntent
import ch.evtevex.bring.utils.extensions.urlEncode

import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BringListCreationActivatorActivity : BringBaseActivity() {

    /**
     * Being lateinit, any access before injection throws UninitializedPropertyAccessException, so
     * the tracking call in onCreate depends on injection having already happened.
     */
    @Inject
    lateinit var userBehaviourTracker: BringUserBehaviourTracker

    override val screenTrackingName: String? = null

    /**
     * Unsynchronized lazy is enough because the binding is only touched from lifecycle callbacks
     * and click handlers, which run on the main thread.
     */
    val viewBinding: ActivityListCreationActivatorBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityListCreationActivatorBinding.inflate(layoutInflater)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // savedInstanceState is not checked, so "Open" is tracked on every onCreate, including
        // recreation after a configuration change.
        userBehaviourTracker.trackBehaviourEvent(CreateListPrompt(label = "Open"))
    }

    public override fun onStart() {
        super.onStart()

        // onStart runs again whenever the activity becomes visible, for example after returning
        // from the creation screen without RESULT_OK, so old cards are removed to avoid
        // duplicates.
        viewBinding.llThemes.removeAllViews()

        // Cards appear in enum declaration order: WORK, PARTY, VACATIONHOME, PROJECT.
        for (theme in InspirationTheme.values()) {
            // Passing the parent with attachToRoot false gives correct layout params, and the card
            // is added explicitly below.
            val viewBindingTheme = ViewListCreationActivatorBinding.inflate(layoutInflater, viewBinding.llThemes, false)
            viewBindingTheme.ivThemeImage.setImageResource(theme.themeImage)
            viewBindingTheme.tvThemeDescription.setText(theme.themeDescription)
            viewBindingTheme.tvThemeName.setText(theme.themeName)

            // both the button and the whole card open the list creation deeplink for this theme
            addDisposable(
                Observable.merge(viewBindingTheme.btnThemeCreate.clicks(), viewBindingTheme.clTheme.clicks())
                    .doOnNext {
                        userBehaviourTracker.trackBehaviourEvent(
                            CreateListPrompt(
                                label = "Select",
                                value = theme.trackingLabel
                            )
                        )
                    }
                    .doOnNext {
                        // The resolved placeholder text is URL-encoded so spaces or special
                        // characters stay valid inside the query string.
                        val placeholderName = getString(theme.themePlaceholderName).urlEncode()
                        // For PARTY this yields
                        // "<DEEPLINK_URI>/internal/lists/create/ch.evtevex.bring.theme.party?name=<encoded
                        // title>&origin=CreateListPrompt".
                        val intent =
                            "${BuildConfig.DEEPLINK_URI}/internal/lists/create/${theme.themeKey}?name=${placeholderName}&origin=CreateListPrompt".toViewIntent()

                        startActivityForResult(intent, REQUEST_CODE_CREATE_LIST)
                        // The fade animations apply to the transition that the preceding
                        // startActivityForResult call began.
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
                    }
                    .subscribe()
            )
            viewBinding.llThemes.addView(viewBindingTheme.clTheme)
        }

        addDisposable(
            viewBinding.btnConfigurableSkip.clicks()
                .doOnNext {
                    userBehaviourTracker.trackBehaviourEvent(CreateListPrompt(label = "Cancel"))
                    // Finishes without setting a result.
                    finish()
                }
                .subscribe()
        )
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // requestCode is not compared, so any RESULT_OK result closes the prompt. Any other result
        // keeps it open so another theme can be picked.
        if (resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    companion object {
        private const val REQUEST_CODE_CREATE_LIST = 1
    }

    @Suppress("unused")
    object DeeplinkIntents {
        @JvmStatic
        @BringDeeplink
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
            // External deeplinks get a task stack built by the helper, while internal ones get a
            // plain explicit Intent.
            return context.buildTaskStackForDeeplink(BringListCreationActivatorActivity::class.java)
        }

        @JvmStatic
        @BringInternalDeeplink
        fun intentForDeepLinkMethodInternal(context: Context): Intent {
            return Intent(context, BringListCreationActivatorActivity::class.java)
        }
    }

    /**
     * Each constant holds the drawable and three string resource ids, the key placed in the
     * deeplink path, and the label sent as the tracking value.
     */
    enum class InspirationTheme(val themeImage: Int, val themePlaceholderName: Int, val themeName: Int, val themeDescription: Int, val themeKey: String, val trackingLabel: String) {
        WORK(R.drawable.ic_list_creation_work, R.string.LIST_CREATION_ACTIVATION_DIALOG_LIST_WORK_TITLE_CREATE, R.string.LIST_CREATION_ACTIVATION_DIALOG_LIST_WORK_TITLE, R.string.LIST_CREATION_ACTIVATION_DIALOG_LIST_WORK_DESC, "ch.evtevex.bring.theme.office", "Office"),
        PARTY(R.drawable.ic_list_creation_party, R.string.LIST_CREATION_ACTIVATION_DIALOG_LIST_PARTY_TITLE_CREATE, R.string.LIST_CREATION_ACTIVATION_DIALOG_LIST_PARTY_TITLE, R.string.LIST_CREATION_ACTIVATION_DIALOG_LIST_PARTY_DESCRIPTION, "ch.evtevex.bring.theme.party", "Party"),
        VACATIONHOME(R.drawable.ic_list_creation_vacationhome, R.string.LIST_CREATION_ACTIVATION_DIALOG_LIST_VACATIONHOME_TITLE_CREATE, R.string.LIST_CREATION_ACTIVATION_DIALOG_LIST_VACATIONHOME_TITLE, R.string.LIST_CREATION_ACTIVATION_DIALOG_LIST_VACATIONHOME_DESCRIPTION, "ch.evtevex.bring.theme.holiday", "VacationHome"),
        PROJECT(R.drawable.ic_list_creation_project, R.string.LIST_CREATION_ACTIVATION_DIALOG_LIST_PROJECT_TITLE_CREATE, R.string.LIST_CREATION_ACTIVATION_DIALOG_LIST_PROJECT_TITLE, R.string.LIST_CREATION_ACTIVATION_DIALOG_LIST_PROJECT_DESCRIPTION, "ch.evtevex.bring.theme.grocery", "Project");
    }
}

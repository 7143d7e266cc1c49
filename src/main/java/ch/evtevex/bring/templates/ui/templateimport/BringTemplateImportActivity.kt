/*
 * Turns an incoming intent into an imported template and opens the apply screen for it. onCreate
 * reads the import parameters, either from a parcelable extra or, for an intent with a data URI,
 * from the "src" and "type" extras. onStart then picks one of three loading paths by importType.
 * Each path produces a pair of (template result, content result) and passes it to
 * handleImportResult on the main thread. That method either starts the main view with the apply
 * screen stacked on top, or goes through importRecipeFailed, which shows an error toast and opens
 * the inspiration tab; every outcome there ends in finish(). The progress dialog shown in onStart
 * is dismissed again in onStop, and each subscription is registered through addDisposable.
 */
package ch.evtevex.bring.templates.ui.templateimport

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.templates.common.model.BringTemplateContent
import ch.evtevex.bring.templates.common.model.BringUserTemplate
import ch.evtevex.bring.templates.common.rest.service.BringLocalTemplateStore
import ch.evtevex.bring.templates.ui.common.BringTemplateIntentData
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModelType
import ch.evtevex.bring.templates.ui.templateapply.BringTemplateApplyActivity
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.utils.extensions.decodeFromUrlSafeBase64
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

class BringTemplateImportActivity : BringBaseActivity() {

    @Inject
    lateinit var bringUserSettings: BringUserSettings

    @Inject
    lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

    @Inject
    lateinit var userBehaviourTracker: BringUserBehaviourTracking

    /**
     * Used by all three import paths to load template content, to parse a URL into content, and to
     * store a new user template.
     */
    @Inject
    internal lateinit var localTemplateStore: BringLocalTemplateStore

    /**
     * Set in onCreate and read in onStart; null there means there is nothing to import and the
     * user is redirected.
     */
    private var templateImportParameters: BringTemplateImportParameters? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bring_template_import)

        // From API 33 the typed overload is used; older versions use the untyped call with a safe
        // cast, so an extra of another type yields null.
        templateImportParameters = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("templateImportParameters", BringTemplateImportParameters::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("templateImportParameters") as? BringTemplateImportParameters
        }

        // Only intents with a data URI take this branch. A successful decode here replaces any
        // parameters read from the parcelable extra above.
        if (intent.data != null) {
            val jsonUrl = intent.getStringExtra("src")
            if (jsonUrl.isNotNullOrBlank()) {
                val type = intent.getStringExtra("type")
                val recipeType = when {
                    // The type is uppercased in the default locale before lookup, so "recipe"
                    // becomes "RECIPE"; a missing or blank type falls back to RECIPE.
                    type.isNotNullOrBlank() -> BringTemplateViewModelType.from(type.uppercase(Locale.getDefault()))
                    else -> BringTemplateViewModelType.RECIPE
                }

                try {
                    // If decoding returns null, the raw extra is used as the URL unchanged; if it
                    // throws, the catch below logs it and the failure path runs.
                    val urlForRecipeJson = jsonUrl.decodeFromUrlSafeBase64() ?: jsonUrl
                    Timber.d("decoded jsonUrl to $urlForRecipeJson")
                    // importType 0 means the JSON URL alone, so the template uuid is left empty.
                    templateImportParameters = BringTemplateImportParameters(recipeType, urlForRecipeJson, "", 0)
                    // Returning here skips importRecipeFailed, so loading starts in onStart.
                    return
                } catch (e: Throwable) {
                    Timber.e(e, "failed to decode recipeJsonUrl")
                }
            }
            // Reached when "src" is missing or blank, or when decoding threw.
            importRecipeFailed(R.string.IMPORT_RECIPE_UNAVAILABLE)
        }
    }

    override fun onStart() {
        super.onStart()

        // With no parameters the user lands on the inspiration tab; the let block below does not
        // run in that case.
        if (templateImportParameters == null) {
            val inspirationActivity = Intent(this, BringMainViewActivity::class.java)
            inspirationActivity.putExtra("selectedTab", "INSPIRATION")
            startActivity(inspirationActivity)
            finish()
        }

        templateImportParameters?.let {
            val urlForRecipeJson = it.contentSrcUrl
            val templateType = it.templateType
            // Posted to the main looper, so any previous dialog is replaced by the type-specific
            // "please wait" dialog after the current work finishes.
            Handler(Looper.getMainLooper()).post {
                dismissProgressDialog()
                showProgressDialog(templateType.pleaseWait)
            }

            // 0: JSON url only, 1: template uuid and JSON url, 2: any url that may hold a recipe
            when (it.importType) {
                // zipWith waits for both loads: the existing template by uuid and the content from
                // the URL. Their pair order (template, content) is what handleImportResult
                // expects. Nothing is stored on this path.
                1 -> {
                    val disposable: Disposable = localTemplateStore.loadTemplate(it.templateUuid)
                            .zipWith(localTemplateStore.loadTemplateContentFromUrl(urlForRecipeJson),
                                    { result: NetworkResult<BringUserTemplate>, jsonResult: NetworkResult<BringTemplateContent> -> Pair<NetworkResult<*>, NetworkResult<*>>(result, jsonResult) })
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess { result -> handleImportResult(result, urlForRecipeJson) }
                            .subscribe()
                    addDisposable(disposable)
                }
                // The content is loaded from the URL, then stored as a new user template through
                // storeImportedContent.
                0 -> {
                    val disposable: Disposable = localTemplateStore.loadTemplateContentFromUrl(urlForRecipeJson)
                            .flatMap { result -> storeImportedContent(result, templateType) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess { (first, second) ->
                                if (first is NetworkResult.Success) {
                                    // A Success in first comes from storeTemplateContentOnly, so
                                    // its data is the newly stored template, whose uuid is
                                    // tracked.
                                    userBehaviourTracker.trackInspirationShareTemplateReceived((first.data as BringUserTemplate).uuid)
                                }
                                handleImportResult(Pair(first, second), it.contentSrcUrl)
                            }
                            .subscribe()
                    addDisposable(disposable)
                }
                // Same flow as type 0, except that an arbitrary URL is first parsed into template
                // content.
                2 -> {
                    val disposable: Disposable = localTemplateStore.parseUrlAndConvertToTemplate(urlForRecipeJson)
                            .flatMap { result -> storeImportedContent(result, templateType) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess { templateResult -> handleImportResult(templateResult, it.contentSrcUrl) }
                            .subscribe()
                    addDisposable(disposable)
                }
                else -> {
                    // Any importType other than 0, 1 or 2 ends here.
                    Timber.e("nothing to import, starting Bring! normally")
                    val inspirationActivity = Intent(this, BringMainViewActivity::class.java)
                    inspirationActivity.putExtra("selectedTab", "INSPIRATION")
                    startActivity(inspirationActivity)
                    finish()
                }
            }
        }
    }

    override val screenTrackingName: String? = null

    /**
     * Stores loaded content as a new user template; a failed load stands in as a GenericException
     * template result. The pair is (template result, content result).
     */
    private fun storeImportedContent(result: NetworkResult<BringTemplateContent>, templateType: BringTemplateViewModelType): Single<Pair<NetworkResult<*>, NetworkResult<*>>> =
        when (result) {
            is NetworkResult.Success -> localTemplateStore.storeTemplateContentOnly(bringUserSettings.userIdentifier, result.data, templateType.name)
                    .map { template -> Pair<NetworkResult<*>, NetworkResult<*>>(template, result) }
            is NetworkResult.Failure -> Single.just(Pair<NetworkResult<*>, NetworkResult<*>>(NetworkResult.Failure.GenericException(Throwable("Could not load template")), result))
        }

    override fun onStop() {
        super.onStop()
        // Removes the dialog shown in onStart so it does not stay open after the screen is no
        // longer visible.
        dismissProgressDialog()
    }

    /**
     * Branches are checked in this order: full success; both results successful but the content is
     * unusable; a network failure on either side; anything else. Example: a Success template
     * paired with Success content titled "Soup" but with an empty ingredient list takes the second
     * branch and reports IMPORT_RECIPE_NOT_VALID.
     */
    private fun handleImportResult(resultPair: Pair<NetworkResult<*>, NetworkResult<*>>, recipeJsonUrl: String) {
        val templateResult = resultPair.first
        val contentResult = resultPair.second
        val isTemplateSuccessResult = templateResult is NetworkResult.Success
        val isJsonContentSuccessResult = contentResult is NetworkResult.Success
        val jsonContent = contentResult.let { if (it is NetworkResult.Success) it.data as? BringTemplateContent else null }
        // Importable content needs a non-blank title and at least one ingredient.
        val canBeImported = isJsonContentSuccessResult && jsonContent != null && jsonContent.title.isNotNullOrBlank() && !jsonContent.ingredients.isNullOrEmpty()

        if (isTemplateSuccessResult && canBeImported) {
            Timber.i("imported recipe template from $recipeJsonUrl")

            val userTemplate = templateResult.data as BringUserTemplate
            // A stored type string that matches no enum name falls back to RECIPE.
            val templateType = BringTemplateViewModelType.values().find { it.name == userTemplate.type } ?: BringTemplateViewModelType.RECIPE
            val intentData = BringTemplateIntentData(template = userTemplate, type = templateType, launchOrigin = BringTemplateApplyActivity.LaunchOrigin.FROM_OUSIDE_APP)

            val applyActivity = Intent(this, BringTemplateApplyActivity::class.java)
            applyActivity.putExtra("template_intent_data", intentData)

            val mainActivity = Intent(this, BringMainViewActivity::class.java)
            mainActivity.putExtra("selectedTab", "INSPIRATION")

            // main view below, apply screen on top
            startActivities(arrayOf(mainActivity, applyActivity))
            // Finishing removes the import screen from the back stack. The transition override is
            // applied right after, so it covers this exit.
            finish()
            overridePendingTransition(R.anim.anim_maximize, R.anim.anim_fade_out)

        } else if (isTemplateSuccessResult && isJsonContentSuccessResult) {
            // success, but name or ingredients are missing -> this is not a valid recipe
            Timber.w("no name or ingredients -> invalid recipe")
            importRecipeFailed(R.string.IMPORT_RECIPE_NOT_VALID)
            // The event label embeds the source URL, for example "InvalidTemplateFormat_" followed
            // by the URL.
            firebaseAnalyticsTracker.trackGAEvent("TemplateApply", String.format("InvalidTemplateFormat_%s", recipeJsonUrl), null)

        } else if (templateResult is NetworkResult.Failure.NetworkException || contentResult is NetworkResult.Failure.NetworkException) {
            // did not work, because we have no network
            Timber.e("loading recipe from $recipeJsonUrl failed due to no network, starting Bring! normally")
            importRecipeFailed(R.string.ERROR_NETWORK_TRY_AGAIN_LATER)

        } else {
            // did not work because of some other error
            Timber.e("loading recipe from $recipeJsonUrl failed, starting Bring! normally")
            importRecipeFailed(R.string.IMPORT_RECIPE_NOT_VALID)
        }
    }

    /**
     * Shows the error toast, then opens the inspiration tab and finishes. It is called from
     * onCreate and from handleImportResult.
     */
    fun importRecipeFailed(@StringRes msgRes: Int) {
        showToastDialog(ToastDialogType.RADISH_ERROR, getString(msgRes))

        val inspirationActivity = Intent(this, BringMainViewActivity::class.java)
        inspirationActivity.putExtra("selectedTab", "INSPIRATION")
        startActivity(inspirationActivity)
        finish()
    }

    /**
     * Entry points used by the deeplink annotations to reach this activity.
     */
    object DeeplinkIntents {

        @Deeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
            // For external deeplinks the activity is opened inside a task stack built by the
            // shared helper.
            return buildTaskStackForDeeplink(context, BringTemplateImportActivity::class.java)
        }

        @InternalDeeplink
        @JvmStatic
        fun intentForInternalDeepLinkMethod(context: Context): Intent {
            // The intent has no extras or data of its own; if templateImportParameters is not
            // added, onStart redirects to the inspiration tab.
            return Intent(context, BringTemplateImportActivity::class.java)
        }
    }

}

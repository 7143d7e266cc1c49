/*
 * Handles a share request passed in the intent extras. For "recommendafriend" it starts the
 * recommend-a-friend share flow. For "appinvitationlink" it decodes a URL-safe Base64 JSON payload
 * and asks the server to create an invitation link for the current user. It then merges that link
 * into the returned share text and opens the system share sheet. A progress dialog covers the
 * network call, the Rx subscription is registered with addDisposable, and the activity finishes
 * once it has handed off to a share intent or hit an error.
 */
package ch.evtevex.bring.misc.appinvites.activities

import android.content.Context
import android.content.Intent

import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.appinvites.BringAppInvitationLinkManager
import ch.evtevex.bring.misc.appinvites.CreateAppInvitationLinkConsumer
import ch.evtevex.bring.misc.appinvites.CreateAppInvitationLinkMapper
import ch.evtevex.bring.misc.appinvites.rest.BringAppInvitationRequest
import ch.evtevex.bring.misc.intenthelpers.startRecommendAFriendShareIntent
import ch.evtevex.bring.misc.intenthelpers.startShareText
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.networking.moshi.buildWithBaseAdapters
import ch.evtevex.bring.utils.extensions.decodeFromUrlSafeBase64
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

class BringNativeShareActivity : BringBaseActivity() {

    @Inject lateinit var deeplinkCreator: BringShareTextWithDeeplinkCreator
    @Inject lateinit var appInvitationLinkManager: BringAppInvitationLinkManager
    @Inject lateinit var userSettings: BringUserSettings

    override val screenTrackingName: String? = null

    /**
     * The flow runs in onStart, which can fire again whenever the activity comes back into view,
     * not only on creation.
     */
    override fun onStart() {
        super.onStart()
        val bundle = intent.extras
        val shareAction = bundle?.getString("shareAction")
        if (shareAction == null || shareAction.isBlank()) {
            finish() // no or invalid shareAction provided
        } else {
            // The non-blank shareAction already implies a non-null bundle; this check exists so
            // the compiler can smart-cast bundle.
            if (bundle!=null) {
                if (bundle.getString("shareAction") == "recommendafriend") {
                    // The activity finishes straight after handing off, so it never stays on
                    // screen behind the share flow.
                    startRecommendAFriendShareIntent(this, 13, deeplinkCreator, BringShareTextWithDeeplinkCreator.Feature.RECOMMEND_A_FRIEND_DEEP_LINK)
                    finish()
                }
                if (bundle.getString("shareAction") == "appinvitationlink") {
                    val base64Data = bundle.getString("data")
                    // A missing "data" extra yields null here through the safe call, which the
                    // next check treats like an empty payload.
                    val jsonData = base64Data?.decodeFromUrlSafeBase64()
                    val userId = userSettings.userIdentifier
                    // The request needs both a payload and a user identifier, so either one
                    // missing ends the activity without a network call.
                    if (jsonData == null || jsonData.isBlank() || userId.isBlank()) {
                        finish()
                    } else {
                        showProgressDialog()
                        // Parse errors are turned into a failed NetworkResult with return@run
                        // rather than thrown, so the chain below handles them like network
                        // failures.
                        val invitationLinkResult: Single<NetworkResult<String>> = run {
                            // the decoded payload is sent along as a generic JSON object
                            val jsonMap: Map<Any, Any> = try {
                                // A literal JSON null makes fromJson return null, which is
                                // rethrown as a NullPointerException and caught into a
                                // GenericException.
                                Moshi.Builder().buildWithBaseAdapters()
                                        .adapter<Map<Any, Any>>(Types.newParameterizedType(Map::class.java, Any::class.java, Any::class.java))
                                        .fromJson(jsonData) ?: throw NullPointerException("json object should not be null")
                            } catch (throwable: Throwable) {
                                return@run Single.just<NetworkResult<String>>(NetworkResult.Failure.GenericException(throwable))
                            }
                            // On success the response's shareText and shareLink are merged. For
                            // example, text "Join me {link}" with link "L" gives "Join me L",
                            // while null text or text without the placeholder gives just "L".
                            appInvitationLinkManager.invitationLinkService.rest.createAppInvitationLink(BringAppInvitationRequest(userId, "systemShareDialog", jsonMap)).mapNetworkResponse {
                                val shareText = shareText
                                if (shareText != null && shareText.contains("{link}")) {
                                    shareText.replace("{link}", shareLink)
                                } else {
                                    shareLink
                                }
                            }
                        }
                        // The consumer sees the raw NetworkResult before the mapper reduces it to
                        // the text checked below. The UI work is then switched onto the main
                        // thread.
                        addDisposable(
                                invitationLinkResult.doOnSuccess(CreateAppInvitationLinkConsumer(appInvitationLinkManager))
                                        .map(CreateAppInvitationLinkMapper)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSuccess {
                                            // Either branch dismisses the progress dialog and
                                            // finishes. Only non-blank text opens the share sheet;
                                            // anything else shows a generic error toast.
                                            if (it.isNotNullOrBlank()) {
                                                startShareText(this@BringNativeShareActivity, 13, it)
                                                dismissProgressDialog()
                                                finish()
                                            } else {
                                                showToastDialog(ToastDialogType.GENERIC_ERROR)
                                                dismissProgressDialog()
                                                finish()
                                            }
                                        }.subscribe())
                    }
                }
            }
        }
    }

    @Suppress("unused")
    object DeeplinkIntents {
        /**
         * Both factories return a bare intent with no extras. Without a shareAction extra, onStart
         * finishes the activity immediately.
         */
        @JvmStatic
        @Deeplink
        fun intentForDeepLinkMethod(context: Context): Intent = Intent(context, BringNativeShareActivity::class.java)

        @JvmStatic
        @InternalDeeplink
        fun intentForInternalDeepLinkMethod(context: Context): Intent = Intent(context, BringNativeShareActivity::class.java)
    }
}

/*
 * Lets the user enter one or more e-mail addresses and send list invitations to them. Recipient
 * fields are TextInputLayout children of llRecipients, and every read, validation and autocomplete
 * pass walks those children. A send click passes only when the non-blank fields all match the
 * e-mail pattern; it then shows a progress dialog and hands the list uuid, addresses, navigation
 * model and view source to the presenter. invitationsSent closes the dialog and either navigates
 * on or shows an error toast. Contact autocomplete is attached only while READ_CONTACTS is
 * granted, and is reapplied when a field is added or the permission result arrives.
 */
package ch.evtevex.bring.onboarding.invitations.ui.send.v2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Patterns
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMvpBaseActivity
import ch.evtevex.bring.base.views.TextInputAutoCompleteEditText
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.onboarding.databinding.ActivityEmailInvitationBinding
import ch.evtevex.bring.onboarding.databinding.ViewAddRecipientBinding
import ch.evtevex.bring.onboarding.helpers.BringUserAutoCompleteAdapter
import ch.evtevex.bring.onboarding.helpers.BringUserAutoCompleteHelper
import ch.evtevex.bring.onboarding.invitations.ui.BringInvitationNavigator
import ch.evtevex.bring.onboarding.invitations.ui.send.BringInvitationSendActivity
import ch.evtevex.bring.onboarding.invitations.ui.send.BringInvitationSendActivity.NavigationModel
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker.ViewSource
import ch.evtevex.bring.utils.extensions.getEnum
import ch.evtevex.bring.utils.extensions.nullIfBlank
import com.google.android.material.textfield.TextInputLayout
import ch.evtevex.bring.base.dialogs.ToastDialogType
import com.jakewharton.rxbinding4.view.clicks
import com.squareup.picasso.Picasso
import timber.log.Timber
import javax.inject.Inject

class BringEmailInvitationActivity : BringMvpBaseActivity<BringEmailInvitationView, BringEmailInvitationPresenter>(), BringEmailInvitationView {

    @Inject
    lateinit var presenter: BringEmailInvitationPresenter

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var userSettings: BringUserSettings

    @Inject
    lateinit var bringLocalUserStore: BringLocalUserStore

    /**
     * Inflated on first access from the main thread, so no synchronization is used.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityEmailInvitationBinding.inflate(layoutInflater) }

    private lateinit var navigationModel: BringInvitationSendActivity.NavigationModel

    private var onboardingViewSource: ViewSource? = null

    private var listUuid: String? = null

    private lateinit var navigator: BringInvitationNavigator

    override val screenTrackingName: String? = null

    override fun createPresenter(): BringEmailInvitationPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)

        setToolbarForUpNavigation(viewBinding.appbar.toolbar, R.string.SHARE_LIST_TITLE)

        onboardingViewSource = intent.getEnum<ViewSource>("extra_onboarding_flow_view_source")
        // A missing navigation model falls back to OTHER, so navigationModel is always initialised
        // after onCreate.
        navigationModel = intent.getEnum<NavigationModel>("navigationModel") ?: NavigationModel.OTHER
        // When the extra yields null after nullIfBlank, the list from the user settings is used.
        // The send click later asserts this value is non-null.
        listUuid = intent.getStringExtra("listUuid").nullIfBlank() ?: userSettings.bringListUuid

        navigator = BringInvitationNavigator(this)

        // Puts the cursor in the first recipient field when the screen opens.
        viewBinding.etLayout.etInvitationEmail.requestFocus()

        // The permission is only requested here. Autocomplete still runs in onStart when it was
        // granted earlier.
        if (!hasPermissionToReadContacts()) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_CONTACTS), READ_CONTACTS_REQUEST_CODE)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Only a recipient field that has focus hides the keyboard. If no field has focus,
                // nothing is hidden.
                viewBinding.llRecipients.children
                        .filterIsInstance<TextInputLayout>()
                        .mapNotNull { it.editText }
                        .firstOrNull { it.hasFocus() }
                        ?.let {
                            ContextCompat.getSystemService(it.context, InputMethodManager::class.java)
                                    ?.hideSoftInputFromWindow(it.windowToken, 0)
                        }
            }
        }
        // The superclass result is still returned, so the up action itself is handled there.
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial also reaches this call, but addAutocompleteAdapterToAllEditText checks the
        // permission again and does nothing without it.
        if (requestCode == READ_CONTACTS_REQUEST_CODE && grantResults.isNotEmpty()) {
            addAutocompleteAdapterToAllEditText()
        }
    }

    override fun render(viewState: BringEmailInvitationViewState) {
    }

    /**
     * Sent invitations finish the invitation step (user setup after a sign-up that still needs
     * it, otherwise the main view); a failed send keeps the screen with an error toast.
     */
    override fun invitationsSent(sent: Boolean, viewSource: ViewSource?) {
        dismissProgressDialog()
        if (sent) {
            // Whether the user still needs setup is read at this point, so the navigator gets the
            // current state rather than the state from onCreate.
            navigator.finishSendInvitation(navigationModel, viewSource, bringLocalUserStore.myselfNeedsSetup())
        } else {
            showToastDialog(ToastDialogType.GENERIC_ERROR)
        }
    }

    //region interaction observables
    override fun onStart() {
        super.onStart()

        // Each start reapplies the adapters, which covers a permission granted while the activity
        // was stopped.
        addAutocompleteAdapterToAllEditText()

        addDisposable(
                viewBinding.btnSend.clicks()
                        .filter { areAllEmailsValid() }
                        .doOnNext { showProgressDialog() }
                        .flatMapSingle {
                            presenter.sendInvitations(
                                    listUuid!!,
                                    fetchAllValidEmails(),
                                    navigationModel,
                                    onboardingViewSource
                            )
                        }
                        .subscribe(
                                { Timber.d("Emails sent") },
                                { Timber.e(it, "Could not send emails") }
                        )
        )

        // Add another field view
        addDisposable(
                viewBinding.btnAddMore
                        .clicks()
                        .subscribe { addAnotherRecipientField() }
        )
    }
    //endregion

    //region private
    fun addAutocompleteAdapterToAllEditText() {
        // Without the permission, the fields keep whatever adapter they already have.
        if (hasPermissionToReadContacts()) {
            // Each call starts its own helper subscription. When it emits, every current field
            // gets a new adapter built from the result, so fields added later need another call.
            addDisposable(
                    BringUserAutoCompleteHelper.enable(this, bringLocalUserStore)
                            .subscribe { result ->
                                viewBinding.llRecipients.children
                                        .filterIsInstance<TextInputLayout>()
                                        .mapNotNull { it.editText }
                                        .forEach { setAutoCompleteAdapterOnEditText(it, result) }
                            }
            )
        }
    }

    // Every recipient field holds a valid e-mail address; blank fields are skipped
    private fun areAllEmailsValid(): Boolean =
            viewBinding.llRecipients.children
                    .filterIsInstance<TextInputLayout>()
                    .mapNotNull { it.editText?.text?.toString().nullIfBlank() }
                    .all { Patterns.EMAIL_ADDRESS.matcher(it).matches() }

    /**
     * Returns every non-blank field text without checking the pattern. It yields only valid
     * addresses because it is called after the areAllEmailsValid filter. If all fields are blank,
     * that filter passes on an empty sequence and this returns an empty list.
     */
    private fun fetchAllValidEmails(): List<String> =
            viewBinding.llRecipients.children
                    .filterIsInstance<TextInputLayout>()
                    .mapNotNull { it.editText?.text?.toString().nullIfBlank() }
                    .toList()

    private fun addAnotherRecipientField() {
        // Inflated with attachToRoot false and then added explicitly, so the new field becomes the
        // last child of llRecipients.
        val recipientBinding = ViewAddRecipientBinding.inflate(layoutInflater, viewBinding.llRecipients, false)
        viewBinding.llRecipients.addView(recipientBinding.root)
        recipientBinding.etInvitationEmail.requestFocus()
        // Reattaches adapters to all fields, so the new one gets suggestions too.
        addAutocompleteAdapterToAllEditText()
    }

    fun setAutoCompleteAdapterOnEditText(editText: EditText, result: List<BringUserAutoCompleteAdapter.BringAutoCompleteUser>) {
        // Plain EditText fields are skipped, because only TextInputAutoCompleteEditText accepts an
        // adapter here.
        if (editText is TextInputAutoCompleteEditText) {
            editText.setAdapter(
                    BringUserAutoCompleteAdapter(
                            editText.context,
                            R.layout.view_bring_user_dropdown_item,
                            result,
                            picasso
                    )
            )
        }
    }

    private fun hasPermissionToReadContacts(): Boolean =
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
    //endregion

    companion object {
        /**
         * Only has to match the check in onRequestPermissionsResult.
         */
        private const val READ_CONTACTS_REQUEST_CODE = 1
    }
}

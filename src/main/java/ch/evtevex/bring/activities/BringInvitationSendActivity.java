/*
 * Collects one or more recipient addresses and sends invitations for a list. The list name and
 * theme come from intent extras, or from the selected list when either extra is blank. Fields are
 * added dynamically and kept in recipientFields. Sending validates them, collects distinct
 * non-blank entries and picks a callback by standalone mode. In the default (non-standalone) mode,
 * Back is swallowed and the user must send or confirm skipping through the cancel dialog.
 */
package ch.evtevex.bring.activities;

import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.callbacks.InvitationSentCallback;
import ch.evtevex.bring.helpers.AnalyticsTracker;
import ch.evtevex.bring.helpers.AutoCompleteHelper;
import ch.evtevex.bring.helpers.BringUtils;
import ch.evtevex.bring.model.BringTheme;
import ch.evtevex.bring.model.BringUserList;
import ch.evtevex.bring.widgets.AlertDialogBuilder;
import ch.evtevex.bring.widgets.BringAutoCompleteEditText;
import ch.evtevex.bring.widgets.LoadingIndicator;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class BringInvitationSendActivity extends BringBaseActivity {

	private static final String logTag = BringInvitationSendActivity.class.getName();
	private boolean standalone = false;

	/**
	 * Holds the fields in the order they were added; validation and sending iterate over it.
	 */
	List<BringAutoCompleteEditText> recipientFields = new LinkedList<BringAutoCompleteEditText>();
	private LinearLayout recipientContainer;

	/**
	 * The first field has no top margin and later ones get padding-sized spacing. The insert index
	 * is the new size plus one, so the first field goes at index 2 and each later field lands
	 * after the previous one, behind two leading children of the container. ViewGroup.addView
	 * throws if that index exceeds the current child count.
	 */
	final void addRecipientField() {
		final BringAutoCompleteEditText dynaTextView = new BringAutoCompleteEditText(this);
		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;

		if (recipientFields.size() > 0) {
			layoutParams.setMargins((int) getResources().getDimension(R.dimen.bring_margin), (int) getResources().getDimension(R.dimen.bring_padding),
					(int) getResources().getDimension(R.dimen.bring_margin), 0);
		} else {
			layoutParams.setMargins((int) getResources().getDimension(R.dimen.bring_margin), 0, (int) getResources().getDimension(R.dimen.bring_margin), 0);
		}

		dynaTextView.setLayoutParams(layoutParams);

		// The email variation only shapes the keyboard; names are also hinted, and autocomplete is
		// configured on the next call.
		dynaTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		dynaTextView.setHint(getResources().getString(R.string.WHATS_RECIPIENT_EMAIL_OR_NAME));
		AutoCompleteHelper.setup(nordaDexApplication(), dynaTextView);

		dynaTextView.setImeOptions(EditorInfo.IME_ACTION_DONE);
		recipientFields.add(dynaTextView);

		recipientContainer.addView(dynaTextView, recipientFields.size() + 1);

		dynaTextView.addTextChangedListener(new RecipientTextWatcher(this, dynaTextView));
	}

	private boolean validateRecipients() {
		boolean fieldsFilled = false;
		boolean validEmail = true;
		for (final BringAutoCompleteEditText recipient : recipientFields) {
			final String recipientString = recipient.getText().toString().trim();

			if (StringUtils.isEmpty(recipientString) || BringUtils.isValidEmail(recipientString)) {
				recipient.setTextColor(getResources().getColor(R.color.bring_white));

				if (BringUtils.isValidEmail(recipientString)) {
					fieldsFilled = true;
				}
			} else {
				validEmail = false;
				recipient.setTextColor(getResources().getColor(R.color.bring_red));
			}
		}
		return validEmail && fieldsFilled;
	}

	public void onAddEmail(final View view) {
		addRecipientField();
	}

	@Override
	public void onBackPressed() {
		// Outside standalone mode Back does nothing, and the home arrow routes here too.
		if (standalone) {
			super.onBackPressed();
		}
	}

	public void onCancel(final View view) {
		// The negative button has a null listener, so it only dismisses the dialog.
		new AlertDialogBuilder(this).setMessage(R.string.SKIP_SEND_INVITE).setPositiveButton(R.string.YES_SKIP_SEND_INVITE, new SkipInvitationClickListener(this))
				.setNegativeButton(R.string.NO_CHANGED_MIND, null).show();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_bring_invitation_send);
		recipientContainer = (LinearLayout) findViewById(R.id.invitationSendLayout);

		styleViews(R.id.invitationSendNoneButton, R.id.invitationSendButton, R.id.addMoreRecipientsText, R.id.invitationText, R.id.invitationSendListName);

		String listThemeKey = getIntent().getStringExtra("listThemeKey");
		String listName = getIntent().getStringExtra("listName");
		standalone = getIntent().getBooleanExtra("standalone", false);

		// INVISIBLE hides the skip button but keeps its space in the layout.
		if (standalone) {
			final TextView button = (TextView) findViewById(R.id.invitationSendNoneButton);
			final TextView invitationText = (TextView) findViewById(R.id.invitationText);
			invitationText.setText(getString(R.string.USE_TOGETHER));
			button.setVisibility(View.INVISIBLE);

			g().b(true);
			g().a(true);

		}

		// If either extra is blank, both values are replaced from the selected list together.
		if (StringUtils.isBlank(listThemeKey) || StringUtils.isBlank(listName)) {
			final BringUserList userList = nordaDexApplication().getListStore().getList(nordaDexApplication().getUserSettings().getSelectedListUuid());
			listThemeKey = userList.getListTheme();
			listName = userList.getListName();
		}

		final BringTheme theme = nordaDexApplication().getThemeManager().getTheme(listThemeKey);

		final ImageView listTheme = (ImageView) findViewById(R.id.invitationSendTheme);
		listTheme.setImageResource(theme.getThemeImage());

		final TextView listNameView = (TextView) findViewById(R.id.invitationSendListName);
		listNameView.setText(listName);

		// The screen starts with exactly one empty recipient field.
		addRecipientField();

		nordaDexApplication().getThemeHelper().applyTheme(theme);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean wasHandled;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			wasHandled = true;
			break;
		default:
			wasHandled = super.onOptionsItemSelected(item);
			break;
		}
		return wasHandled;
	}

	public void onSend(final View view) {
		final boolean validEmail = validateRecipients();

		if (validEmail) {
			final Set<String> recipients = new HashSet<String>();
			for (final BringAutoCompleteEditText recipient : recipientFields) {
				if (StringUtils.isNotBlank(recipient.getText().toString())) {
					recipients.add(recipient.getText().toString().trim());
				}
			}
			AnalyticsTracker.trackEvent("SendInvitation", "Send", BringInvitationSendActivity.this);
			AnalyticsTracker.trackEvent("MultipleInvitationSend", "" + recipients.size(), BringInvitationSendActivity.this);
			LoadingIndicator.getInstance().show(this);
			// Both branches send identically to the selected list; only the callback class
			// differs.
			if (standalone) {
				nordaDexApplication().getBackend().sendInvitations(getUserSettings().getSelectedListUuid(), getUserSettings().getUserUuid(), recipients,
						new StandaloneInvitationCallback(this));

			} else {
				nordaDexApplication().getBackend().sendInvitations(getUserSettings().getSelectedListUuid(), getUserSettings().getUserUuid(), recipients,
						new InvitationSentCallback(this));
			}
		} else {
			BringUtils.showMessage(this, getResources().getString(R.string.ERROR_INVALID_EMAIL));
		}
	}
}

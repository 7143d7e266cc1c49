/*
 * Shows a frameless dimmed dialog for one BringItem with a dismiss button and a share button.
 * newInstance stores the item in the arguments, and onCreate reads it back and injects the icon
 * loader before onCreateView uses both. The share button opens a second dialog listing channels
 * that depend on which apps are installed. The chosen channel builds its message from the item key
 * or from a murmur3 hash of it. Each step logs an analytics event whose category is "Shareable-"
 * followed by the item key.
 */
package ch.evtevex.bring.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.R;
import ch.evtevex.bring.helpers.PackageManagerUtil;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.lib.model.BringItem;
import ch.evtevex.bring.settings.intenthelpers.BringSendEmailKt;
import ch.evtevex.bring.ui.FontUtil;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.common.base.Charsets;
import com.google.common.hash.Hashing;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BringShareableDialogFragment extends DialogFragment {

	/**
	 * Set by the injection call in onCreate and read in onCreateView, so it is null before
	 * onCreate runs.
	 */
	@Inject
	BringIconLoader bringIconLoader;

	/**
	 * Needs the fragment to be created through newInstance, because onCreate reads the item only
	 * from the arguments bundle.
	 */
	private BringItem item;

	public static BringShareableDialogFragment newInstance(BringItem item) {
		BringShareableDialogFragment f = new BringShareableDialogFragment();

		Bundle args = new Bundle();
		// Stored under the same "item" key that onCreate reads, and fragment arguments are kept
		// when the fragment is re-created.
		args.putSerializable("item", item);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		item = (BringItem) getArguments().getSerializable("item");
		// Uses the no-frame style with the app theme, and the injection that follows has to happen
		// here, before onCreateView.
		setStyle(STYLE_NO_FRAME, R.style.AppTheme);
		((BringApplication) getActivity().getApplication()).inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ColorDrawable backgroundDrawable = new ColorDrawable(Color.BLACK);
		// An alpha of 160 out of 255 gives black at about 63% opacity, so the screen behind is
		// dimmed.
		backgroundDrawable.setAlpha(160);
		getDialog().getWindow().setBackgroundDrawable(backgroundDrawable);

		getDialog().setCanceledOnTouchOutside(true);

		View view = inflater.inflate(R.layout.fragment_bring_shareable, container, false);

		view.findViewById(R.id.dismissButton).setOnClickListener(this::dismissClicked);
		view.findViewById(R.id.shareButton).setOnClickListener(this::shareClicked);

		((TextView) view.findViewById(R.id.itemName)).setText(item.getName());
		FontUtil.setCustomFont(view.findViewById(R.id.itemName), getActivity(), "Museo_Sans_500.otf");

		// Looks up the icon by the item key, not by the displayed name.
		Drawable sourceDrawable = bringIconLoader.loadIcon(item.getKey());
		((ImageView) view.findViewById(R.id.icon)).setImageDrawable(sourceDrawable);

		((TextView) view.findViewById(R.id.shareableText1)).setText(getString(R.string.SHAREABLE_INTRO, item.getName()));

		return view;
	}

	private void shareClicked(View v) {
		// Logs "Share" when the chooser opens, separately from the event logged once a channel is
		// picked.
		BringGoogleAnalyticsTracker.sTrackEvent("Shareable-" + item.getKey(), "Share");
		final boolean facebookInstalled = PackageManagerUtil.isAppInstalled(getActivity(), "com.facebook.katana");
		final boolean whatsAppInstalled = PackageManagerUtil.isAppInstalled(getActivity(), "com.whatsapp");
		final boolean twitterInstalled = PackageManagerUtil.isAppInstalled(getActivity(), "com.twitter.android");
		final List<String> options = new ArrayList<String>();

		// Joins the offered channel names with no separator. For example, with Facebook and
		// WhatsApp installed it holds "FacebookWhatsAppMail", which is later appended to the
		// selection event label.
		final StringBuilder available = new StringBuilder();
		if (facebookInstalled) {
			options.add("Facebook");
			available.append("Facebook");
		}
		if (twitterInstalled) {
			options.add("Twitter");
			available.append("Twitter");
		}
		if (whatsAppInstalled) {
			options.add("WhatsApp");
			available.append("WhatsApp");
		}
		// E-Mail is offered in every case and is logged as "Mail".
		options.add("E-Mail");
		available.append("Mail");
		// SMS is offered only when neither Facebook nor WhatsApp is installed. For example, with
		// only Twitter installed the options are Twitter, E-Mail, SMS and available is
		// "TwitterMailSMS".
		if (!facebookInstalled && !whatsAppInstalled) {
			options.add("SMS");
			available.append("SMS");
		}

		new MaterialDialog.Builder(getActivity()).title(R.string.SHARE_CHOOSER_TITLE)
			    .backgroundColorRes(ch.evtevex.bring.offers.R.color.bring_black)
			    .btnStackedGravity(GravityEnum.END)
			    .theme(Theme.DARK)
			    .typeface(FontUtil.getFontFromCache(getActivity(), "Museo_Sans_500.otf"), FontUtil.getFontFromCache(getActivity(), "Museo_Sans_300.otf"))
			    .items(options.toArray(new CharSequence[options.size()]))
			    .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {

					@Override
					public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

						// Maps the position back to the options list, so the names compared below
						// must match the strings added above.
						String shareChannel = options.get(which).toString();
						if ("Facebook".equalsIgnoreCase(shareChannel)) {
							shareByFacebook();
							BringGoogleAnalyticsTracker.sTrackEvent("Shareable-" + item.getKey(), "Facebook_" + available);
						} else if ("Twitter".equalsIgnoreCase(shareChannel)) {
							shareByTwitter();
							BringGoogleAnalyticsTracker.sTrackEvent("Shareable-" + item.getKey(), "Twitter_" + available);
						} else if ("WhatsApp".equalsIgnoreCase(shareChannel)) {
							shareByWhatsApp();
							BringGoogleAnalyticsTracker.sTrackEvent("Shareable-" + item.getKey(), "WhatsApp_" + available);
						} else if ("SMS".equalsIgnoreCase(shareChannel)) {
							shareBySms();
							BringGoogleAnalyticsTracker.sTrackEvent("Shareable-" + item.getKey(), "SMS_" + available);
						} else {
							// Any other choice, which in practice is "E-Mail", falls through to
							// email.
							shareByEmail();
							BringGoogleAnalyticsTracker.sTrackEvent("Shareable-" + item.getKey(), "Mail_" + available);
						}

						// Closes this fragment as well once the channel has been started.
						// Returning true accepts the selection.
						dismiss();
						return true;
					}
				}).positiveText(R.string.NO_CHANGED_MIND).show();

	}

	private void dismissClicked(View v) {
		BringGoogleAnalyticsTracker.sTrackEvent("Shareable-" + item.getKey(), "Dismiss");
		dismiss();
	}

	private void shareByTwitter() {
		// The hash is a 32-bit murmur3 of the key encoded as ISO-8859-1, and its hex string form
		// is inserted into the tweet resource.
		String tweetText = getString(R.string.SHAREABLE_TWEET, Hashing.murmur3_32().hashString(item.getKey(), Charsets.ISO_8859_1).toString());

		final TweetComposer.Builder twitterCompose = new TweetComposer.Builder(getActivity()).text(tweetText);
		twitterCompose.show();

	}

	private void shareByFacebook() {
		// If the share dialog reports it cannot show link content, nothing is shared. The caller
		// still logs the Facebook event and dismisses.
		if (ShareDialog.canShow(ShareLinkContent.class)) {
			// The quote contains the raw item key, while the content URL ends in the hashed key.
			ShareLinkContent sc = new ShareLinkContent.Builder().setQuote(getString(R.string.SHAREABLE_FACEBOOK_QUOTE, item.getKey()))
					.setContentUrl(Uri.parse("http://icons.shareables.example/" + Hashing.murmur3_32().hashString(item.getKey(), Charsets.ISO_8859_1).toString())).build();

			ShareDialog shareDialog = new ShareDialog(getActivity());
			shareDialog.show(sc);
		}
	}

	private void shareByEmail(){
		BringSendEmailKt.sendShareEmail(getActivity(), item);
	}

	private void shareByWhatsApp() {
		Intent whatsappIntent = new Intent();
		whatsappIntent.setAction(Intent.ACTION_SEND);

		// The hash is passed as the first format argument and the raw key as the second. The SMS
		// path builds the same text.
		String text = getString(R.string.SHAREABLE_MESSAGE, Hashing.murmur3_32().hashString(item.getKey(), Charsets.ISO_8859_1), item.getKey());

		whatsappIntent.putExtra(Intent.EXTRA_TEXT, text);
		whatsappIntent.setType("text/plain");
		// Limits the intent to the WhatsApp package. This path is offered only when that package
		// was found installed.
		whatsappIntent.setPackage("com.whatsapp");

		startActivity(whatsappIntent);
	}

	private void shareBySms() {
		final Intent smsIntent = new Intent(Intent.ACTION_VIEW);
		// The "sms:" URI has no recipient, so the user picks one. The text goes in the "sms_body"
		// extra.
		smsIntent.setData(Uri.parse("sms:"));

		String text = getString(R.string.SHAREABLE_MESSAGE, Hashing.murmur3_32().hashString(item.getKey(), Charsets.ISO_8859_1), item.getKey());

		smsIntent.putExtra("sms_body", text);
		startActivity(smsIntent);

	}

}

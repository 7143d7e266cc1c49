/*
 * Shows one action page on a watch, a circled icon with a title, and fires a stored PendingIntent
 * when the icon is tapped. newInstance packs the icon resource, title and intent into the argument
 * bundle, onCreate copies them into fields, and onCreateView builds the views from those fields.
 */
package ch.evtevex.bring.activities;

import android.app.Fragment;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.CircledImageView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import ch.evtevex.bring.R;

public class BringActionFragment extends Fragment {

	private static final String ARG_ICON = "icon";
	private static final String ARG_TITLE = "title";
	private static final String ARG_PENDING_INTENT = "pendingIntent";

	private PendingIntent pendingIntent;
	private int icon;
	private String title;

	/**
	 * Values go through the argument bundle rather than straight into fields, so onCreate can read
	 * them back each time the fragment is created.
	 */
	public static BringActionFragment newInstance(int icon, String title, PendingIntent pendingIntent) {
		BringActionFragment fragment = new BringActionFragment();
		Bundle args = new Bundle();
		args.putParcelable(ARG_PENDING_INTENT, pendingIntent);
		args.putInt(ARG_ICON, icon);
		args.putString(ARG_TITLE, title);
		fragment.setArguments(args);
		return fragment;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the fields keep their defaults (icon 0, null title and intent), and
		// onCreateView would then load drawable 0.
		if (getArguments() != null) {
			pendingIntent = getArguments().getParcelable(ARG_PENDING_INTENT);
			icon = getArguments().getInt(ARG_ICON);
			title = getArguments().getString(ARG_TITLE);
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bring_action, container, false);
		CircledImageView imageView = (CircledImageView) view.findViewById(R.id.action);
		imageView.setImageDrawable(getResources().getDrawable(icon));
		final TextView titleView = (TextView) view.findViewById(R.id.title);
		titleView.setText(title);
		// Titles that wrap onto two or more lines drop to 16sp; the listener is never removed, so
		// it runs on every layout pass.
		titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (titleView.getLineCount() > 1) {
					titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
				}
			}
		});

		view.findViewById(R.id.action).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				try {
					// An empty Intent is sent as the fill-in; if the PendingIntent was cancelled,
					// the exception is only printed and the tap does nothing.
					pendingIntent.send(getActivity(), 0, intent);
				} catch (PendingIntent.CanceledException e) {
					e.printStackTrace();
				}
			}
		});

		return view;
	}
}

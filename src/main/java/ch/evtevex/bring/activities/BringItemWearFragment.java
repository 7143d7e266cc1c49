/*
 * Renders one list item as a full-screen watch card in one of two layouts: an ambient one with the
 * item name and the time of day, and an interactive one with name, optional specification, a
 * new-item badge and a background that reflects the item's state. newInstance flattens a
 * BringWearItem into the argument bundle, onCreate restores the fields, and onCreateView picks the
 * layout from isAmbient. The hosting activity must implement both OnBringItemClickedListener and
 * BringAmbientSupportProvider: onAttach registers with the ambient support so onUpdateAmbient can
 * refresh the clock, and onDetach removes it. Each tap toggles the state locally, reports it to
 * the activity and recolours the card.
 */
package ch.evtevex.bring.activities;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.helper.BringAmbientSupport.BringAmbientSupportListener;
import ch.evtevex.bring.helper.BringAmbientSupport.BringAmbientSupportProvider;
import ch.evtevex.bring.helper.FontUtil;
import ch.evtevex.bring.model.BringWearItem;
import ch.evtevex.bring.model.BringWearItem.BringWearItemState;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BringItemWearFragment extends Fragment implements
		BringAmbientSupportListener {

	private static final String ARG_IS_ROUND = "isRound";
	private static final String ARG_IS_AMBIENT = "isAmbient";
	private static final String ARG_KEY = "key";
	private static final String ARG_NAME = "name";
	private static final String ARG_SPECIFICATION = "specification";
	private static final String ARG_STATE = "state";
	private static final String ARG_NEW = "new";

	private boolean isRound;
	private boolean isAmbient;
	private String key;
	private String name;
	private String specification;
	/**
	 * Mutable copy of the item state; each tap replaces it with its toggled value and
	 * updateBackground reads it.
	 */
	private BringWearItemState state;
	private boolean isNew;

	private OnBringItemClickedListener mListener;
	/**
	 * Kept so onUpdateAmbient can find the clock view after onCreateView has returned.
	 */
	private View view;
	/**
	 * Assigned in both layouts; updateBackground and the background setters work on it.
	 */
	private View card;
	/**
	 * Picked once in onCreate from the device's 24-hour setting.
	 */
	private SimpleDateFormat sdfTime;

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @param item
	 *            current bring item
	 * 
	 * @param isRoundWatch
	 *            - is round shape watch?
	 * 
	 * @param isAmbient
	 *            - is rendering in ambient mode?
	 * 
	 * @return A new instance of fragment BringItemWearFragment.
	 */
	public static BringItemWearFragment newInstance(BringWearItem item,
			boolean isRoundWatch, boolean isAmbient) {
		BringItemWearFragment fragment = new BringItemWearFragment();
		Bundle args = new Bundle();
		args.putBoolean(ARG_IS_ROUND, isRoundWatch);
		args.putBoolean(ARG_IS_AMBIENT, isAmbient);
		args.putString(ARG_KEY, item.getKey());
		args.putString(ARG_NAME, item.getName());
		args.putString(ARG_SPECIFICATION, item.getSpecification());
		// The enum is stored by its id and turned back into a state with itemState in onCreate.
		args.putInt(ARG_STATE, item.getState().getId());
		args.putBoolean(ARG_NEW, item.isNew());
		fragment.setArguments(args);
		return fragment;
	}

	public BringItemWearFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			isRound = getArguments().getBoolean(ARG_IS_ROUND, false);
			isAmbient = getArguments().getBoolean(ARG_IS_AMBIENT, false);
			key = getArguments().getString(ARG_KEY);
			name = getArguments().getString(ARG_NAME);
			specification = getArguments().getString(ARG_SPECIFICATION);
			state = BringWearItemState.itemState(getArguments().getInt(
					ARG_STATE));
			isNew = getArguments().getBoolean(ARG_NEW);
		}

		// At 14:05 this prints "14:05" in 24-hour mode and "2:05" otherwise, with no AM/PM marker.
		sdfTime = DateFormat.is24HourFormat(getActivity()) ? new SimpleDateFormat(
				"HH:mm") : new SimpleDateFormat("h:mm");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// isAmbient comes only from the arguments, so the fragment keeps whichever layout it was
		// created with.
		if (isAmbient) {
			/* ambient mode layout */
			view = inflater.inflate(R.layout.fragment_bring_item_wear_ambient,
					container, false);
			TextView clockView = (TextView) view.findViewById(R.id.clock);
			TextView nameView = (TextView) view.findViewById(R.id.name);

			/* set fonts */
			FontUtil.setCustomFont(clockView, getActivity(),
					"Museo_Sans_500.otf");
			FontUtil.setCustomFont(nameView, getActivity(), "Museo_Sans_500.otf");
			nameView.setText(name);

			/* set time of day */
			clockView.setText(sdfTime.format(new Date()));

			card = view.findViewById(R.id.card);

			// The ambient layout gets no click listener and no state background; on round screens
			// the card margins are removed and its padding doubled, so 8px padding becomes 16px.
			if (isRound) {
				/* no margin for ambient mode on round watches */
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) card.getLayoutParams();
				lp.setMargins(0, 0, 0, 0);
				card.setLayoutParams(lp);

				/* set double padding */
				card.setPadding(card.getPaddingLeft() * 2,
						card.getPaddingTop() * 2,
						card.getPaddingRight() * 2,
						card.getPaddingBottom() * 2);
			}

		} else {

			view = inflater.inflate(R.layout.fragment_bring_item_wear,
					container, false);

			/* set item name */
			((TextView) view.findViewById(R.id.name)).setText(name);
			FontUtil.setCustomFont(view.findViewById(R.id.name), getActivity(),
					"Museo_Sans_500.otf");

			/* set specification */
			TextView itemSpecification = (TextView) view
					.findViewById(R.id.specification);
			itemSpecification.setText(specification);
			// A null or empty specification is set to GONE so it takes no space in the card.
			itemSpecification
					.setVisibility(specification == null
							|| specification.length() == 0 ? View.GONE
							: View.VISIBLE);
			FontUtil.setCustomFont(view.findViewById(R.id.specification),
					getActivity(), "Museo_Sans_300.otf");

			/* is item new? */
			view.findViewById(R.id.bringItemNewBadge).setVisibility(
					isNew ? View.VISIBLE : View.INVISIBLE);

			/* set card background */
			card = view.findViewById(R.id.card);
			// card must already be assigned here, since updateBackground and the setters use it.
			updateBackground();

			if (isRound) {
				/* no margin on round watches */
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) card.getLayoutParams();
				lp.setMargins(0, 0, 0, 0);
				card.setLayoutParams(lp);

				/* set double padding */
				card.setPadding(card.getPaddingLeft() * 2,
						card.getPaddingTop() * 2,
						card.getPaddingRight() * 2,
						card.getPaddingBottom() * 2);

				/* increase bottom margin */
				View nameAndSpecificationContainer = view
						.findViewById(R.id.bringItemNameAndSpecificationContainer);
				RelativeLayout.LayoutParams lpNameAndSpec = (RelativeLayout.LayoutParams) nameAndSpecificationContainer
						.getLayoutParams();
				// Only the bottom margin is doubled, for example from 10px to 20px, while the
				// other margins are kept.
				lpNameAndSpec.setMargins(lpNameAndSpec.leftMargin,
						lpNameAndSpec.topMargin, lpNameAndSpec.rightMargin,
						lpNameAndSpec.bottomMargin * 2);
				nameAndSpecificationContainer.setLayoutParams(lpNameAndSpec);
			}

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The state is toggled before the listener call, so the activity receives the
					// new state and not the old one.
					state = state.toggle();

					/* send click event to parent activity */
					if (mListener != null)
						mListener.onBringItemClicked(key, state);

					// Recolours the card to match the state that was just reported.
					updateBackground();
				}
			});
		}

		return view;
	}

	/**
	 * PURCHASE shows the selected look; any other state, null included, shows the deselected look.
	 */
	private void updateBackground() {
		if (state == BringWearItemState.PURCHASE) {
			setSelectedBackground(card);
		} else {
			setDeselectedBackground(card);
		}
	}

	private void setAmbientBackground(View card) {
		card.setBackgroundColor(0xff000000);
	}

	/**
	 * Round screens get a flat colour, other screens get a framed drawable.
	 */
	private void setDeselectedBackground(View card) {
		if (isRound) {
			card.setBackgroundColor(getResources().getColor(R.color.bring_green));
		} else {
			card.setBackground(getResources().getDrawable(
					R.drawable.card_frame_deselected));
		}
	}

	private void setSelectedBackground(View card) {
		if (isRound) {
			card.setBackgroundColor(getResources().getColor(R.color.bring_red));
		} else {
			card.setBackground(getResources().getDrawable(
					R.drawable.card_frame_selected));
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host without this interface fails as soon as the fragment is attached, with a
			// message naming the missing interface.
			mListener = (OnBringItemClickedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnBringItemClickedListener");
		}

		// Each registration here is paired with a remove in onDetach, so ambient updates reach
		// only attached fragments.
		try {
			((BringAmbientSupportProvider) activity).getAmbientSupport()
					.register(this);
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement BringAmbientSupportProvider");
		}
	}

	@Override
	public void onUpdateAmbient() {

		// Only the ambient layout has a clock, so in the interactive layout this does nothing.
		if (isAmbient)
			((TextView) view.findViewById(R.id.clock)).setText(sdfTime
					.format(new Date()));
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so that taps arriving after detach are not reported.
		mListener = null;

		try {
			((BringAmbientSupportProvider) getActivity()).getAmbientSupport()
					.remove(this);
		} catch (ClassCastException e) {
			throw new ClassCastException(getActivity().toString()
					+ " must implement BringAmbientSupportProvider");
		}
	}

	/**
	 * This interface must be implemented by activities that contain this
	 * fragment to allow an interaction in this fragment to be communicated to
	 * the activity.
	 */
	public interface OnBringItemClickedListener {
		/**
		 * Receives the item key and the state after the toggle.
		 */
		public void onBringItemClicked(String key, BringWearItemState state);
	}

	/**
	 * Set bitmap as icon of this fragment. Always the latest call to this
	 * method will set the icon.
	 * 
	 * @param bitmap
	 *            bitmap of item image
	 */
	public void setIconBitmap(Bitmap bitmap) {
		// Set display density
		DisplayMetrics metrics = new DisplayMetrics();
		// Marks the bitmap with the display's density so the ImageView draws it without rescaling
		// it for another density.
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		bitmap.setDensity(metrics.densityDpi);

		// If the view has not been created yet or has no icon view, the bitmap is dropped, so the
		// caller must call again once the view exists.
		if (getView() != null && getView().findViewById(R.id.icon) != null)
			((ImageView) getView().findViewById(R.id.icon))
					.setImageBitmap(bitmap);
	}
}

package ch.evtevex.bring.activities;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.helper.FontUtil;

/**
 * Card for one shopping list. Tapping anywhere on it reports the list uuid to the host activity.
 */
public class BringListWearFragment extends Fragment {

	private static final String ARG_IS_ROUND = "isRound";
	private static final String ARG_LISTUUID = "listUuid";
	private static final String ARG_NAME = "name";
	private static final String ARG_DESCRIPTION = "description";

	private boolean isRound;
	private String listUuid;
	private String name;
	private String description;

	private OnBringListClickedListener mListener;
	private View view;
	private View card;

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @param listUuid
	 *            uuid of the bring list
	 * 
	 * @param name
	 *            name of the bring list
	 * 
	 * @param description
	 *            description of the bring list
	 * 
	 * @param isRoundWatch
	 *            - is round shape watch?
	 * 
	 * @return A new instance of fragment BringListWearFragment.
	 */
	public static BringListWearFragment newInstance(String listUuid,
			String name, String description, boolean isRoundWatch) {
		// Values go into the arguments Bundle so they survive the framework recreating the
		// fragment.
		BringListWearFragment fragment = new BringListWearFragment();
		Bundle args = new Bundle();
		args.putBoolean(ARG_IS_ROUND, isRoundWatch);
		args.putString(ARG_LISTUUID, listUuid);
		args.putString(ARG_NAME, name);
		args.putString(ARG_DESCRIPTION, description);
		fragment.setArguments(args);
		return fragment;
	}

	public BringListWearFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			isRound = getArguments().getBoolean(ARG_IS_ROUND, false);
			listUuid = getArguments().getString(ARG_LISTUUID);
			name = getArguments().getString(ARG_NAME);
			description = getArguments().getString(ARG_DESCRIPTION);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater
				.inflate(R.layout.fragment_bring_list_wear, container, false);

		card = view.findViewById(R.id.card);

		/* set list name */
		((TextView) view.findViewById(R.id.name)).setText(name);
		FontUtil.setCustomFont(view.findViewById(R.id.name), getActivity(),
				"Museo_Sans_500.otf");

		/* set description */
		TextView itemSpecification = (TextView) view
				.findViewById(R.id.description);
		// Unlike the item specification, the description stays visible even when it is null or
		// empty.
		itemSpecification.setText(description);
		FontUtil.setCustomFont(view.findViewById(R.id.description),
				getActivity(), "Museo_Sans_300.otf");

		// The factor result is truncated to int: 15px becomes 22px. The padding comes from a fresh
		// inflate, so it does not grow when the view is recreated.
		if (isRound) {
			/* increase left padding */
			card.setPadding((int) (card.getPaddingLeft() * 1.5),
					card.getPaddingTop(), card.getPaddingRight(),
					card.getPaddingBottom());
		}

		// After detach mListener is null and taps are ignored.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/* send click event to parent activity */
				if (mListener != null)
					mListener.onBringListClicked(listUuid);
			}
		});

		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement OnBringListClickedListener; otherwise attaching
			// fails with a ClassCastException naming it.
			mListener = (OnBringListClickedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnBringListClickedListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	/**
	 * This interface must be implemented by activities that contain this
	 * fragment to allow an interaction in this fragment to be communicated to
	 * the activity.
	 */
	public interface OnBringListClickedListener {
		public void onBringListClicked(String listUuid);
	}
}

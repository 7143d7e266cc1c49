/*
 * Frameless, transparent full-screen dialog that shows one coach mark anchored at a screen point.
 * newInstance stores the mark and the point in the fragment arguments, and onCreate reads them
 * back. onCreateView inflates the layout, hands both values to the BringCoachMarkView and passes
 * taps to the listener. The listener, not the dialog, decides when to dismiss.
 */
package ch.evtevex.bring.activities;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.evtevex.bring.R;
import ch.evtevex.bring.coach.BringCoachMark;
import ch.evtevex.bring.coach.BringCoachMarkView;

public class BringCoachMarkFragmentDialog extends DialogFragment {

	/**
	 * Called on each tap on the dialog view; the dialog never closes itself, so the fragment is
	 * passed in to let the listener dismiss it.
	 */
	public interface BringCoachMarkFragmentDialogListener {

		public void coachMarkShown(BringCoachMark coachMark, BringCoachMarkFragmentDialog dialogFragment);
	}

	private BringCoachMark coachMark;
	private Point anchorPoint;
	private BringCoachMarkView coachMarkView;
	private BringCoachMarkFragmentDialogListener listener;

	public static BringCoachMarkFragmentDialog newInstance(BringCoachMark coachMark, Point anchorPoint) {
		BringCoachMarkFragmentDialog fragment = new BringCoachMarkFragmentDialog();
		Bundle args = new Bundle();
		// Kept in the arguments so both values survive the fragment being recreated; the listener
		// is held only in a field and is set through setListener.
		args.putParcelable("coachMark", coachMark);
		args.putParcelable("anchorPoint", anchorPoint);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		coachMark = getArguments().getParcelable("coachMark");
		anchorPoint = getArguments().getParcelable("anchorPoint");
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		decorate();

		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// A touch outside cancels the dialog without calling the listener.
		getDialog().setCanceledOnTouchOutside(true);

		View dialogView = inflater.inflate(R.layout.fragment_bring_coach_mark, container, false);
		coachMarkView = (BringCoachMarkView) dialogView.findViewById(R.id.coachMarkView);
		updateWithCoachMark(coachMark, anchorPoint);
		dialogView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap does nothing until setListener has supplied a non-null listener.
				if (listener != null) {
					listener.coachMarkShown(coachMark, BringCoachMarkFragmentDialog.this);
				}
			}
		});

		return dialogView;
	}

	public void updateWithCoachMark(BringCoachMark coachMark, Point anchorPoint) {

		// A null anchor leaves the view as it was. This method needs onCreateView to have run
		// first, because coachMarkView is assigned there.
		if (anchorPoint == null) {
			return;
		}

		coachMarkView.setCoachMark(coachMark, anchorPoint);
	}

	public void setListener(BringCoachMarkFragmentDialogListener listener) {
		this.listener = listener;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void decorate() {
		// On API 21 and up the status bar becomes transparent and the flags let the content lay
		// out behind it; older versions keep the default window.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getDialog().getWindow().setStatusBarColor(Color.TRANSPARENT);
			getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
	}
}

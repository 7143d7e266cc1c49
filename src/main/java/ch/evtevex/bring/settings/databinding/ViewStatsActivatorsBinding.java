package ch.evtevex.bring.settings.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewStatsActivatorsBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;
	@NonNull
	public final Button btnInvite;
	@NonNull
	public final Button btnShare;
	@NonNull
	public final Button btnSmartSpeaker;

	public ViewStatsActivatorsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnInvite,
									   @NonNull Button btnShare, @NonNull Button btnSmartSpeaker) {
		this.rootView = rootView;
		this.btnInvite = btnInvite;
		this.btnShare = btnShare;
		this.btnSmartSpeaker = btnSmartSpeaker;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}
}

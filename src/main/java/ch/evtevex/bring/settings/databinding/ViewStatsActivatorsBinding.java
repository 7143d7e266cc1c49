/*
 * Wraps the stats-activators layout, exposing its ConstraintLayout root and three buttons as typed
 * fields. Callers either use an inflate overload, which always ends in bind, or call bind on an
 * existing view. bind looks up each button by ID and throws if any is absent.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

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
	public final ConstraintLayout getRoot() {
		return rootView;
	}

  @NonNull
  public static ViewStatsActivatorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatsActivatorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterward, so parent must be
    // non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.view_stats_activators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatsActivatorsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the shared error path, with id still
    // holding the resource ID that was not found.
    missingId: {
      id = R.id.btnInvite;
      Button btnInvite = rootView.findViewById(id);
      if (btnInvite == null) {
        break missingId;
      }
      id = R.id.btnShare;
      Button btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }
      id = R.id.btnSmartSpeaker;
      Button btnSmartSpeaker = rootView.findViewById(id);
      if (btnSmartSpeaker == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a ConstraintLayout; any other root type makes this
      // throw ClassCastException.
      return new ViewStatsActivatorsBinding((ConstraintLayout) rootView, btnInvite, btnShare, btnSmartSpeaker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

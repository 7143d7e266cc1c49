/*
 * Holds typed references to the primary button, close button and skip view of the
 * activity_bring_activator_web layout, whose root is a RelativeLayout. Inflating always goes
 * through bind, which finds the three ids in order and throws NullPointerException naming the
 * first one that is missing.
 */
package ch.evtevex.bring.activators.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityBringActivatorWebBinding implements ViewBinding {
  @NonNull
  public final Button btnActivatorPrimary;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final RelativeLayout rootView;

  public ActivityBringActivatorWebBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnActivatorPrimary, @NonNull ImageButton btnClose,
      @NonNull TextView btnSkip) {
    this.rootView = rootView;
    this.btnActivatorPrimary = btnActivatorPrimary;
    this.btnClose = btnClose;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringActivatorWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringActivatorWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, supplies LayoutParams only; attaching happens below, and a true flag
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_bring_activator_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringActivatorWebBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnActivatorPrimary, btnClose, btnSkip; the first null result ends
    // the block, and id names that view in the exception.
    missingId: {
      id = R.id.btnActivatorPrimary;
      Button btnActivatorPrimary = rootView.findViewById(id);
      if (btnActivatorPrimary == null) {
        break missingId;
      }
      id = R.id.btnClose;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btnSkip;
      // btnSkip is typed as TextView, so a view with this id that is not a TextView fails the
      // assignment with ClassCastException.
      TextView btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }
      return new ActivityBringActivatorWebBinding((RelativeLayout) rootView, btnActivatorPrimary, btnClose, btnSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

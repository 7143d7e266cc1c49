/*
 * Wraps the discover page of the personalisation wizard, exposing its two buttons and its
 * ConstraintLayout root. The inflate overloads build the layout and hand it to bind, which
 * requires five child views by id in a fixed order and throws a NullPointerException naming the
 * first one it cannot find, so a binding is only ever built from a complete layout.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewPersonalsationWizardDiscoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnDiscover;

  @NonNull
  public final Button btnDone;

  public ViewPersonalsationWizardDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDiscover, @NonNull Button btnDone, @NonNull ImageView ivDiscover,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDiscover = btnDiscover;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalsationWizardDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalsationWizardDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still applies the parent's layout parameters; the
    // explicit addView attaches only on request, so a null parent combined with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.view_personalsation_wizard_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalsationWizardDiscoverBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnDiscover, btnDone, ivDiscover, tvDescription, tvTitle; if both btnDone and
    // tvTitle were absent, the block exits at btnDone and the exception reports btnDone, never
    // tvTitle.
    missingId: {
      id = R.id.btnDiscover;
      Button btnDiscover = rootView.findViewById(id);
      if (btnDiscover == null) {
        break missingId;
      }
      id = R.id.btnDone;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }
      id = R.id.ivDiscover;
      ImageView ivDiscover = rootView.findViewById(id);
      if (ivDiscover == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      return new ViewPersonalsationWizardDiscoverBinding((ConstraintLayout) rootView, btnDiscover, btnDone, ivDiscover, tvDescription, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

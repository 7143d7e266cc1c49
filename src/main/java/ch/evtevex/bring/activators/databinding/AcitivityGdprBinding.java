/*
 * Holds typed references to the views of the acitivity_gdpr layout, built either by inflating that
 * layout or by binding a root that is already inflated. Both inflate overloads end in bind, which
 * looks up each required id in a fixed order and throws NullPointerException naming the first id
 * it cannot find. The appbar child is handed to the included layout's own binding, and that
 * binding is stored instead of the raw view.
 */
package ch.evtevex.bring.activators.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

public final class AcitivityGdprBinding implements ViewBinding {
  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final Button btnAcceptAll;

  @NonNull
  public final TextView btnAcceptSelection;

  @NonNull
  public final LinearLayout llFixedConsentButtons;

  @NonNull
  public final RecyclerView rvGdpr;

  @NonNull
  public final ConstraintLayout rootView;

  public AcitivityGdprBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull Button btnAcceptAll,
      @NonNull TextView btnAcceptSelection, @NonNull LinearLayout llFixedConsentButtons,
      @NonNull RecyclerView rvGdpr) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnAcceptAll = btnAcceptAll;
    this.btnAcceptSelection = btnAcceptSelection;
    this.llFixedConsentButtons = llFixedConsentButtons;
    this.rvGdpr = rvGdpr;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivityGdprBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent LayoutParams apply to the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityGdprBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while forcing attach off lets the parent supply LayoutParams for the
    // root; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.acitivity_gdpr, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivityGdprBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      // The appbar view is bound through its own binding class before the remaining lookups run.
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.btnAcceptAll;
      Button btnAcceptAll = rootView.findViewById(id);
      if (btnAcceptAll == null) {
        break missingId;
      }
      id = R.id.btnAcceptSelection;
      TextView btnAcceptSelection = rootView.findViewById(id);
      if (btnAcceptSelection == null) {
        break missingId;
      }
      id = R.id.llFixedConsentButtons;
      LinearLayout llFixedConsentButtons = rootView.findViewById(id);
      if (llFixedConsentButtons == null) {
        break missingId;
      }
      id = R.id.rvGdpr;
      RecyclerView rvGdpr = rootView.findViewById(id);
      if (rvGdpr == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new AcitivityGdprBinding((ConstraintLayout) rootView, binding_appbar, btnAcceptAll, btnAcceptSelection, llFixedConsentButtons, rvGdpr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

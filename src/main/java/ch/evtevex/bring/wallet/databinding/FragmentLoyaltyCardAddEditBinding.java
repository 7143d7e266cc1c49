/*
 * Binds the fragment_loyalty_card_add_edit layout, a CoordinatorLayout root holding a toolbar,
 * name and code text inputs with their TextInputLayouts, a color RecyclerView, a show-on-main
 * switch, save and delete controls and a title. bind looks up thirteen children one by one, from
 * the AppBarLayout through to the title, and builds the instance only when every lookup succeeds.
 * Unlike the other bindings here that look up an appbar id, this one finds the app bar as a plain
 * AppBarLayout rather than through an included binding.
 */
package ch.evtevex.bring.wallet.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentLoyaltyCardAddEditBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * The delete control is typed as TextView, so any TextView subclass with this id satisfies bind.
   */
  @NonNull
  public final TextView btnLoyaltyCardDelete;

  @NonNull
  public final Button btnLoyaltySaveCard;

  /**
   * The code input and its TextInputLayout are separate fields, each found by its own id.
   */
  @NonNull
  public final TextInputEditText etLoyaltyCardCode;

  @NonNull
  public final TextInputLayout etLoyaltyCardCodeLayout;

  @NonNull
  public final TextInputEditText etLoyaltyCardName;

  @NonNull
  public final TextInputLayout etLoyaltyCardNameLayout;

  @NonNull
  public final RecyclerView rvLoyaltyCardColor;

  @NonNull
  public final SwitchCompat swLoyaltyCardShowOnMain;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLoyaltyCardAddTitle;

  /**
   * Parameters follow the lookup order in bind, including the two guidelines and the AppBarLayout.
   */
  public FragmentLoyaltyCardAddEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView btnLoyaltyCardDelete,
      @NonNull Button btnLoyaltySaveCard, @NonNull TextInputEditText etLoyaltyCardCode,
      @NonNull TextInputLayout etLoyaltyCardCodeLayout,
      @NonNull TextInputEditText etLoyaltyCardName,
      @NonNull TextInputLayout etLoyaltyCardNameLayout, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull RecyclerView rvLoyaltyCardColor,
      @NonNull SwitchCompat swLoyaltyCardShowOnMain, @NonNull Toolbar toolbar,
      @NonNull TextView tvLoyaltyCardAddTitle) {
    this.rootView = rootView;
    this.btnLoyaltyCardDelete = btnLoyaltyCardDelete;
    this.btnLoyaltySaveCard = btnLoyaltySaveCard;
    this.etLoyaltyCardCode = etLoyaltyCardCode;
    this.etLoyaltyCardCodeLayout = etLoyaltyCardCodeLayout;
    this.etLoyaltyCardName = etLoyaltyCardName;
    this.etLoyaltyCardNameLayout = etLoyaltyCardNameLayout;
    this.rvLoyaltyCardColor = rvLoyaltyCardColor;
    this.swLoyaltyCardShowOnMain = swLoyaltyCardShowOnMain;
    this.toolbar = toolbar;
    this.tvLoyaltyCardAddTitle = tvLoyaltyCardAddTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyCardAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyCardAddEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params only; attaching happens after inflation when asked for and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_loyalty_card_add_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyCardAddEditBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run in a fixed order and id is updated before each one, so a layout missing
    // both toolbar and leftGuideline reports leftGuideline, the earlier of the two.
    missingId: {
      id = R.id.appbar;
      // This is a typed lookup: a view with id appbar that is not an AppBarLayout fails with
      // ClassCastException instead of reaching the break.
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.btnLoyaltyCardDelete;
      TextView btnLoyaltyCardDelete = rootView.findViewById(id);
      if (btnLoyaltyCardDelete == null) {
        break missingId;
      }
      id = R.id.btnLoyaltySaveCard;
      Button btnLoyaltySaveCard = rootView.findViewById(id);
      if (btnLoyaltySaveCard == null) {
        break missingId;
      }
      id = R.id.etLoyaltyCardCode;
      TextInputEditText etLoyaltyCardCode = rootView.findViewById(id);
      if (etLoyaltyCardCode == null) {
        break missingId;
      }
      id = R.id.etLoyaltyCardCodeLayout;
      // Each TextInputLayout is looked up directly by id from the root, not through its edit text.
      TextInputLayout etLoyaltyCardCodeLayout = rootView.findViewById(id);
      if (etLoyaltyCardCodeLayout == null) {
        break missingId;
      }
      id = R.id.etLoyaltyCardName;
      TextInputEditText etLoyaltyCardName = rootView.findViewById(id);
      if (etLoyaltyCardName == null) {
        break missingId;
      }
      id = R.id.etLoyaltyCardNameLayout;
      TextInputLayout etLoyaltyCardNameLayout = rootView.findViewById(id);
      if (etLoyaltyCardNameLayout == null) {
        break missingId;
      }
      id = R.id.leftGuideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }
      id = R.id.rightGuideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }
      id = R.id.rvLoyaltyCardColor;
      RecyclerView rvLoyaltyCardColor = rootView.findViewById(id);
      if (rvLoyaltyCardColor == null) {
        break missingId;
      }
      id = R.id.swLoyaltyCardShowOnMain;
      // SwitchCompat is required here; a view of another type with this id fails the cast on
      // assignment.
      SwitchCompat swLoyaltyCardShowOnMain = rootView.findViewById(id);
      if (swLoyaltyCardShowOnMain == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tvLoyaltyCardAddTitle;
      TextView tvLoyaltyCardAddTitle = rootView.findViewById(id);
      if (tvLoyaltyCardAddTitle == null) {
        break missingId;
      }
      // Reached only when all thirteen lookups returned non-null; the root must also be a
      // CoordinatorLayout for the cast to succeed.
      return new FragmentLoyaltyCardAddEditBinding((CoordinatorLayout) rootView, appbar, btnLoyaltyCardDelete, btnLoyaltySaveCard, etLoyaltyCardCode, etLoyaltyCardCodeLayout, etLoyaltyCardName, etLoyaltyCardNameLayout, leftGuideline, rightGuideline, rvLoyaltyCardColor, swLoyaltyCardShowOnMain, toolbar, tvLoyaltyCardAddTitle);
    }
    // The message carries the full resource name of the first missing id, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the assistant-lists screen layout to typed view references. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind looks up each required child by ID
 * and returns a binding that holds the root, the included app bar binding, the recycler view and
 * the switch. A missing child stops binding with an exception that names its resource.
 */
package ch.evtevex.bring.partners.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

public final class ActivityBringAssistantListsActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final RecyclerView rvAssistantEnabledSync;

  @NonNull
  public final SwitchCompat swAssistantNewListsAutoSync;

  /**
   * Both text views are required by bind and passed in here, but they are not kept as fields.
   */
  public ActivityBringAssistantListsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar,
      @NonNull RecyclerView rvAssistantEnabledSync,
      @NonNull SwitchCompat swAssistantNewListsAutoSync,
      @NonNull TextView tvAssistantNewListsAutoSync, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rvAssistantEnabledSync = rvAssistantEnabledSync;
    this.swAssistantNewListsAutoSync = swAssistantNewListsAutoSync;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringAssistantListsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringAssistantListsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, even when attaching is asked for, then adds the root itself, so
    // the returned binding always wraps the layout root rather than the parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bring_assistant_lists_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringAssistantListsActivityBinding bind(@NonNull View rootView) {
    // id holds the ID of the latest lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar is an included layout, so it gets its own nested binding built from the view
      // that was found.
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.rvAssistantEnabledSync;
      RecyclerView rvAssistantEnabledSync = rootView.findViewById(id);
      if (rvAssistantEnabledSync == null) {
        break missingId;
      }
      id = R.id.swAssistantNewListsAutoSync;
      SwitchCompat swAssistantNewListsAutoSync = rootView.findViewById(id);
      if (swAssistantNewListsAutoSync == null) {
        break missingId;
      }
      id = R.id.tvAssistantNewListsAutoSync;
      TextView tvAssistantNewListsAutoSync = rootView.findViewById(id);
      if (tvAssistantNewListsAutoSync == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout, so a layout with a different root type fails here
      // with a ClassCastException.
      return new ActivityBringAssistantListsActivityBinding((ConstraintLayout) rootView, binding_appbar, rvAssistantEnabledSync, swAssistantNewListsAutoSync, tvAssistantNewListsAutoSync, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

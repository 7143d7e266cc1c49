/*
 * Holds the warning row layout with its Button and text. Bind finds both by id and returns the
 * holder. Both inflate overloads end in bind, so every holder has a non-null btnAction and tvText.
 */
package ch.evtevex.bring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ch.evtevex.bring.R;

/**
 * The warning row of the list members screen: its text and an optional action button.
 */
public final class ViewListmembersWarningMessageBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView tvText;

  public ViewListmembersWarningMessageBinding(@NonNull View rootView, @NonNull Button btnAction, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListmembersWarningMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListmembersWarningMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_listmembers_warning_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListmembersWarningMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAction;
      // The generic findViewById result is cast to Button on assignment. A view with this id that
      // is not a Button throws ClassCastException here, not the missing-view exception.
      Button btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }
      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }
      return new ViewListmembersWarningMessageBinding(rootView, btnAction, tvText);
    }
    // The label and this local share the name missingId, which Java allows because labels have
    // their own namespace. The string is the full resource name of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

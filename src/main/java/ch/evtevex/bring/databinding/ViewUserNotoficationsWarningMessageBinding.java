/*
 * Binds a CardView layout holding an action button and a text view, returning typed references to
 * both. inflate builds the layout and passes it to bind, which looks up each child in order and
 * throws if any child is absent, naming the first one not found.
 */
package ch.evtevex.bring.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ViewUserNotoficationsWarningMessageBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView tvText;

  public ViewUserNotoficationsWarningMessageBinding(@NonNull CardView rootView,
      @NonNull Button btnAction, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public final CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserNotoficationsWarningMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserNotoficationsWarningMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, supplies only layout parameters here, and attaching happens below by
    // hand, so a null parent with attachToParent true is not allowed.
    View root = inflater.inflate(R.layout.view_user_notofications_warning_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserNotoficationsWarningMessageBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID in id before searching, so a break leaves id pointing at the child
    // that was missing, e.g. R.id.tvText when only the button is present.
    int id;
    missingId: {
      id = R.id.btnAction;
      Button btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }
      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }
      // Only reached when both lookups succeed; the root must be a CardView or the cast throws.
      return new ViewUserNotoficationsWarningMessageBinding((CardView) rootView, btnAction, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

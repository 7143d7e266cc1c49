/*
 * Binds the view_sponsored layout, whose root is itself a TextView that contains the child
 * tvIndicationText. Either inflate overload creates the layout and hands its root to bind. bind
 * looks up the child and returns the holder, or throws an exception that names the absent id.
 */
package ch.evtevex.bring.specials.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewSponsoredBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvIndicationText;

  public ViewSponsoredBinding(@NonNull TextView rootView, @NonNull TextView tvIndicationText) {
    this.rootView = rootView;
    this.tvIndicationText = tvIndicationText;
  }

  @Override
  @NonNull
  public final TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSponsoredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSponsoredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, while a
    // non-null parent still shapes the root's layout params. With attachToParent true, parent must
    // be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_sponsored, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSponsoredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvIndicationText;
      TextView tvIndicationText = rootView.findViewById(id);
      if (tvIndicationText == null) {
        break missingId;
      }
      return new ViewSponsoredBinding((TextView) rootView, tvIndicationText);
    }
    // Reached only after the break, so id holds the looked-up id and the message carries its full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a card layout whose root is a CardView and exposes its call-to-action button, an inner
 * CardView, two images and two texts as typed fields. Both inflate overloads end in bind, which
 * looks up seven required children in a fixed order and stops at the first absent one, throwing a
 * NullPointerException with that child's resource name, so a binding exists only for a layout
 * holding every child.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class ViewUserProfileActivatorMessageBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button btnCallToAction;

  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView ivAccent;

  @NonNull
  public final ImageView ivActivatorHeader;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  public ViewUserProfileActivatorMessageBinding(@NonNull CardView rootView,
      @NonNull Button btnCallToAction, @NonNull CardView container,
      @NonNull Guideline guideline, @NonNull ImageView ivAccent,
      @NonNull ImageView ivActivatorHeader, @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCallToAction = btnCallToAction;
    this.container = container;
    this.ivAccent = ivAccent;
    this.ivActivatorHeader = ivActivatorHeader;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserProfileActivatorMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserProfileActivatorMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent provides layout parameters only; attaching is done by addView below, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.view_user_profile_activator_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserProfileActivatorMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnCallToAction, container, guideline, ivAccent, ivActivatorHeader, tvText,
    // tvTitle; for example, with the first three found and ivAccent absent, id still holds
    // ivAccent's id when the block exits, so that name is reported and later views are not
    // searched.
    missingId: {
      id = R.id.btnCallToAction;
      Button btnCallToAction = rootView.findViewById(id);
      if (btnCallToAction == null) {
        break missingId;
      }
      id = R.id.container;
      // findViewById searches the root and all its descendants, so container is resolved like any
      // other child of the card.
      CardView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }
      id = R.id.ivAccent;
      ImageView ivAccent = rootView.findViewById(id);
      if (ivAccent == null) {
        break missingId;
      }
      id = R.id.ivActivatorHeader;
      ImageView ivActivatorHeader = rootView.findViewById(id);
      if (ivActivatorHeader == null) {
        break missingId;
      }
      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      // The cast requires the layout root to be a CardView; a different root type raises
      // ClassCastException.
      return new ViewUserProfileActivatorMessageBinding((CardView) rootView, btnCallToAction, container, guideline, ivAccent, ivActivatorHeader, tvText, tvTitle);
    }
    // getResourceName converts the last tried id into its full resource name; an id unknown to
    // these resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

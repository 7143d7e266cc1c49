/*
 * Binds the activator card layout, whose root CardView is exposed both as rootView and as card.
 * bind() requires five children, a Barrier, an ImageView and three TextViews, found with
 * ViewBindings.findChildViewById, and throws with the first missing id's resource name. Apart from
 * the card, the binding stores only the TextViews.
 */
package ch.evtevex.bring.premium.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;

public final class ViewPremiumActivatorBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * card is the same object as rootView; bind() casts the root once and passes it for both.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView tvActivatorAction;

  @NonNull
  public final TextView tvActivatorDescription;

  @NonNull
  public final TextView tvActivatorTitle;

  public ViewPremiumActivatorBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull TextView tvActivatorAction, @NonNull TextView tvActivatorDescription,
      @NonNull TextView tvActivatorTitle) {
    this.rootView = rootView;
    this.card = card;
    this.tvActivatorAction = tvActivatorAction;
    this.tvActivatorDescription = tvActivatorDescription;
    this.tvActivatorTitle = tvActivatorTitle;
  }

  @Override
  @NonNull
  public final CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPremiumActivatorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.brActivator;
      // The Barrier and the ImageView are checked only for presence and are not kept, but a layout
      // without them still fails bind().
      Barrier brActivator = ViewBindings.findChildViewById(rootView, id);
      if (brActivator == null) {
        break missingId;
      }

      // The cast comes after the Barrier check, so a non-ViewGroup root finds no children and
      // reports brActivator as missing instead of throwing ClassCastException.
      CardView card = (CardView) rootView;

      id = R.id.ivActivator;
      // findChildViewById looks only below the root, so these ids must sit on descendants, not on
      // the CardView itself.
      ImageView ivActivator = ViewBindings.findChildViewById(rootView, id);
      if (ivActivator == null) {
        break missingId;
      }

      id = R.id.tvActivatorAction;
      TextView tvActivatorAction = ViewBindings.findChildViewById(rootView, id);
      if (tvActivatorAction == null) {
        break missingId;
      }

      id = R.id.tvActivatorDescription;
      TextView tvActivatorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvActivatorDescription == null) {
        break missingId;
      }

      id = R.id.tvActivatorTitle;
      TextView tvActivatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivatorTitle == null) {
        break missingId;
      }

      return new ViewPremiumActivatorBinding(card, card, tvActivatorAction, tvActivatorDescription,
          tvActivatorTitle);
    }
    // Reached only by break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPremiumActivatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumActivatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_premium_activator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

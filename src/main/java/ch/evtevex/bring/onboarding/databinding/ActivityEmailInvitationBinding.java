/*
 * Binds the email-invitation layout, with its add-more text, send button, recipient list and
 * recipient input, to typed fields. Both the app bar and the recipient input are included layouts,
 * each wrapped in its own binding inside bind. bind resolves seven ids in order and throws a
 * NullPointerException naming the first one that is missing. The inflate overloads inflate the
 * layout and pass it to bind.
 */
package ch.evtevex.bring.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

public final class ActivityEmailInvitationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final TextView btnAddMore;

  @NonNull
  public final Button btnSend;

  /**
   * A binding for an included layout, not a single view. Its fields expose the inner views of the
   * recipient input found under etLayout.
   */
  @NonNull
  public final ViewAddRecipientBinding etLayout;

  @NonNull
  public final LinearLayout llRecipients;

  /**
   * Takes views and nested bindings exactly as bind produced them. No null checks happen here.
   */
  public ActivityEmailInvitationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull TextView btnAddMore,
      @NonNull Button btnSend, @NonNull ViewAddRecipientBinding etLayout,
      @NonNull LinearLayout llRecipients, @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnAddMore = btnAddMore;
    this.btnSend = btnSend;
    this.etLayout = etLayout;
    this.llRecipients = llRecipients;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout root the binding was made from.
    return rootView;
  }

  @NonNull
  public static ActivityEmailInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for layout params; attachToRoot is false, so adding is left to the
    // branch below.
    View root = inflater.inflate(R.layout.activity_email_invitation, parent, false);
    // With this true and parent null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search the given view and its subtree. The view must be this layout's
   * CoordinatorLayout root, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityEmailInvitationBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block, leaving id set for the error after the block.
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar's root is bound first. Its nested binding is built before the remaining ids
      // are checked.
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.btnAddMore;
      TextView btnAddMore = rootView.findViewById(id);
      if (btnAddMore == null) {
        break missingId;
      }
      id = R.id.btnSend;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }
      id = R.id.etLayout;
      View etLayout = rootView.findViewById(id);
      if (etLayout == null) {
        break missingId;
      }
      // The recipient include is wrapped here, after its root was found. If llRecipients were
      // missing later, bind would still throw, even though this nested binding was already built.
      ViewAddRecipientBinding binding_etLayout = ViewAddRecipientBinding.bind(etLayout);
      id = R.id.llRecipients;
      LinearLayout llRecipients = rootView.findViewById(id);
      if (llRecipients == null) {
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
      // Reached only when all seven lookups succeeded.
      return new ActivityEmailInvitationBinding((CoordinatorLayout) rootView, binding_appbar, btnAddMore, btnSend, binding_etLayout, llRecipients, tvText, tvTitle);
    }
    // Converts the missing id to its package:id/entry name, or throws Resources.NotFoundException
    // if it has none.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking btnSend, for example, fails here with that id's name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an email input row whose root is a TextInputLayout holding an auto-complete edit text.
 * Both inflate overloads end in bind, which looks up that edit text by id. If it is absent, bind
 * throws a NullPointerException naming the id.
 */
package ch.evtevex.bring.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.R;
import ch.evtevex.bring.base.views.TextInputAutoCompleteEditText;

import com.google.android.material.textfield.TextInputLayout;

public final class ViewAddRecipientBinding implements ViewBinding {
  @NonNull
  public final TextInputLayout rootView;

  @NonNull
  public final TextInputAutoCompleteEditText etInvitationEmail;

  public ViewAddRecipientBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputAutoCompleteEditText etInvitationEmail) {
    this.rootView = rootView;
    this.etInvitationEmail = etInvitationEmail;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  /**
   * findViewById searches rootView and its descendants, and rootView itself must be the
   * TextInputLayout.
   */
  @NonNull
  public static ViewAddRecipientBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the message after the block can name it.
      id = R.id.etInvitationEmail;
      TextInputAutoCompleteEditText etInvitationEmail = rootView.findViewById(id);
      if (etInvitationEmail == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a TextInputLayout, even when the edit text is
      // found.
      return new ViewAddRecipientBinding((TextInputLayout) rootView, etInvitationEmail);
    }
    // Yields a name ending in "id/etInvitationEmail", the only id this bind looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewAddRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built from the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddRecipientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the TextInputLayout itself is returned; attachToParent may only be
    // true with a non-null parent.
    View root = inflater.inflate(R.layout.view_add_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

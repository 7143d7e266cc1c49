/*
 * Binds the skip-registration layout, whose root is a ScrollView, to typed fields for its back
 * button and confirm text. The inflate overloads inflate the layout and hand the root to bind.
 * bind requires ten ids in a fixed order, among them four feature texts, a title, a body text and
 * an activator, and throws a NullPointerException naming the first id it cannot find. Unlike most
 * sibling bindings, the root type here is ScrollView, which getRoot returns.
 */
package ch.evtevex.bring.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityBringSkipRegistrationBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button skipRegistrationBackButton;

  /**
   * The confirm control is an AppCompatTextView rather than a Button, so click handling is set on
   * this text view.
   */
  @NonNull
  public final AppCompatTextView skipRegistrationConfirm;

  /**
   * Receives every view bind resolved, in lookup order, and validates none of them. Null-freedom
   * is guaranteed only on the bind path.
   */
  public ActivityBringSkipRegistrationBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout linearLayout, @NonNull AppCompatTextView skipFeature1,
      @NonNull AppCompatTextView skipFeature2, @NonNull AppCompatTextView skipFeature3,
      @NonNull AppCompatTextView skipFeature4, @NonNull AppCompatTextView skipRegistrationActivator,
      @NonNull Button skipRegistrationBackButton, @NonNull AppCompatTextView skipRegistrationConfirm,
      @NonNull AppCompatTextView skipRegistrationText,
      @NonNull AppCompatTextView skipRegistrationTitle) {
    this.rootView = rootView;
    this.skipRegistrationBackButton = skipRegistrationBackButton;
    this.skipRegistrationConfirm = skipRegistrationConfirm;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The root is a ScrollView, not a CoordinatorLayout as in several sibling screens, so code
    // that expects a CoordinatorLayout root cannot use this one.
    return rootView;
  }

  @NonNull
  public static ActivityBringSkipRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The caller attaches the returned root, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringSkipRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params; attachment is left to the check below so it happens at
    // most once.
    View root = inflater.inflate(R.layout.activity_bring_skip_registration, parent, false);
    // When true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be this layout's root. The final cast requires a ScrollView, and any
   * other type throws ClassCastException even if all ids are present.
   */
  @NonNull
  public static ActivityBringSkipRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below breaks out of this block on null, leaving id set to the failing view's id
    // for the error after the block.
    missingId: {
      id = R.id.linearLayout;
      ConstraintLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }
      id = R.id.skipFeature1;
      AppCompatTextView skipFeature1 = rootView.findViewById(id);
      if (skipFeature1 == null) {
        break missingId;
      }
      id = R.id.skipFeature2;
      AppCompatTextView skipFeature2 = rootView.findViewById(id);
      if (skipFeature2 == null) {
        break missingId;
      }
      id = R.id.skipFeature3;
      AppCompatTextView skipFeature3 = rootView.findViewById(id);
      if (skipFeature3 == null) {
        break missingId;
      }
      // The four feature texts are checked one by one in numeric order, so if skipFeature2 and
      // skipFeature4 were both absent, the error would name skipFeature2.
      id = R.id.skipFeature4;
      AppCompatTextView skipFeature4 = rootView.findViewById(id);
      if (skipFeature4 == null) {
        break missingId;
      }
      id = R.id.skipRegistrationActivator;
      AppCompatTextView skipRegistrationActivator = rootView.findViewById(id);
      if (skipRegistrationActivator == null) {
        break missingId;
      }
      id = R.id.skipRegistrationBackButton;
      Button skipRegistrationBackButton = rootView.findViewById(id);
      if (skipRegistrationBackButton == null) {
        break missingId;
      }
      id = R.id.skipRegistrationConfirm;
      AppCompatTextView skipRegistrationConfirm = rootView.findViewById(id);
      if (skipRegistrationConfirm == null) {
        break missingId;
      }
      id = R.id.skipRegistrationText;
      AppCompatTextView skipRegistrationText = rootView.findViewById(id);
      if (skipRegistrationText == null) {
        break missingId;
      }
      id = R.id.skipRegistrationTitle;
      AppCompatTextView skipRegistrationTitle = rootView.findViewById(id);
      if (skipRegistrationTitle == null) {
        break missingId;
      }
      // Reached only when all ten lookups succeeded. The root is cast to ScrollView here.
      return new ActivityBringSkipRegistrationBinding((ScrollView) rootView, linearLayout, skipFeature1, skipFeature2, skipFeature3, skipFeature4, skipRegistrationActivator, skipRegistrationBackButton, skipRegistrationConfirm, skipRegistrationText, skipRegistrationTitle);
    }
    // Turns the missing id into its package:id/entry name. An id with no resource name throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message joins the fixed prefix with that name, so the log shows which view the
    // layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

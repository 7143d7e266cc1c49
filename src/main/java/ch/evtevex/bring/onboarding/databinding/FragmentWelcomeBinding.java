/*
 * Holds typed references to the views of the welcome screen layout so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate overloads,
 * which always end in bind, or passes an already inflated root straight to bind. bind resolves
 * every required child by id and either returns a fully populated binding or throws, so each field
 * of a returned instance is non-null. The binding keeps no other state; it only stores the view
 * references it was built with.
 */
package ch.evtevex.bring.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringProfilePictureView;

import com.facebook.login.widget.LoginButton;

public final class FragmentWelcomeBinding implements ViewBinding {

    /**
     * The layout root; bind casts the inflated view to ScrollView, so the layout's top element has
     * to be a ScrollView or binding fails with ClassCastException.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final LoginButton btnFacebookSignInReal;

    /**
     * Typed only as View, so callers get no widget-specific methods on these three sign-up entries
     * without casting.
     */
    @NonNull
    public final View btnSignUpEmail;

    @NonNull
    public final View btnSignUpFacebook;

    @NonNull
    public final View btnSignUpGoogle;

    @NonNull
    public final ConstraintLayout clWelcome;

    /**
     * Both header groups are ConstraintLayout Group helpers; setting a Group's visibility applies
     * to every view it references, so one call can show or hide a whole header.
     */
    @NonNull
    public final Group grDefaultHeader;

    @NonNull
    public final Group grInvitationHeader;

    @NonNull
    public final ImageView ivBringLogo;

    @NonNull
    public final BringProfilePictureView ppInvitationProfilePicture;

    @NonNull
    public final TextView tvInvitationSummary;

    @NonNull
    public final TextView tvTerms;

    /**
     * Only stores references and performs no lookup or check, so building a binding directly skips
     * the missing-view guard that bind provides.
     */
    public FragmentWelcomeBinding(@NonNull final ScrollView rootView, @NonNull final LoginButton btnFacebookSignInReal, @NonNull final View btnSignUpEmail, @NonNull final View btnSignUpFacebook, @NonNull final View btnSignUpGoogle, @NonNull final ConstraintLayout clWelcome, @NonNull final Group grDefaultHeader, @NonNull final Group grInvitationHeader, @NonNull final ImageView ivBringLogo, @NonNull final BringProfilePictureView ppInvitationProfilePicture, @NonNull final TextView tvInvitationSummary,
            @NonNull final TextView tvTerms) {
        this.rootView = rootView;
        this.btnFacebookSignInReal = btnFacebookSignInReal;
        this.btnSignUpEmail = btnSignUpEmail;
        this.btnSignUpFacebook = btnSignUpFacebook;
        this.btnSignUpGoogle = btnSignUpGoogle;
        this.clWelcome = clWelcome;
        this.grDefaultHeader = grDefaultHeader;
        this.grInvitationHeader = grInvitationHeader;
        this.ivBringLogo = ivBringLogo;
        this.ppInvitationProfilePicture = ppInvitationProfilePicture;
        this.tvInvitationSummary = tvInvitationSummary;
        this.tvTerms = tvTerms;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ScrollView, so callers need no cast.
     */
    @NonNull
    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

  /**
   * Inflating with a null parent means the root's layout_ attributes from the XML are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false so the parent only supplies layout params, and the
    // attach happens explicitly below; a null parent combined with attachToParent true fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the first view that was
    // not found, and that is the id the error message reports.
    int id;
    // Labeled block: a missing view breaks out past the return to the throw below, so leaving the
    // block without returning always means a lookup failed.
    missingId: {
      id = R.id.btnFacebookSignInReal;
      // findViewById searches the root and its descendants and returns null when nothing matches;
      // assigning the result to LoginButton also casts it, so a view of another class under this
      // id throws ClassCastException.
      LoginButton btnFacebookSignInReal = rootView.findViewById(id);
      if (btnFacebookSignInReal == null) {
        break missingId;
      }
      id = R.id.btnSignUpEmail;
      View btnSignUpEmail = rootView.findViewById(id);
      if (btnSignUpEmail == null) {
        break missingId;
      }
      id = R.id.btnSignUpFacebook;
      View btnSignUpFacebook = rootView.findViewById(id);
      if (btnSignUpFacebook == null) {
        break missingId;
      }
      id = R.id.btnSignUpGoogle;
      View btnSignUpGoogle = rootView.findViewById(id);
      if (btnSignUpGoogle == null) {
        break missingId;
      }
      id = R.id.clWelcome;
      ConstraintLayout clWelcome = rootView.findViewById(id);
      if (clWelcome == null) {
        break missingId;
      }
      id = R.id.grDefaultHeader;
      Group grDefaultHeader = rootView.findViewById(id);
      if (grDefaultHeader == null) {
        break missingId;
      }
      id = R.id.grInvitationHeader;
      Group grInvitationHeader = rootView.findViewById(id);
      if (grInvitationHeader == null) {
        break missingId;
      }
      id = R.id.ivBringLogo;
      ImageView ivBringLogo = rootView.findViewById(id);
      if (ivBringLogo == null) {
        break missingId;
      }
      id = R.id.ppInvitationProfilePicture;
      BringProfilePictureView ppInvitationProfilePicture = rootView.findViewById(id);
      if (ppInvitationProfilePicture == null) {
        break missingId;
      }
      id = R.id.tvInvitationSummary;
      TextView tvInvitationSummary = rootView.findViewById(id);
      if (tvInvitationSummary == null) {
        break missingId;
      }
      id = R.id.tvTerms;
      TextView tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the view passed in is not a ScrollView, for example
      // when bind is given a child instead of the layout root.
      return new FragmentWelcomeBinding((ScrollView) rootView, btnFacebookSignInReal, btnSignUpEmail, btnSignUpFacebook, btnSignUpGoogle, clWelcome, grDefaultHeader, grInvitationHeader, ivBringLogo, ppInvitationProfilePicture, tvInvitationSummary, tvTerms);
    }
    // Turns the numeric id back into its package:type/entry resource name so the message is
    // readable, for example naming tvTerms when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

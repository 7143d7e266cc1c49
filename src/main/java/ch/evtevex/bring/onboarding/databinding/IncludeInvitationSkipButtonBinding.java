package ch.evtevex.bring.onboarding.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Both fields may point at one view: the only caller shown passes the same TextView as root and
 * skip button.
 */
public final class IncludeInvitationSkipButtonBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView btnSkip;

  public IncludeInvitationSkipButtonBinding(@NonNull TextView rootView, @NonNull TextView btnSkip) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

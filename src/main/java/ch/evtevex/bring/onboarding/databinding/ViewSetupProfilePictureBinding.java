package ch.evtevex.bring.onboarding.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringProfilePictureView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds the profile-picture setup view: a ConstraintLayout root holding the picture and a floating
 * camera button. References are final, so a re-inflated layout needs a new binding.
 */
public final class ViewSetupProfilePictureBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton btCamera;

    @NonNull
    public final BringProfilePictureView ivProfile;

    public ViewSetupProfilePictureBinding(@NonNull final ConstraintLayout rootView, @NonNull final FloatingActionButton btCamera, @NonNull final BringProfilePictureView ivProfile) {
        this.rootView = rootView;
        this.btCamera = btCamera;
        this.ivProfile = ivProfile;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}

package ch.evtevex.bring.onboarding.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds direct references to the views of the change-password screen; it only stores them and
 * performs no lookup itself.
 */
public final class ActivityBringChangePasswordBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * The app bar is a nested binding for an included layout, not a view, so its views are reached
     * through appbar.
     */
    @NonNull
    public final IncludeBringDefaultAppbarlayoutBinding appbar;

    @NonNull
    public final Button btnChangePassword;

    @NonNull
    public final ConstraintLayout clChangePassword;

    @NonNull
    public final TextInputEditText etConfirmPassword;

    @NonNull
    public final TextInputEditText etNewPassword;

    /**
     * Visibility set on a Group applies to every view it references, so this group and
     * grVerification switch whole sections at once.
     */
    @NonNull
    public final Group grChangePassword;

    @NonNull
    public final Group grVerification;

    @NonNull
    public final LinearLayoutCompat layoutErrorMessage;

    @NonNull
    public final TextView tvAttentionText;

    public ActivityBringChangePasswordBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull IncludeBringDefaultAppbarlayoutBinding appbar,
            @NonNull Button btnChangePassword,
            @NonNull ConstraintLayout clChangePassword,
            @NonNull TextInputEditText etConfirmPassword,
            @NonNull TextInputEditText etNewPassword,
            @NonNull Group grChangePassword,
            @NonNull Group grVerification,
            @NonNull LinearLayoutCompat layoutErrorMessage,
            @NonNull TextView tvAttentionText
    ) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btnChangePassword = btnChangePassword;
        this.clChangePassword = clChangePassword;
        this.etConfirmPassword = etConfirmPassword;
        this.etNewPassword = etNewPassword;
        this.grChangePassword = grChangePassword;
        this.grVerification = grVerification;
        this.layoutErrorMessage = layoutErrorMessage;
        this.tvAttentionText = tvAttentionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

/*
 * Static helpers that install android LayoutTransitions on a ViewGroup so that changes to its
 * children animate. The notification variant switches on the CHANGING type with the given duration
 * through the shared private setup method. The slide variant builds its own transition: appearing
 * children move along y from -dip2px(100) to 0 after a 200 ms start delay, and disappearing
 * children move the other way. Each call replaces whatever transition the ViewGroup had before.
 */
package ch.evtevex.bring.animation;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ch.evtevex.bring.utils.extensions.BringIntExtensionsKt;

import java.util.HashMap;
import java.util.Map;

public class BringAnimator {
    private static final Map<View, Animator> animatorMap = new HashMap<>();

    @SuppressLint("InlinedApi")
    public static void setupNotificationLayoutTransition(ViewGroup viewGroup, long duration) {

        setupLayoutTransition(viewGroup, duration, LayoutTransition.CHANGING);
    }

    @SuppressLint("NewApi")
    private static void setupLayoutTransition(ViewGroup viewGroup, long duration, int transitionType) {
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(duration);
        // A new LayoutTransition already enables the appearing, disappearing and two CHANGE types,
        // but CHANGING starts off disabled, so this call adds it to those four.
        transition.enableTransitionType(transitionType);
        viewGroup.setLayoutTransition(transition);
    }

    public static void setupSlideFromTopLayoutTransition(Context context,
                                                         ViewGroup viewGroup,
                                                         long duration) {
        LayoutTransition transition = new LayoutTransition();

        transition.setDuration(duration);

        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        transition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
        // Appearing children wait 200 ms while the CHANGE animations start at once. With a 300 ms
        // duration, an added child moves from 200 ms to 500 ms.
        transition.setStartDelay(LayoutTransition.APPEARING, 200);
        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);

        // new views slide in from above, removed views slide out upwards
        ObjectAnimator customAppearingAnimation = ObjectAnimator.ofFloat(null, "y", -BringIntExtensionsKt.dip2px(100), 0);
        // The animator has no target of its own. The transition applies it to each child as that
        // child is added.
        transition.setAnimator(LayoutTransition.APPEARING, customAppearingAnimation);

        ObjectAnimator customDisappearingAnimation = ObjectAnimator.ofFloat(null, "y", 0, -BringIntExtensionsKt.dip2px(100));
        transition.setAnimator(LayoutTransition.DISAPPEARING, customDisappearingAnimation);

        viewGroup.setLayoutTransition(transition);
    }
}

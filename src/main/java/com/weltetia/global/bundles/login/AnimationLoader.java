package com.weltetia.global.bundles.login;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.weltetia.global.bundles.login.feature.R;

public class AnimationLoader {

    public static Animation loadAnimation(Context context, int animResId) {
        return AnimationUtils.loadAnimation(context, animResId);
    }

    /**
     * Gives the field the show animation, which plays when the form is first drawn.
     */
    public static void bind(EditText editText) {
        editText.setAnimation(loadAnimation(editText.getContext(), R.anim.b));
    }
}

/*
 * Button wrapped in a relative layout with a loading icon: showLoading swaps the label for an
 * animated icon and hideLoading puts the label back. The initial label comes from the first
 * attribute in LoginConstants.ids. Enabling and click handling are forwarded to the inner Button
 * rather than applied to the container.
 */
package com.weltetia.global.bundles.login.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.weltetia.global.bundles.login.LoginConstants;
import com.weltetia.global.bundles.login.feature.R;

public class LoginBtnWithLoading extends RelativeLayout {

    private Button button;
    private String originalText;
    private ImageView loadingIcon;
    private Animation loadingAnimation;

    public LoginBtnWithLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Button getButton() {
        return button;
    }

    /**
     * Saves the current label before clearing it, so it must be paired with hideLoading; a second
     * call before hiding would save the empty label.
     */
    public void showLoading() {
        if (null != loadingIcon) {
            loadingIcon.setVisibility(View.VISIBLE);
            originalText = button.getText().toString();
            button.setText("");
            if (null != loadingAnimation) {
                loadingIcon.startAnimation(loadingAnimation);
            } else {
                loadingIcon.setAnimation(loadingAnimation);
                loadingIcon.startAnimation(loadingAnimation);
            }
        }
    }

    public void hideLoading() {
        if (null != loadingIcon) {
            button.setText(originalText);
            loadingIcon.setVisibility(View.GONE);
            loadingIcon.clearAnimation();
        }
    }

    /**
     * Does not call super, so the container's own enabled state is unchanged and only the inner
     * button is affected.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (null != button) {
            button.setEnabled(enabled);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        if (null != button) {
            button.setOnClickListener(l);
        }
    }

    public LoginBtnWithLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 0 is the first attribute in LoginConstants.ids; the array is recycled right away
        // since only that string is needed.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, LoginConstants.ids);
        originalText = typedArray.getString(0);
        typedArray.recycle();
        inflate(getContext(), R.layout.j, this);
        button = findViewById(R.id.e);
        button.setText(originalText);
        loadingIcon = findViewById(R.id.a5);
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.a);
    }

}

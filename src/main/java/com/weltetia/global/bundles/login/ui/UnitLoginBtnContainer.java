/*
 * A row of third-party login buttons. Each button is shown only when the "login" remote config
 * sets its flag to "1", and the Google button also needs Play services to be usable. A click turns
 * the button into a channel string, stores it in LoginActivity.loginChannel, passes it to the
 * listener and sends a tracking event chosen by containerType.
 */
package com.weltetia.global.bundles.login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.android.gms.common.GoogleApiAvailability;
import com.weltetia.common.utils.JDMobileConfigUtils;
import com.weltetia.global.bundles.login.LoginActivity;
import com.weltetia.global.bundles.login.LoginTrackUtil;
import com.weltetia.global.bundles.login.ThirdPartyLoginFragment;
import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.jdsdk.utils.AppUtil;

import java.util.Map;

public class UnitLoginBtnContainer extends LinearLayout {

    private View facebookButton;

    private View googleButton;

    private View lineButton;

    private View twitterButton;

    private View jdButton;

    private LinearLayout thirdPartyContainer;

    private ThirdPartyLoginFragment.ChannelListener listener;

    /**
     * Chooses login or register tracking; any other value, including null, sends no tracking
     * event.
     */
    private String containerType;

    /**
     * Maps each button to its channel string; a view that matches none gives an empty string. The
     * static channel field is written even when no listener is set.
     */
    private OnClickListener buttonClickListener = new OnClickListener() {
        @Override
        public void onClick(View button) {
            String channel = "";
            if (button == facebookButton) {
                channel = "1";
            } else if (button == googleButton) {
                channel = "4";
            } else if (button == lineButton) {
                channel = "2";
            } else if (button == twitterButton) {
                channel = "3";
            } else if (button == jdButton) {
                channel = "7";
            }
            LoginActivity.loginChannel = channel;
            if (listener != null) {
                listener.onChannelSelected(channel);
            }
            // Tracking runs after the listener has been notified.
            reportButtonClick(UnitLoginBtnContainer.this, button);
        }
    };

    public UnitLoginBtnContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnitLoginBtnContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.c, this);

        facebookButton = findViewById(R.id.z);
        googleButton = findViewById(R.id.a0);
        lineButton = findViewById(R.id.a2);
        twitterButton = findViewById(R.id.a3);
        jdButton = findViewById(R.id.a1);

        facebookButton.setOnClickListener(buttonClickListener);
        googleButton.setOnClickListener(buttonClickListener);
        lineButton.setOnClickListener(buttonClickListener);
        twitterButton.setOnClickListener(buttonClickListener);
        jdButton.setOnClickListener(buttonClickListener);

        thirdPartyContainer = findViewById(R.id.bq);

        // When the config map is null, every flag stays false and all buttons are hidden.
        Map<String, String> cache = JDMobileConfigUtils.getConfig("login");
        boolean isFbEnable = false, isGoogleEnable = false, isJDEnable = false, isLineEnable = false, isTwitterEnable = false;

        if (cache != null) {
            isFbEnable = "1".equals(cache.get("facebookLoginEnable"));      //Facebook
            isGoogleEnable = "1".equals(cache.get("googleLoginEnable"));     //GOOGLE
            isJDEnable = "1".equals(cache.get("jdLoginEnable"));    //JdLogin
            isLineEnable = "1".equals(cache.get("lineLoginEnable"));//LineLogin
            isTwitterEnable = "1".equals(cache.get("twitterLoginEnable"));//TwitterLogin
        }
        // isGooglePlayServicesAvailable returns 0 (ConnectionResult.SUCCESS) only when Play
        // services can be used, so config alone cannot show the Google button.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
        isGoogleEnable = isGoogleEnable && code == 0;

        // Hides the whole third-party container, whatever the flags say; the per-button visibility
        // below is still set.
        if (AppUtil.isChaoPhraya()) {
            thirdPartyContainer.setVisibility(GONE);
        }
        if (isFbEnable) {
            facebookButton.setVisibility(VISIBLE);
        } else {
            facebookButton.setVisibility(GONE);
        }
        if (isGoogleEnable) {
            googleButton.setVisibility(VISIBLE);
        } else {
            googleButton.setVisibility(GONE);
        }
        if (isTwitterEnable) {
            twitterButton.setVisibility(VISIBLE);
        } else {
            twitterButton.setVisibility(GONE);
        }
        if (isLineEnable) {
            lineButton.setVisibility(VISIBLE);
        } else {
            lineButton.setVisibility(GONE);
        }
        if (isJDEnable) {
            jdButton.setVisibility(VISIBLE);
        } else {
            jdButton.setVisibility(GONE);
        }
    }

    /**
     * The JD button sends no tracking event. For example, a Google tap with containerType
     * "out_container_register" tracks a register-page click with "2", and the same tap with
     * containerType null tracks nothing.
     */
    static void reportButtonClick(UnitLoginBtnContainer buttonSet, View button) {
        if (button == buttonSet.facebookButton) {
            if ("out_container_login".equals(buttonSet.containerType)) {
                LoginTrackUtil.trackLoginPageClick("LoginRegister_FB", "1");
            } else if ("out_container_register".equals(buttonSet.containerType)) {
                LoginTrackUtil.trackRegisterPageClick("LoginRegister_FB", "2");
            }
        } else if (button == buttonSet.googleButton) {
            if ("out_container_login".equals(buttonSet.containerType)) {
                LoginTrackUtil.trackLoginPageClick("LoginRegister_Google", "1");
            } else if ("out_container_register".equals(buttonSet.containerType)) {
                LoginTrackUtil.trackRegisterPageClick("LoginRegister_Google", "2");
            }
        } else if (button == buttonSet.lineButton) {
            if ("out_container_login".equals(buttonSet.containerType)) {
                LoginTrackUtil.trackLoginPageClick("LoginRegister_Line", "1");
            } else if ("out_container_register".equals(buttonSet.containerType)) {
                LoginTrackUtil.trackRegisterPageClick("LoginRegister_Line", "2");
            }
        } else if (button == buttonSet.twitterButton) {
            if ("out_container_login".equals(buttonSet.containerType)) {
                LoginTrackUtil.trackLoginPageClick("LoginRegister_Twitter", "1");
            } else if ("out_container_register".equals(buttonSet.containerType)) {
                LoginTrackUtil.trackRegisterPageClick("LoginRegister_Twitter", "2");
            }
        }
    }

    public void setListener(ThirdPartyLoginFragment.ChannelListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before any click for that click to be tracked.
     */
    public void setContainerType(String containerType) {
        this.containerType = containerType;
    }
}

/*
 * Runs a sign-up screen where the user registers with either an email address or a phone number,
 * plus a verification code and, when shown, a password. Text and focus listeners call
 * updateRegisterButton and the get-code button updaters on every edit, so the register button is
 * enabled only while the active account field and the code field are filled and any visible
 * password passes validatePassword. The get-code button validates the account and calls
 * globalGetSid. The verification callback sslCallback then hands its token, together with
 * verifySessionId, to submitImageCodeCheck, and the register button validates again before calling
 * globalRegister. One Timer-driven countdown is shared by both modes, and refreshMode stashes and
 * restores each mode's remaining seconds when the user switches. setSubmitting(true) is set before
 * the message-code, account-check and register requests, and it keeps updateRegisterButton from
 * re-enabling the button until it is cleared.
 */
package com.weltetia.global.bundles.login;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.text.TextHelper;

import com.jd.framework.json.JDJSONArray;
import com.jd.verify.SSLDialogCallback;
import com.jd.verify.model.IninVerifyInfo;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.AppsFlyerTrackUtil;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.FireEyeUtils;
import com.weltetia.common.utils.JDMobileConfigUtils;
import com.weltetia.common.utils.TrackUtil;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.global.bundles.login.agreement.AgreementConfig;
import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.global.bundles.login.ui.CountryCodeSelectorView;
import com.weltetia.global.bundles.login.ui.LoginBtnWithLoading;
import com.weltetia.global.bundles.login.ui.LoginScrollView;
import com.weltetia.global.bundles.login.ui.UnitLoginBtnContainer;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.sdk.log.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import jd.wjlogin_sdk.model.GlobalRegisterInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every clickable control in this screen uses this fragment as its listener, and onClick tells
 * them apart by comparing view identity against the fields below.
 */
public class RegisterFragment extends ThirdPartyLoginFragment implements View.OnClickListener {
    LoginActivity loginActivity;

    /**
     * Created in onCreateViews and released in onDestroy.
     */
    VerifyHelper registerHelper;
    /**
     * Read from the "hideThirdPart" key of the JSON string in the "param" argument; the value "1"
     * hides the channel button container, and any other value or null leaves it visible.
     */
    String hideThirdPart;
    /**
     * Comes from the "signUpByPhoneWithPassword" preference; any value other than "0" turns it on.
     * It decides whether phone mode shows and validates the password field, while email mode
     * always does both.
     */
    private boolean passwordRegisterEnabled;
    // 选择渠道的容器
    private UnitLoginBtnContainer buttonContainer;
    // 邮箱/手机号切换入口
    private TextView modeSwitchView;
    // 当前是否处于邮箱注册模式
    boolean isEmailMode;
    // 邮箱输入面板
    private View emailPanel;
    // 手机号输入面板
    private View phonePanel;
    private EditText emailInput;
    private View emailClear;
    private EditText phoneInput;
    private CountryCodeSelectorView countrySelector;
    private View phoneClear;
    private EditText codeInput;
    private View codeClear;
    private Button getCodeButton;
    EditText passwordInput;
    View passwordClear;
    TextView passwordHint;
    // 密码显示切换入口及其勾选框
    private View showPasswordRow;
    CheckBox showPasswordCheckBox;
    // 底部「注册」按钮
    private LoginBtnWithLoading registerButton;
    // 密码输入区域
    private LinearLayout passwordContainer;
    private TextView agreementTitleView;
    private TextView agreementContentView;
    private TextView acceptTextView;
    CheckBox agreementCheckBox;

    private View emailBox;
    private View phoneBox;
    private View codeBox;
    View passwordBox;
    private View emailUnderline;
    private View phoneUnderline;
    private View codeUnderline;
    View passwordUnderline;
    // 密码显示勾选框的当前状态
    boolean passwordVisible = false;
    // 手机区号，默认66
    String countryCode = "66";
    // 是否正在提交请求
    private boolean submitting = false;
    // 密码当前的错误提示文案
    private String errorHint = "";
    // 用户输入的账号（邮箱或手机号）
    String account = "";
    // 验证码倒计时剩余秒数，0表示未在倒计时
    volatile long countdownSeconds = 0L;
    // 倒计时基准时间戳（秒）
    private long lastTickSeconds;
    // 切换到手机注册前，邮箱倒计时的剩余秒数缓存
    private long savedCountdownEmail = 0L;
    // 切换到邮箱注册前，手机倒计时的剩余秒数缓存
    private long savedCountdownPhone = 0L;
    // 倒计时定时器
    private Timer countdownTimer;
    // 倒计时定时任务
    private TimerTask countdownTask;
    /**
     * Reacts to the country code picker: it stores the chosen code and tracks the opening of the
     * list.
     */
    private CountryCodeSelectorView.CountrySelectListener countrySelectListener = new CountryCodeSelectorView.CountrySelectListener() {
        @Override
        public void onCountrySelected(String countryCode) {
            RegisterFragment.this.countryCode = countryCode;
            // Writing the field's own text back fires the text watcher, so updatePhoneButton and
            // updateRegisterButton run again against the new country code's length rules.
            phoneInput.setText(phoneInput.getText().toString());
        }

        @Override
        public void onCountryListOpened() {
            LoginTrackUtil.trackRegisterPageClick("LoginRegister_RegChooseCountry", "");
        }
    };
    /**
     * Receives the outcome of the verification step started from this screen.
     */
    SSLDialogCallback sslCallback = new SSLDialogCallback() {
        public void onSuccess(IninVerifyInfo info) {
            Log.e("RegisterFragment", "verify.init onSuccess ");
            String vt = info.getVt();
            // The returned token is paired with the session id stored in verifySessionId and sent
            // as the code for the account check.
            RegisterFragment.submitImageCodeCheck(RegisterFragment.this, RegisterFragment.this.verifySessionId, vt);
        }

        public void showButton(int type) {
            Log.e("RegisterFragment", "verify.init showButton ");
        }

        public void onSSLError() {
            Log.e("RegisterFragment", "verify.init onSSLError ");
            // An SSL error ends the whole hosting activity, not only this fragment.
            RegisterFragment.this.thisActivity.finish();
        }

        public void onFail(String value) {
            Log.e("RegisterFragment", "verify.init onFail ");
        }

        public void invalidSessiongId() {
            Log.e("RegisterFragment", "verify.init invalidSessiongId ");
            // Tells the user the verification session is no longer valid, without leaving the
            // screen.
            ToastUtils.showToast(RegisterFragment.this.thisActivity.getResources().getString(R.string.q));
        }
    };
    /**
     * Read by sslCallback.onSuccess as the session id for submitImageCodeCheck.
     */
    String verifySessionId;
    /**
     * Time in milliseconds of the last get-code request sent; -1 means none yet, which turns off
     * the one-second repeat guard in onClick.
     */
    private long lastGetCodeTime = -1L;

    /**
     * Attaches a watcher that re-runs the form checks after each edit. Whether the clear button
     * shows follows both focus and content, and the visibility of the third view follows whether
     * the field has any text.
     */
    private void bindTextWatcher(EditText input, View clearBtn, View underline) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs first, so the register button reflects the edit even when the field is not
                // focused.
                updateRegisterButton();
                // The clear button is only toggled for the focused field; an unfocused field keeps
                // the state that bindFocusListener gave it on blur.
                if (input != null && input.hasFocus()) {
                    if (TextHelper.isBlank(input)) {
                        clearBtn.setVisibility(View.INVISIBLE);
                    } else {
                        clearBtn.setVisibility(View.VISIBLE);
                    }
                }
                if (s.length() > 0) {
                    underline.setVisibility(View.VISIBLE);
                } else {
                    underline.setVisibility(View.INVISIBLE);
                }
                // Identity comparison picks the right get-code updater; the code field matches
                // neither branch and only affects the register button.
                if (input == phoneInput) {
                    updatePhoneButton(s.toString());
                } else if (input == emailInput) {
                    updateEmailButton(s.toString());
                }
            }
        });
    }

    /**
     * Applies the current isEmailMode after a toggle, or on first display. It swaps the countdown,
     * restarts or clears the timer, refreshes the get-code button, and swaps the visible panel.
     */
    private void refreshMode() {
        long currentTime = System.currentTimeMillis() / 1000;
        if (isEmailMode) {
            // 切换到邮箱注册：保存手机注册时的倒计时，恢复邮箱注册时的倒计时
            savedCountdownPhone = countdownSeconds;
            // Remaining time is the stashed value minus the seconds spent away. Example: email was
            // left at second 1000 with 40 s stashed, so lastTickSeconds is 1000; coming back at
            // second 1015 gives 40 - 1015 + 1000 = 25. On the very first call the stash and
            // lastTickSeconds are both 0, which gives a large negative value, treated as no
            // countdown.
            countdownSeconds = savedCountdownEmail - currentTime + lastTickSeconds;
        } else {
            // 切换到手机注册：保存邮箱注册时的倒计时，恢复手机注册时的倒计时
            savedCountdownEmail = countdownSeconds;
            countdownSeconds = savedCountdownPhone - currentTime + lastTickSeconds;
        }

        // Recorded only after both subtractions, so the next switch measures time from this
        // moment.
        lastTickSeconds = currentTime;

        // 停止旧的倒计时定时器
        if (this.countdownTask != null) {
            // startCountdown always creates a fresh Timer and task, so the old ones must be
            // cancelled first; otherwise two tasks would each decrement countdownSeconds every
            // second.
            this.countdownTask.cancel();
            this.countdownTask = null;
        }
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer.purge();
            this.countdownTimer = null;
        }

        // 如果倒计时还没结束，重新启动倒计时
        if (countdownSeconds > 0) {
            startCountdown();
        } else {
            // 倒计时已结束，直接更新按钮状态
            if (isEmailMode) {
                updateEmailButton(emailInput.getText().toString());
            } else {
                updatePhoneButton(phoneInput.getText().toString());
            }
        }

        // 切换邮箱/手机面板，调整密码区域可见性
        if (isEmailMode) {
            emailPanel.setVisibility(View.VISIBLE);
            phonePanel.setVisibility(View.GONE);
            modeSwitchView.setText(R.string.a7);
            passwordContainer.setVisibility(View.VISIBLE);
        } else {
            emailPanel.setVisibility(View.GONE);
            phonePanel.setVisibility(View.VISIBLE);
            modeSwitchView.setText(R.string.a6);
            if (passwordRegisterEnabled) {
                passwordContainer.setVisibility(View.VISIBLE);
            } else {
                passwordContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets the get-code button to its idle enabled label and picks the active or inactive style
     * from InputValidator.isEmail; the button stays clickable either way, and onClick repeats the
     * check.
     */
    private void updateEmailButton(String email) {
        getCodeButton.setEnabled(true);
        getCodeButton.setText(R.string.z);
        if (InputValidator.isEmail(email)) {
            getCodeButton.setBackgroundResource(R.drawable.a);
            getCodeButton.setTextColor(ActivityCompat.getColorStateList(loginActivity, R.color.n));
        } else {
            getCodeButton.setBackgroundResource(R.drawable.l);
            getCodeButton.setTextColor(ActivityCompat.getColor(loginActivity, R.color.b));
        }

        // Any edit to the account field cancels a running countdown: the timer keeps running, but
        // its next tick sees zero, re-enables the button and stops itself.
        if (countdownSeconds > 0L) {
            countdownSeconds = 0L;
        }
    }

    /**
     * Same idea as updateEmailButton for phone numbers, using per-country length and prefix rules.
     */
    private void updatePhoneButton(String phone) {
        getCodeButton.setEnabled(true);
        getCodeButton.setText(R.string.z);

        if (TextUtils.equals(countryCode, "66")) {
            // For 66 the number is either 10 digits starting with "0" or 9 digits without it.
            // "0812345678" and "812345678" pass, "081234567" does not.
            if ((phone.startsWith("0") && phone.length() == 10) || (!phone.startsWith("0") && phone.length() == 9)) {
                getCodeButton.setBackgroundResource(R.drawable.a);
                getCodeButton.setTextColor(ActivityCompat.getColorStateList(loginActivity, R.color.n));
            } else {
                getCodeButton.setBackgroundResource(R.drawable.l);
                getCodeButton.setTextColor(ActivityCompat.getColor(loginActivity, R.color.b));
            }
        } else if (TextUtils.equals(countryCode, "86")) {
            // For 86 the number must start with "1" and have exactly 11 digits.
            if (phone.startsWith("1") && phone.length() == 11) {
                getCodeButton.setBackgroundResource(R.drawable.a);
                getCodeButton.setTextColor(ActivityCompat.getColorStateList(loginActivity, R.color.n));
            } else {
                getCodeButton.setBackgroundResource(R.drawable.l);
                getCodeButton.setTextColor(ActivityCompat.getColor(loginActivity, R.color.b));
            }
        } else {
            // Any other country code always gets the inactive style, whatever is typed.
            getCodeButton.setBackgroundResource(R.drawable.l);
            getCodeButton.setTextColor(ActivityCompat.getColor(loginActivity, R.color.b));
        }

        if (countdownSeconds > 0L) {
            countdownSeconds = 0L;
        }

    }

    /**
     * Returns whether the password meets the sign-up rules and sets errorHint and the hint color
     * as a side effect. A password passes only if it has 6 to 20 characters, all printable ASCII,
     * is neither all digits nor all letters, and holds at least one letter or digit. Example:
     * "abc12!" passes; "abcdef", "123456", "!!!!!!" and "ab c123" fail.
     */
    private boolean validatePassword(String password) {
        boolean isValid = true;
        if (TextUtils.isEmpty(password)) {
            // An empty password fails, but the hint keeps the normal color a rather than the
            // failure color.
            this.errorHint = this.getString(R.string.a3);
            this.passwordHint.setTextColor(this.getResources().getColor(R.color.a));
            isValid = false;
        } else if (password.length() < 6) {
            // The fixed color -26317 is set on every failing branch except the empty one.
            this.passwordHint.setTextColor(-26317);
            this.errorHint = this.getString(R.string.a3);
            isValid = false;
        } else if (password.length() > 20) {
            this.passwordHint.setTextColor(-26317);
            // Only the over-length case picks a different hint text; every other branch, the
            // passing one included, uses a3.
            this.errorHint = this.getString(R.string.a0);
            isValid = false;
        } else if (password.contains(" ")) {
            this.passwordHint.setTextColor(-26317);
            this.errorHint = this.getString(R.string.a3);
            isValid = false;
        } else {
            boolean isInvalid = false;
            int length = password.length();

            // Scans for the first character outside the accepted range and stops there.
            for (int i = 0; i < length; ++i) {
                char c = password.charAt(i);
                // Characters below '!' (space and control characters) and above 127 (any non-ASCII
                // text, such as Chinese or emoji) are rejected; 127 itself passes this test.
                if (c < '!' || c > 127) {
                    if (com.weltetia.corelib.utils.Log.I) {
                        com.weltetia.corelib.utils.Log.i("StringUtil", "包含空格或者中文或者emoji字符");
                    }

                    isInvalid = true;
                    break;
                }
            }

            if (isInvalid) {
                this.passwordHint.setTextColor(-26317);
                this.errorHint = this.getString(R.string.a3);
                isValid = false;
            } else if (InputValidator.isNumeric(password)) {
                this.passwordHint.setTextColor(-26317);
                this.errorHint = this.getString(R.string.a3);
                isValid = false;
            } else {
                // Full-string match, so "abcdef" counts as all letters and "abcde1" does not.
                boolean isAllLetters = Pattern.compile("[A-Za-z]+").matcher(password).matches();
                if (isAllLetters && com.weltetia.corelib.utils.Log.I) {
                    android.util.Log.i("StringUtil", "全字母");
                }

                // 非全字母时，至少需包含一个字母或数字
                boolean isWeak = true;
                // An all-letter password skips this loop, so isWeak stays true and it fails.
                // Otherwise at least one letter or digit is required, which rejects symbol-only
                // input such as "!@#$%^".
                if (!isAllLetters) {
                    for (char ch : password.toCharArray()) {
                        if (Character.isLetterOrDigit(ch)) {
                            isWeak = false;
                            break;
                        }
                    }
                }

                if (isWeak) {
                    this.passwordHint.setTextColor(-26317);
                    this.errorHint = this.getString(R.string.a3);
                    isValid = false;
                } else {
                    this.passwordHint.setTextColor(this.getResources().getColor(R.color.a));
                    this.errorHint = this.getString(R.string.a3);
                }
            }
        }

        // When the field is not focused, the hint always takes the neutral color h, replacing
        // whatever color the checks above set.
        if (!this.passwordInput.hasFocus()) {
            this.passwordHint.setTextColor(this.getResources().getColor(R.color.h));
        }

        return isValid;
    }

    /**
     * On focus it shows the clear button only if there is text, marks the box selected, darkens
     * the underline and reports a tracking event; on blur it hides the clear button and reverts
     * the box and underline.
     */
    private void bindFocusListener(final EditText input, final View clearBtn, final View boxView, final View underline) {
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (input != null) {
                        if (TextHelper.isBlank(input)) {
                            clearBtn.setVisibility(View.GONE);
                        } else {
                            clearBtn.setVisibility(View.VISIBLE);
                        }
                    }

                    if (boxView != null) {
                        boxView.setSelected(true);
                    }

                    if (underline != null) {
                        underline.setBackgroundColor(getResources().getColor(R.color.b));
                    }

                    // Focusing a field counts as a click for tracking, so trackClick sends the
                    // matching input event.
                    RegisterFragment.this.trackClick(input);
                } else {
                    // Unlike on focus, the null checks here cover only the box and underline;
                    // clearBtn is used directly.
                    clearBtn.setVisibility(View.GONE);
                    if (boxView != null) {
                        boxView.setSelected(false);
                    }

                    if (underline != null) {
                        underline.setBackgroundColor(getResources().getColor(R.color.h));
                    }
                }
            }
        });
    }

    /**
     * Starts a one-second tick that counts countdownSeconds down and shows the remaining time on
     * the get-code button. The caller must have set countdownSeconds and cleared any earlier timer
     * first.
     */
    final void startCountdown() {
        this.countdownTimer = new Timer();
        this.countdownTask = new TimerTask() {
            @Override
            public void run() {
                // Once the count reaches zero or below, the button is re-enabled and this timer
                // and task are cancelled and nulled, so later cleanups in refreshMode and
                // onDestroy see nothing left to stop.
                if (RegisterFragment.this.countdownSeconds <= 0L) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    getCodeButton.setEnabled(true);
                                    getCodeButton.setText(R.string.z);
                                    if (countdownTask != null) {
                                        countdownTask.cancel();
                                        countdownTask = null;
                                    }

                                    if (countdownTimer != null) {
                                        countdownTimer.cancel();
                                        countdownTimer.purge();
                                        countdownTimer = null;
                                    }

                                }
                            });
                        }
                    });
                } else {
                    // Decremented on the Timer thread; the label is then built from the field
                    // itself when the posted runnable runs, not from a captured copy.
                    --RegisterFragment.this.countdownSeconds;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            getCodeButton.setBackgroundResource(R.drawable.a);
                            getCodeButton.setTextColor(ActivityCompat.getColorStateList(loginActivity, R.color.n));
                            // The button stays disabled for the whole countdown, so a second
                            // request cannot be sent until it ends.
                            getCodeButton.setEnabled(false);
                            // Label is a4, the number, then a5, separated by spaces; with 59
                            // seconds left it reads "<a4> 59 <a5>".
                            getCodeButton.setText(RegisterFragment.this.getString(R.string.a4) + " " + RegisterFragment.this.countdownSeconds + " " + RegisterFragment.this.getString(R.string.a5));
                        }
                    });
                }
            }
        };
        // Zero delay means the first tick runs at once, so starting from 60 shows 59 straight
        // away, and the button frees up about 60 seconds later.
        this.countdownTimer.schedule(this.countdownTask, 0L, 1000L);
    }

    /**
     * Locks the register and get-code buttons and shows a spinner while a request is pending;
     * passing false unlocks them.
     */
    final void setSubmitting(boolean submitting) {
        if (submitting) {
            this.submitting = true;
            this.registerButton.setEnabled(false);
            this.registerButton.showLoading();
            this.getCodeButton.setEnabled(false);
            // Sets the flag before this call, so in the true case updateRegisterButton leaves the
            // button disabled; in the false case it re-derives the state from the inputs.
            this.updateRegisterButton();
        } else {
            this.submitting = false;
            this.registerButton.setEnabled(true);
            this.registerButton.hideLoading();
            this.getCodeButton.setEnabled(true);
            this.updateRegisterButton();
        }

    }

    /**
     * Works out whether registration can be submitted from the fields of the current mode. It does
     * nothing once the fragment is detached, because validatePassword needs resources and strings.
     */
    final void updateRegisterButton() {
        if (!this.isAdded()) {
            Log.d("RegisterFragment", "Activity is destroy");
        } else {
            int enabled;
            String password;
            if (this.isEmailMode) {
                // Parsed as (not null and blank) ? 0 : 1, so a missing email field counts as
                // filled.
                enabled = this.emailInput != null && TextHelper.isBlank(this.emailInput) ? 0 : 1;
                if (this.passwordInput != null) {
                    password = this.passwordInput.getText().toString().trim();
                    if (TextUtils.isEmpty(password)) {
                        enabled = 0;
                    }

                    // validatePassword also recolors the hint here, so each edit to any watched
                    // field refreshes the password hint color.
                    if (!this.validatePassword(password)) {
                        enabled = 0;
                    }
                }
            } else {
                enabled = this.phoneInput != null && TextHelper.isBlank(this.phoneInput) ? 0 : 1;
                // Phone mode checks the password only when password sign-up is enabled, matching
                // when refreshMode shows the password area.
                if (this.passwordRegisterEnabled && this.passwordInput != null) {
                    password = this.passwordInput.getText().toString().trim();
                    if (TextUtils.isEmpty(password)) {
                        enabled = 0;
                    }

                    if (!this.validatePassword(password)) {
                        enabled = 0;
                    }
                }
            }

            // A blank verification code disables registration in both modes.
            if (this.codeInput != null && TextHelper.isBlank(this.codeInput)) {
                enabled = 0;
            }

            // During a request the button is left as setSubmitting set it, even if the inputs
            // became valid.
            if (this.registerButton != null && !this.submitting) {
                if (enabled > 0) {
                    this.registerButton.setEnabled(true);
                } else {
                    this.registerButton.setEnabled(false);
                }
            }

        }
    }

    /**
     * Sends the register-page tracking event for the given view. The second argument is "1" for
     * email mode and "2" for phone mode, or "null_1"/"null_2" for the show-password toggle. Views
     * not listed send nothing.
     */
    final void trackClick(View view) {
        if (view == this.showPasswordCheckBox) {
            LoginTrackUtil.trackRegisterPageClick("LoginRegister_ViewPassword", this.isEmailMode ? "null_1" : "null_2");
        } else if (view == this.modeSwitchView) {
            // Reads isEmailMode after onClick has already flipped it, so the event names the mode
            // being switched to.
            if (this.isEmailMode) {
                LoginTrackUtil.trackRegisterPageClick("LoginRegister_RegEmail", "");
            } else {
                LoginTrackUtil.trackRegisterPageClick("LoginRegister_RegNumber", "");
            }
        } else if (view == this.emailInput) {
            LoginTrackUtil.trackRegisterPageClick("LoginRegister_RegInput", "1");
        } else if (view == this.phoneInput) {
            LoginTrackUtil.trackRegisterPageClick("LoginRegister_RegInput", "2");
        } else if (view == this.codeInput) {
            LoginTrackUtil.trackRegisterPageClick("LoginRegister_RegCodeInput", !this.isEmailMode ? "2" : "1");
        } else if (view == this.getCodeButton) {
            LoginTrackUtil.trackRegisterPageClick("LoginRegister_RegGetCode", !this.isEmailMode ? "2" : "1");
        } else if (view == this.passwordInput) {
            LoginTrackUtil.trackRegisterPageClick("LoginRegister_RegPassportInput", !this.isEmailMode ? "2" : "1");
        }

    }

    /**
     * Reports a completed sign-up to the Facebook, AppsFlyer, in-app and FireEye trackers, labeled
     * with the mode used.
     */
    static void trackRegistrationComplete(RegisterFragment registerFragment) {
        Bundle bundle = new Bundle();
        Map<String, Object> afMap = new HashMap<>();
        if (!registerFragment.isEmailMode) {
            bundle.putString("RegistrationMethod", "phone");
            afMap.put("af_registration_method", "Mobile");
        } else {
            bundle.putString("RegistrationMethod", "mail");
            afMap.put("af_registration_method", "Email");
        }
        TrackUtil.facebokTrack(registerFragment.loginActivity.getApplication().getApplicationContext(), "Completed Registration", bundle);
        AppsFlyerTrackUtil.appsflyerTrack(registerFragment.loginActivity.getApplication().getApplicationContext(), "af_complete_registration", afMap);

        String regType = registerFragment.isEmailMode ? "6" : "5";
        // Event id is "6" for email or "5" for phone, then "_" and the source activity id; a phone
        // sign-up with no source id gives "5_null".
        String eventId = regType + "_" + (TextUtils.isEmpty(LoginActivity.fromActivityId) ? "null" : LoginActivity.fromActivityId);
        LoginTrackUtil.trackRegisterSuccess(eventId, "2");
        JSONObject mapFireEye = new JSONObject();
        // A failing put is ignored, and the event object is still reported.
        try {
            mapFireEye.put("eventNumber", "register");
        } catch (JSONException e) {
        }

        FireEyeUtils.reportFireEyeEvent(mapFireEye);
    }


    /**
     * Shows a server message as a dialog whose buttons depend on action: "noSubmit" and "check"
     * show a single button, "changeAccount" offers cancel or sign in, and any other action offers
     * cancel or confirm, with the action passed on to the listeners.
     */
    static void showDialog(RegisterFragment registerFragment, Context ctx, String message, String buttonText, String action) {

        if ("noSubmit".equals(action)) {
            JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(registerFragment.loginActivity, message, buttonText);
            jdDialog.setOnLeftButtonClickListener(new DismissDialogListener(registerFragment, jdDialog));
            jdDialog.show();
        } else {
            JDDialog jdDialog;
            if ("changeAccount".equals(action)) {
                if (!registerFragment.isEmailMode) {
                    jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(registerFragment.loginActivity, message, registerFragment.loginActivity.getResources().getString(R.string.d), buttonText);
                } else {
                    jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(registerFragment.loginActivity, message, registerFragment.loginActivity.getResources().getString(R.string.d), buttonText);
                }

                // Tracks the dialog shown when the account already exists, with "2" for phone and
                // "1" for email.
                LoginTrackUtil.trackRegisterPageClick("LoginRegister_ExsitPopupExpo", !registerFragment.isEmailMode ? "2" : "1");
                jdDialog.setOnLeftButtonClickListener(new CancelPopupListener(registerFragment, jdDialog));
                jdDialog.setOnRightButtonClickListener(new SignInPopupClickListener(registerFragment, jdDialog));
                jdDialog.show();
            } else if ("check".equals(action)) {
                jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(registerFragment.loginActivity, message, buttonText);
                jdDialog.setOnLeftButtonClickListener(new DialogDismissClickListener(registerFragment, jdDialog));
                jdDialog.show();
            } else {
                // Covers "toRegist" and every unrecognised action; only "toRegist" sends a
                // tracking event, but all of them get the action-aware cancel and confirm
                // listeners.
                jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(registerFragment.loginActivity, message, registerFragment.getString(R.string.d), buttonText);
                if ("toRegist".equals(action)) {
                    LoginTrackUtil.trackRegisterPageClick("LoginRegister_SendCodeExpo", !registerFragment.isEmailMode ? "2" : "1");
                }

                jdDialog.setOnLeftButtonClickListener(new RegisterCancelClickListener(registerFragment, action, jdDialog));
                jdDialog.setOnRightButtonClickListener(new RegisterConfirmClickListener(registerFragment, action, jdDialog));
                jdDialog.show();
            }
        }
    }

    /**
     * Locks the form, then asks the login helper to send a verification message to account. The
     * boolean is true for phone and false for email, and MessageCodeCallback receives the reply.
     */
    static void requestMessageCode(RegisterFragment registerFragment) {
        registerFragment.setSubmitting(true);
        UserUtil.getWJLoginHelper().globalGetMessageCode(registerFragment.account, registerFragment.countryCode, !registerFragment.isEmailMode, new MessageCodeCallback(registerFragment));
    }

    /**
     * Re-runs validation on the untrimmed password and shows the resulting hint text;
     * updateRegisterButton validates the trimmed text, so the two can disagree when there is
     * leading or trailing whitespace.
     */
    static void refreshPasswordHint(RegisterFragment fragment) {
        if (fragment.passwordInput != null) {
            fragment.validatePassword(fragment.passwordInput.getText().toString());
            fragment.passwordHint.setText(fragment.errorHint);
        }

    }

    /**
     * Sends the verification code and account for checking, with the form locked until
     * RegisterResultCallback responds.
     */
    static void submitImageCodeCheck(RegisterFragment fragment, String sessionId, String code) {
        fragment.setSubmitting(true);
        // 区号为66且手机号为9位时，在号码前补"0"
        String account = fragment.account;
        // A 9-digit number for code 66 gets a leading "0": "812345678" is sent as "0812345678",
        // while a 10-digit number is sent as typed. The field account itself is left unchanged.
        if (!fragment.isEmailMode && TextUtils.equals(fragment.countryCode, "66")
                && fragment.account.length() == 9) {
            account = "0" + fragment.account;
        }
        UserUtil.getWJLoginHelper().globalCheckImageCodeAndAccount(sessionId,
                code, account, fragment.countryCode, false,
                !fragment.isEmailMode, new RegisterResultCallback(fragment));
    }

    /**
     * Dispatches by view identity. Every branch ends up at trackClick, including the ones that
     * stop early on invalid input.
     */
    @Override
    public void onClick(View view) {
        // Breaking out of this labeled block ends the current action but still reaches the
        // tracking call below.
        handleClick:
        {
            if (view == modeSwitchView) {
                isEmailMode = !isEmailMode;
                refreshMode();
            } else if (view == emailClear) {
                emailInput.setText("");
            } else if (view == phoneClear) {
                phoneInput.setText("");
            } else if (view == codeClear) {
                codeInput.setText("");
            } else if (view == passwordClear) {
                passwordInput.setText("");
            } else if (view == getCodeButton) {
                long currentTimeMillis = System.currentTimeMillis();
                // A second tap within one second of the last request sent is ignored. The time is
                // stored only after a request goes out, so taps rejected for bad input do not
                // start this window.
                if (lastGetCodeTime >= 0L && currentTimeMillis - lastGetCodeTime <= 1000L) {
                    break handleClick;
                }
                if (!isEmailMode) {
                    account = phoneInput.getText().toString().trim();
                    // The phone checks here repeat updatePhoneButton's rules but stop with a
                    // toast. For 66 a number fails unless it is 9 digits without a leading "0" or
                    // 10 digits with one.
                    if (TextUtils.isEmpty(account) || !InputValidator.isNumeric(account)) {
                        ToastUtils.showToast(loginActivity, loginActivity.getResources().getString(R.string.a2));
                        break handleClick;
                    } else if (TextUtils.equals(countryCode, "66")) {
                        if ((account.length() != 9 || account.startsWith("0")) && (account.length() != 10 || !account.startsWith("0"))) {
                            ToastUtils.showToast(loginActivity, loginActivity.getResources().getString(R.string.a2));
                            break handleClick;
                        }
                    } else if (TextUtils.equals(countryCode, "86") && (!account.startsWith("1") || account.length() != 11)) {
                        ToastUtils.showToast(loginActivity, loginActivity.getResources().getString(R.string.a2));
                        break handleClick;
                    }
                } else {
                    account = emailInput.getText().toString().trim();
                    if (!InputValidator.isEmail(account)) {
                        ToastUtils.showToast(loginActivity, loginActivity.getResources().getString(R.string.a1));
                        break handleClick;
                    }
                }

                // The session request carries loginName for email, or phone plus countryCode for
                // phone. A failing put is ignored, and the request is still sent with whatever was
                // added.
                JSONObject mapVt = new JSONObject();
                try {
                    if (isEmailMode) {
                        mapVt.put("loginName", this.account);
                    } else {
                        mapVt.put("phone", this.account);
                        mapVt.put("countryCode", countryCode);
                    }
                } catch (Exception exception) {
                }

                // The 1 passed here is given to the helper as is; RegisterSidCallback handles the
                // reply.
                UserUtil.getWJLoginHelper().globalGetSid(1, mapVt, new RegisterSidCallback(RegisterFragment.this));
                lastGetCodeTime = currentTimeMillis;
            } else if (view == registerButton.getButton()) {
                {
                    //添加 firebase 埋点
                    Bundle fireBaseBundle = new Bundle();
                    fireBaseBundle.putString("eventCategory", "user registration");
                    fireBaseBundle.putString("eventAction", "click register Android");
                    fireBaseBundle.putString("eventLabel", isEmailMode ? "email" : "phone");
                    TrackUtil.firebaseTrack(thisActivity, "userRegistration", fireBaseBundle);
                }
                // Tracks the tap before any input checks, so rejected attempts are counted too.
                LoginTrackUtil.trackRegisterPageClick("LoginRegister_RegisterButton", this.isEmailMode ? "1" : "2");
                String code;
                if (!isEmailMode) {
                    account = phoneInput.getText().toString().trim();
                    if (TextUtils.isEmpty(account) || !InputValidator.isNumeric(account)) {
                        ToastUtils.showToast(loginActivity, loginActivity.getResources().getString(R.string.a2));
                        break handleClick;
                    } else if (TextUtils.equals(countryCode, "66")) {
                        if ((account.length() != 9 || account.startsWith("0")) && (account.length() != 10 || !account.startsWith("0"))) {
                            ToastUtils.showToast(loginActivity, loginActivity.getResources().getString(R.string.a2));
                            break handleClick;
                        }
                    } else if (TextUtils.equals(countryCode, "86") && (!account.startsWith("1") || account.length() != 11)) {
                        ToastUtils.showToast(loginActivity, loginActivity.getResources().getString(R.string.a2));
                        break handleClick;
                    }
                } else {
                    account = emailInput.getText().toString().trim();
                    if (!InputValidator.isEmail(account)) {
                        ToastUtils.showToast(loginActivity, loginActivity.getResources().getString(R.string.a1));
                        break handleClick;
                    }
                }
                // The code and password are sent untrimmed, while the account is trimmed.
                code = codeInput.getText().toString();
                String password = passwordInput.getText().toString();
                // regInfo gets the raw field text, not the trimmed account, so surrounding spaces
                // reach it.
                GlobalRegisterInfo regInfo = new GlobalRegisterInfo();
                if (isEmailMode) {
                    regInfo.setEmail(this.emailInput.getText().toString());
                } else {
                    regInfo.setMobile(this.phoneInput.getText().toString());
                }

                regInfo.setReserve("");
                // Registration type is 2 for email and 1 for phone.
                regInfo.setRegType(isEmailMode ? 2 : 1);
                setSubmitting(true);
                // Activity parameters parsed from this fragment's arguments go along with the
                // request; RegisterCallback receives the result.
                UserUtil.getWJLoginHelper().globalRegister(account, code, password, this.countryCode, !isEmailMode, regInfo, LoginTrackUtil.parseActivityParams(this.getArguments()), new RegisterCallback(this));
            } else if (view == this.showPasswordRow) {
                // Tapping the row toggles the flag and pushes it into the checkbox, whose change
                // listener reacts.
                this.passwordVisible = !passwordVisible;
                this.showPasswordCheckBox.setChecked(passwordVisible);
            }
        }

        this.trackClick(view);
    }

    /**
     * Inflates the layout, reads configuration and arguments, looks up and wires every view, then
     * calls refreshMode and updateRegisterButton once so the first frame matches the starting
     * phone mode.
     */
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        isUseBasePV = false;
        loginActivity = (LoginActivity) getActivity();
        Log.d("RegisterFragment", "onCreateViews");
        // Inflated without a parent, so layout parameters of the root view come only from the
        // layout itself.
        View view = inflater.inflate(R.layout.e, null);
        UserUtil.getWJLoginHelper();
        registerHelper = new VerifyHelper();
        try {
            Bundle data = this.getArguments();
            if (data != null) {
                // A missing "hideThirdPart" key makes getString throw, and the catch below leaves
                // hideThirdPart null, which keeps third-party buttons visible.
                String value = data.getString("param");
                if (value != null) {
                    JSONObject jb = new JSONObject(value);
                    hideThirdPart = jb.getString("hideThirdPart");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing preference defaults to "0", which keeps phone sign-up free of a password.
        String signUpByPhoneWithPassword = ConfigUtil.getStringFromPreference("signUpByPhoneWithPassword", "0");
        if (TextUtils.equals(signUpByPhoneWithPassword, "0")) {
            passwordRegisterEnabled = false;
        } else {
            passwordRegisterEnabled = true;
        }

        buttonContainer = view.findViewById(R.id.br);
        buttonContainer.setContainerType("out_container_register");
        buttonContainer.setListener(new ChannelSelectListener(this));
        modeSwitchView = view.findViewById(R.id.bi);
        modeSwitchView.setOnClickListener(this);
        // Without "1", the mode switch is hidden and the screen stays in phone mode, since
        // isEmailMode starts false.
        String emailRegisterEnable = JDMobileConfigUtils.getConfig("login", "emailRegisterEnable");
        if ("1".equals(emailRegisterEnable)) {
            modeSwitchView.setVisibility(View.VISIBLE);
        } else {
            modeSwitchView.setVisibility(View.GONE);
        }

        emailPanel = view.findViewById(R.id.r);
        phonePanel = view.findViewById(R.id.b3);
        emailInput = view.findViewById(R.id.p);
        emailInput.setOnEditorActionListener(new EditorActionListener());
        emailClear = view.findViewById(R.id.o);
        phoneInput = view.findViewById(R.id.b1);
        countrySelector = view.findViewById(R.id.az);
        countrySelector.setListener(countrySelectListener);
        // A previously saved country code replaces the "66" default; an empty stored value keeps
        // it.
        String storedCountryCode = CommonUtil.getStringFromPreference("login_history_country_code", "");
        if (!TextUtils.isEmpty(storedCountryCode)) {
            countryCode = storedCountryCode;
        }

        phoneClear = view.findViewById(R.id.b0);
        codeInput = view.findViewById(R.id.b7);
        codeClear = view.findViewById(R.id.bd);
        getCodeButton = view.findViewById(R.id.bc);
        passwordInput = view.findViewById(R.id.b8);
        // Starts masked; PasswordVisibilityListener changes this when the show-password checkbox
        // changes.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordHint = view.findViewById(R.id.au);
        passwordClear = view.findViewById(R.id.bb);
        showPasswordRow = view.findViewById(R.id.ba);
        showPasswordCheckBox = view.findViewById(R.id.b4);
        passwordContainer = view.findViewById(R.id.at);
        emailBox = view.findViewById(R.id.q);
        phoneBox = view.findViewById(R.id.b2);
        codeBox = view.findViewById(R.id.b9);
        passwordBox = view.findViewById(R.id.av);
        registerButton = view.findViewById(R.id.a6);
        emailUnderline = view.findViewById(R.id.n);
        phoneUnderline = view.findViewById(R.id.ay);
        codeUnderline = view.findViewById(R.id.bs);
        passwordUnderline = view.findViewById(R.id.ax);
        agreementTitleView = view.findViewById(R.id.bp);
        agreementContentView = view.findViewById(R.id.bn);
        acceptTextView = view.findViewById(R.id.bo);
        agreementCheckBox = view.findViewById(R.id.d);
        emailClear.setOnClickListener(this);
        phoneClear.setOnClickListener(this);
        codeClear.setOnClickListener(this);
        passwordClear.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        showPasswordRow.setOnClickListener(this);
        bindFocusListener(emailInput, emailClear, emailBox, emailUnderline);
        bindFocusListener(phoneInput, phoneClear, phoneBox, phoneUnderline);
        bindFocusListener(codeInput, codeClear, codeBox, codeUnderline);
        // The box views are passed as the third argument, so each box's visibility follows whether
        // its field has text.
        bindTextWatcher(emailInput, emailClear, emailBox);
        bindTextWatcher(phoneInput, phoneClear, phoneBox);
        bindTextWatcher(codeInput, codeClear, codeBox);
        // Only a starting value; refreshMode below sets the real visibility for the current mode.
        passwordContainer.setVisibility(View.VISIBLE);
        bindFocusListener(passwordInput, passwordClear, passwordBox, passwordUnderline);
        passwordInput.addTextChangedListener(new RegisterTextWatcher(RegisterFragment.this));
        // A view holds a single focus listener, so this replaces the one set by bindFocusListener
        // two lines above for the password field.
        passwordInput.setOnFocusChangeListener(new RegisterFocusChangeListener(RegisterFragment.this));
        String privacyTitlePrefix = AgreementConfig.getAgreementConfig().getString("acceptText");
        String agreementTitle = AgreementConfig.getAgreementConfig().getString("agreementTitle");
        String agreementContent = AgreementConfig.getAgreementConfig().getString("agreementContent");
        JDJSONArray privacyLinkList = AgreementConfig.getAgreementConfig().getJSONArray("acceptTextParamList");
        String agreementStatus = JDMobileConfigUtils.getConfig("agreement", "isChecked");
        // The agreement checkbox starts checked only when the remote config value is "1".
        boolean checked = "1".equals(agreementStatus);

        agreementTitleView.setText(agreementTitle);
        agreementContentView.setText(agreementContent);
        // LinkMovementMethod is what makes the links in the accept text respond to taps.
        acceptTextView.setText(AgreementConfig.createLinkedText(privacyTitlePrefix, privacyLinkList));
        acceptTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementCheckBox.setChecked(checked);
        // Must run after all views are bound, because it touches the panels, the mode switch, the
        // password area and the get-code button.
        refreshMode();
        updateRegisterButton();
        // Only the exact string "1" hides the channel buttons.
        if (TextUtils.equals("1", hideThirdPart)) {
            buttonContainer.setVisibility(View.GONE);
        } else {
            buttonContainer.setVisibility(View.VISIBLE);
        }
        showPasswordCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(RegisterFragment.this));
        LoginScrollView scrollView = view.findViewById(R.id.b5);
        // ScrollChangeListener is given this fragment to react to scrolling of the form.
        scrollView.setScrollListener(new ScrollChangeListener(this));

        return view;
    }

    @Override
    public void onDestroy() {
        if (registerHelper != null) {
            registerHelper.release();
        }
        // A running countdown's timer thread ends with the screen.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("RegisterFragment", " onResume -->> ");
        this.updateRegisterButton();
    }

}

/*
 * Account and password form for the login page that keeps the login button's enabled state in step
 * with its two fields. The constructors inflate nothing; initView must run first, inflating the
 * layout, prefilling the last login account, masking the password and attaching clear buttons,
 * text watchers, focus listeners and the show-password checkbox. updateSubmitState then tells the
 * LoginFragment to enable login only when both fields are non-blank, and the validate methods move
 * focus to an empty field.
 */
package com.weltetia.global.bundles.login.ui;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.global.bundles.login.AnimationLoader;
import com.weltetia.global.bundles.login.LoginFragment;
import com.weltetia.global.bundles.login.LoginTrackUtil;
import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.global.bundles.login.view.LoginView;
import app.text.TextHelper;

/**
 * 账号密码输入框
 */
public class LoginPasswordView extends LinearLayout implements View.OnClickListener {
    static final String TAG = LoginPasswordView.class.getSimpleName();

    private ImageView accountClearButton;
    private View showPasswordToggle;
    EditText accountInput;
    EditText passwordInput;
    ImageView passwordClearButton;
    CheckBox showPasswordCheck;
    View accountLine;
    View passwordLine;
    View accountClearView;
    TextView accountTitle;
    TextView passwordTitle;

    /**
     * Flipped only by the toggle view in onClick and then pushed into showPasswordCheck.
     */
    boolean passwordVisible;//密码明文数据标记
    /**
     * Must be a LoginFragment, since every use casts it to one.
     */
    private LoginView callback;

    public LoginPasswordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Forwards the type unchanged to LoginFragment.changeInputMethod for the password field, and
     * does nothing before initView supplies a callback.
     */
    public void showPasswordError(int type) {
        if (null != callback) {
            ((LoginFragment) callback).changeInputMethod(passwordInput, type);
        }
    }

    /**
     * Logs a tracking click event for whichever of the account input, password input or
     * show-password checkbox the view is; any other view is ignored.
     */
    static void reportFocusChange(LoginPasswordView pwdView, View v) {
        if (v == pwdView.accountInput) {
            LoginTrackUtil.trackLoginPageClick("LoginRegister_UserAcctInput","");
        } else if (v == pwdView.passwordInput) {
            LoginTrackUtil.trackLoginPageClick("LoginRegister_PasswordInput","");
        } else if (v == pwdView.showPasswordCheck) {
            LoginTrackUtil.trackLoginPageClick("LoginRegister_ViewPassword","2_null");
        }
    }

    /**
     * Only the field that has focus gets its clear control updated, shown when it has text and
     * hidden otherwise; the account field toggles accountClearView, not accountClearButton.
     */
    static void updateClearButtons(LoginPasswordView pwdView) {
        if (null != pwdView.accountInput && pwdView.accountInput.hasFocus()) {
            if (TextHelper.isBlank(pwdView.accountInput)) {
                pwdView.accountClearView.setVisibility(INVISIBLE);
            } else {
                pwdView.accountClearView.setVisibility(VISIBLE);
            }
        }
        if (null != pwdView.passwordInput && pwdView.passwordInput.hasFocus()) {
            if (TextHelper.isBlank(pwdView.passwordInput)) {
                pwdView.passwordClearButton.setVisibility(INVISIBLE);
            } else {
                pwdView.passwordClearButton.setVisibility(VISIBLE);
            }
        }
    }

    public void initView(LoginView callback) {
        this.callback = callback;
        inflate(getContext(), R.layout.h, this);

        //账号密码
        UserUtil.getWJLoginHelper();
        accountInput = findViewById(R.id.a9);
        AnimationLoader.bind(accountInput);

        //若初始化前曾登录，默认填充上次登录的账号
        String historyAccount = CommonUtil.getStringFromPreference("login_history_account", "");
        if (!TextUtils.isEmpty(historyAccount)) {
            accountInput.setText(historyAccount);
        }
        passwordInput = findViewById(R.id.a_);
        //密码掩码显示
        passwordInput.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

        //清除按钮及明文密码切换
        accountClearButton = findViewById(R.id.ac);
        passwordClearButton = findViewById(R.id.af);
        showPasswordCheck = findViewById(R.id.ak);
        showPasswordToggle = findViewById(R.id.aw);
        showPasswordToggle.setOnClickListener(this);
        accountClearView = findViewById(R.id.ad);

        accountTitle = findViewById(R.id.am);
        accountLine = findViewById(R.id.a7);
        passwordTitle = findViewById(R.id.ag);
        passwordLine = findViewById(R.id.a8);

        //初始化输入框清除按钮
        accountClearButton.setOnClickListener(this);
        passwordClearButton.setOnClickListener(this);

        accountInput.addTextChangedListener(new AccountTextWatcher(this));
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));

        //账号密码输入框焦点切换监听
        accountInput.setOnFocusChangeListener(new AccountFocusListener(this));
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
        // Needed because the prefilled account was set before the text watchers were added, so no
        // submit state has been computed for it yet.
        updateSubmitState();

        //明文密码选择
        showPasswordCheck.setOnCheckedChangeListener(new ShowPasswordCheckedListener(this));
    }

    @Override
    public void onClick(View view) {
        // Clearing sets empty text, which fires that field's text watcher, then gives the field
        // focus so typing can resume; the toggle branch changes the checkbox, which fires its
        // checked-change listener when the state actually changes.
        if (view == accountClearButton) {
            if (null != accountInput) {
                accountInput.setText("");
                accountInput.requestFocus();
            }
        } else if (view == passwordClearButton) {
            if (null != passwordInput) {
                passwordInput.setText("");
                passwordInput.requestFocus();
            }
        } else if (view == showPasswordToggle) {
            passwordVisible = !passwordVisible;
            showPasswordCheck.setChecked(passwordVisible);
        }
    }

    /**
     * get password
     */
    public String getPassword() {
        // Returns the text untrimmed, unlike getAccount, so leading and trailing spaces stay part
        // of the password; empty before initView.
        if (passwordInput != null) {
            return passwordInput.getText().toString();
        }
        return "";
    }

    /**
     * get account
     */
    public String getAccount() {
        if (accountInput != null) {
            return accountInput.getText().toString().trim();
        }
        return "";
    }

    /**
     * 检查account是否为空，为空时返回true
     */
    public boolean validateAccount() {
        // Requires initView, since accountInput is read without a null check.
        boolean isEmpty = false;
        String account = accountInput.getText().toString().trim();
        // Whitespace-only input counts as empty. The field gets focus, and the fragment shows the
        // keyboard for it.
        if (TextUtils.isEmpty(account.trim())) {//账号为空
            isEmpty = true;
            if (!accountInput.hasFocus()) {
                accountInput.requestFocus();
            }
        }
        if (callback != null && isEmpty) {
            ((LoginFragment) callback).changeInputMethod(accountInput, View.VISIBLE);
        }
        return isEmpty;
    }

    /**
     * 检查password是否为空，为空时返回true
     */
    public boolean validatePassword() {
        // Requires initView; unlike validateAccount it only moves focus and does not call the
        // fragment.
        boolean isEmpty = false;
        if (TextHelper.isBlank(passwordInput)) {//密码为空
            isEmpty = true;
            if (!passwordInput.hasFocus()) {
                passwordInput.requestFocus();
            }
        }
        return isEmpty;
    }

    public void setAccount(String account) {
        if (accountInput != null) {
            accountInput.setText(account);
        }
    }

    public void setPassword(String password) {
        if (passwordInput != null) {
            passwordInput.setText(password);
        }
    }

    /**
     * Enables or disables every input control together, then recomputes the submit state from the
     * field text alone, so disabling the inputs does not by itself disable login.
     */
    public void setInputsEnabled(boolean isEnabled) {
        if (!isEnabled) {
            accountInput.setEnabled(false);
            passwordInput.setEnabled(false);
            accountClearButton.setEnabled(false);
            passwordClearButton.setEnabled(false);
            showPasswordCheck.setEnabled(false);
            accountClearButton.setEnabled(false);
            passwordClearButton.setEnabled(false);
        } else {
            accountInput.setEnabled(true);
            passwordInput.setEnabled(true);
            accountClearButton.setEnabled(true);
            passwordClearButton.setEnabled(true);
            showPasswordCheck.setEnabled(true);
            accountClearButton.setEnabled(true);
            passwordClearButton.setEnabled(true);
        }
        updateSubmitState();
    }

    public void updateSubmitState() {
        // Starts from true so a missing field does not block login; for example, a filled account
        // with a blank password gives false. Nothing is reported until initView has set the
        // callback.
        boolean hasLoginEnable = true;
        if (accountInput != null) {
            hasLoginEnable = !TextHelper.isBlank(accountInput);
        }
        if (passwordInput != null) {
            hasLoginEnable = hasLoginEnable && !TextHelper.isBlank(passwordInput);
        }
        if (callback != null) {
            ((LoginFragment) callback).setLoginEnabled(hasLoginEnable);
        }
    }

    public LoginPasswordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

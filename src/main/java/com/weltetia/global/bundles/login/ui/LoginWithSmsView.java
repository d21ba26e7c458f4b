/*
 * A login form that takes a phone number and an SMS code. Tapping the get-code button checks the
 * number, hides the keyboard and asks the login helper for a session id through SidCallback.
 * verifyCallback then sends the SMS request with phone, countryCode, sid and the verify token, and
 * smsCallback starts a countdown on the button. phone is filled only by checkPhoneValid, so that
 * check must run before phone is sent or read. Text watchers and focus listeners keep the clear
 * icons and the submit state in step with the inputs.
 */
package com.weltetia.global.bundles.login.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.jd.verify.CallBack;
import com.jd.verify.model.IninVerifyInfo;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.global.bundles.login.InputValidator;
import com.weltetia.global.bundles.login.LoginFragment;
import com.weltetia.global.bundles.login.LoginTrackUtil;
import com.weltetia.global.bundles.login.SmsCountDownTimer;
import com.weltetia.global.bundles.login.VerifyHelper;
import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.global.bundles.login.view.LoginView;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.sdk.log.Log;

import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;

import org.json.JSONObject;

import app.text.TextHelper;

public class LoginWithSmsView extends LinearLayout implements View.OnClickListener {

    static final String TAG = LoginWithSmsView.class.getSimpleName();

    TextView tipView;

    EditText phoneInput;

    TextView phoneTip;

    ImageView clearPhoneButton;

    EditText codeInput;

    ImageView clearCodeButton;

    View codeDivider;

    View phoneDivider;

    Button getCodeButton;

    private CountryCodeSelectorView countrySelector;

    /**
     * updateSubmitState casts this to LoginFragment, so it must be one.
     */
    LoginView loginListener;

    /**
     * Holds the trimmed number from the last checkPhoneValid call and stays null until that method
     * runs.
     */
    String phone;

    private String code;

    /**
     * Copied once from the selector in the constructor.
     */
    String countryCode;

    SmsCountDownTimer countdownTimer;

    /**
     * Sent with the SMS request in verifyCallback, so it must be set before verification succeeds.
     */
    String sid;

    /**
     * On success it requests the SMS code with the token from verification. Failures and invalid
     * sessions show the generic error string.
     */
    CallBack verifyCallback = new CallBack() {
        @Override
        public void onSuccess(IninVerifyInfo iniInfo) {
            UserUtil.getWJLoginHelper().globalGetPhoneLoginMessage(phone, countryCode, sid, iniInfo.getVt(), smsCallback);
        }

        @Override
        public void onFail(String errorCode) {
            ToastUtils.showToast(getContext().getResources().getString(R.string.q));
        }

        @Override
        public void showButton(int errCode) {

        }

        @Override
        public void invalidSessiongId() {
            ToastUtils.showToast(getContext().getResources().getString(R.string.q));
        }
    };

    /**
     * On success it creates the timer once and starts it again for each sent code: 2 * 60 * 1000 =
     * 120000 ms, ticking every 1000 ms. Failures show the server message, or the generic error
     * string when that message is empty.
     */
    OnDataCallback smsCallback = new OnDataCallback() {
        @Override
        public void onSuccess(Object successResult) {
            if (countdownTimer == null) {
                countdownTimer = new SmsCountDownTimer(getCodeButton, 2 * 60 * 1000, 1000);
            }
            countdownTimer.start();
        }

        @Override
        public void onFail(FailResult failResult) {
            ToastUtils.showToast(TextUtils.isEmpty(failResult.getMessage()) ? getContext().getResources().getString(R.string.q) : failResult.getMessage());
        }

        @Override
        public void onError(ErrorResult errorResult) {
            ToastUtils.showToast(TextUtils.isEmpty(errorResult.getErrorMsg()) ? getContext().getResources().getString(R.string.q) : errorResult.getErrorMsg());
        }
    };

    VerifyHelper verifyHelper = new VerifyHelper();

    public LoginWithSmsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginWithSmsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as the root attaches the layout's views directly to this
        // LinearLayout.
        inflate(getContext(), R.layout.i, this);
        tipView = findViewById(R.id.ai);
        phoneInput = findViewById(R.id.aa);
        // Fills the phone field with the number saved under "login_history_phone" when one is
        // stored.
        String lastPhone = CommonUtil.getStringFromPreference("login_history_phone", "");
        if (!TextUtils.isEmpty(lastPhone)) {
            phoneInput.setText(lastPhone);
        }
        phoneTip = findViewById(R.id.ap);
        codeInput = findViewById(R.id.ab);
        clearPhoneButton = findViewById(R.id.y);
        clearCodeButton = findViewById(R.id.an);
        codeDivider = findViewById(R.id.ah);
        phoneDivider = findViewById(R.id.ao);


        getCodeButton = findViewById(R.id.b);
        getCodeButton.setBackgroundResource(R.drawable.l);
        getCodeButton.setTextColor(ActivityCompat.getColor(getContext(), R.color.b));
        getCodeButton.setOnClickListener(this);

        countrySelector = findViewById(R.id.i);
        // The code is read here once; later changes reach this view only through the
        // CountrySelectListener set on the next line.
        countryCode = countrySelector.countryCode;
        countrySelector.setListener(new CountrySelectListener(this));

        clearPhoneButton.setOnClickListener(this);
        clearCodeButton.setOnClickListener(this);

        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        codeInput.addTextChangedListener(new CodeTextWatcher(this));

        phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this));

        codeInput.setOnFocusChangeListener(new CodeFocusListener(this));
    }


    /**
     * Sends a tracking event for the phone field, the code field or the get-code button; any other
     * view sends nothing.
     */
    final void reportClick(View clickView) {
        if (clickView == phoneInput) {
            LoginTrackUtil.trackLoginPageClick("LoginRegister_NumberInput", "");
        } else if (clickView == codeInput) {
            LoginTrackUtil.trackLoginPageClick("LoginRegister_CodeInput", "");
        } else if (clickView == getCodeButton) {
            LoginTrackUtil.trackLoginPageClick("LoginRegister_GetCode", "");
        }

    }

    /**
     * Updates only the field that has focus. An empty or blank field hides its clear icon with
     * INVISIBLE, which keeps the icon's layout space.
     */
    static void updateClearIcons(LoginWithSmsView smsview) {
        if (smsview.phoneInput != null && smsview.phoneInput.hasFocus()) {
            if (TextHelper.isBlank(smsview.phoneInput)) {
                smsview.clearPhoneButton.setVisibility(INVISIBLE);
            } else {
                smsview.clearPhoneButton.setVisibility(VISIBLE);
            }
        }
        if (smsview.codeInput != null && smsview.codeInput.hasFocus()) {
            if (TextHelper.isBlank(smsview.codeInput)) {
                smsview.clearCodeButton.setVisibility(INVISIBLE);
            } else {
                smsview.clearCodeButton.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Stores the trimmed number in phone even when the check fails. It runs the general validator
     * first and then the rules for the current country code. For "66" it accepts nine digits
     * without a leading 0 or ten digits with one, so "812345678" and "0812345678" pass and
     * "081234567" fails. For "86" it needs eleven digits starting with 1. Other codes use the
     * general validator alone.
     */
    public boolean checkPhoneValid() {
        phone = phoneInput.getText().toString().trim();
        boolean isValidPhone = !TextUtils.isEmpty(phone) && InputValidator.isValidPhone(phone);
        if (!isValidPhone) {
            ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.a2));
            return false;
        } else {
            if (TextUtils.equals(countryCode, "66")) {
                if (phone.length() != 9 || phone.startsWith("0")) {
                    if (phone.length() != 10 || !phone.startsWith("0")) {
                        ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.a2));
                        return false;
                    }
                }
            } else if (TextUtils.equals(countryCode, "86")) {
                if (!phone.startsWith("1") || phone.length() != 11) {
                    ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.a2));
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Stores the trimmed code. When the code is empty it moves focus to the code field so the user
     * can type it.
     */
    public boolean checkCodeNotEmpty() {
        code = codeInput.getText().toString().trim();
        boolean isRight = !TextUtils.isEmpty(code);
        if (!isRight && !codeInput.hasFocus()) {
            codeInput.requestFocus();
        }
        return isRight;
    }

    public void setPhone(String phone) {
        if (phoneInput != null) {
            phoneInput.setText(phone);
        }
    }

    /**
     * Changes only the two fields and their clear buttons; the get-code button and the country
     * selector are left as they are.
     */
    public void setInputEnabled(boolean enabled) {
        if (!enabled) {
            phoneInput.setEnabled(false);
            codeInput.setEnabled(false);
            clearPhoneButton.setEnabled(false);
            clearCodeButton.setEnabled(false);
        } else {
            phoneInput.setEnabled(true);
            codeInput.setEnabled(true);
            clearPhoneButton.setEnabled(true);
            clearCodeButton.setEnabled(true);
        }
        updateSubmitState();
    }

    public void setCountry(String country) {
        countrySelector.setCountryCode(country);
    }

    /**
     * A field that is null counts as filled. Submit is enabled only when neither field is blank,
     * and the result is pushed only when a listener is set.
     */
    public void updateSubmitState() {
        boolean enabled = phoneInput == null || !TextHelper.isBlank(phoneInput);
        enabled = enabled && (codeInput == null || !TextHelper.isBlank(codeInput));
        if (loginListener != null) {
            ((LoginFragment) loginListener).setLoginEnabled(enabled);
        }
    }

    @Override
    public void onClick(View v) {
        reportClick(v);
        // Stops before any network call when the number fails validation.
        if (v == getCodeButton) {
            if (!checkPhoneValid()) {
                return;
            }
            // Hides the keyboard before the request. Any exception is logged and ignored, so the
            // request still goes out.
            if (codeInput != null) {
                try {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    Log.d(TAG, " changeInputMethod -->> View.GONE imm.isActive() : ");
                    imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
                } catch (Exception e) {
                    Log.d(TAG, " changeInputMethod -->> Exception: ");
                }
            }
            // 获取登录验证码
            int type = 2;
            // phone here is the value checkPhoneValid has just stored. A failed put is ignored, so
            // the payload may be missing a key.
            JSONObject jo = new JSONObject();
            try {
                jo.put("phone", this.phone);
                jo.put("countryCode", this.countryCode);
            } catch (Exception e) {
            }
            // SidCallback receives the answer to this request.
            UserUtil.getWJLoginHelper().globalGetSid(type, jo, new SidCallback(this));

        } else if (v == clearCodeButton) {
            if (codeInput == null) {
                return;
            }
            // Clearing a field and focusing it again fires the text watcher, which updates the
            // icons and the submit state.
            codeInput.setText("");
            codeInput.requestFocus();
        } else if (v == clearPhoneButton) {
            if (phoneInput == null) {
                return;
            }
            phoneInput.setText("");
            phoneInput.requestFocus();
        }
    }

    public void setLoginListener(LoginView loginListener) {
        this.loginListener = loginListener;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Returns the live text untrimmed, unlike the code field that checkCodeNotEmpty trims.
     */
    public String getCode() {
        return codeInput.getText().toString();
    }

    /**
     * Returns the number from the last checkPhoneValid call, not the text currently in the field.
     */
    public String getPhone() {
        return this.phone;
    }
}

/*
 * Compound view showing a country dialing code with a flag and an arrow, backed by a
 * CountryCodePopupWindow for choosing another code. The code starts as "66" and is replaced by the
 * last stored login code when one exists. Every change made through setCountryCode refreshes the
 * label and flag and reports the code to the registered listener.
 */
package com.weltetia.global.bundles.login.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.weltetia.common.utils.CommonUtil;
import com.weltetia.global.bundles.login.feature.R;

/**
 * 国家区号选择控件
 */
public class CountryCodeSelectorView extends LinearLayout {

    private TextView codeText;
    ImageView arrowIcon;
    private ImageView flagIcon;

    CountryCodePopupWindow dropdown;//下拉框

    /**
     * Public and writable, but assigning it directly skips the label, flag and listener updates
     * that setCountryCode performs.
     */
    public String countryCode = "66";//国家区号
    CountrySelectListener listener;

    public CountryCodeSelectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setListener(CountrySelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only "66" and "86" have a flag image; any other code hides the flag while keeping its space
     * in the layout.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        codeText.setText("+" + countryCode);
        if (TextUtils.equals("66", countryCode)) {//泰国
            flagIcon.setBackgroundResource(R.drawable.y);
            flagIcon.setVisibility(VISIBLE);
        } else if (TextUtils.equals("86", countryCode)) {//中国
            flagIcon.setBackgroundResource(R.drawable.x);
            flagIcon.setVisibility(VISIBLE);
        } else {
            flagIcon.setVisibility(INVISIBLE);
        }
        //标记切换了下拉区号框
        if (null != listener) {
            listener.onCountrySelected(countryCode);
        }
    }

    public CountryCodeSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.g, this);
        setGravity(Gravity.CENTER_VERTICAL);
        dropdown = new CountryCodePopupWindow(getContext());
        flagIcon = findViewById(R.id.l);
        codeText = findViewById(R.id.h);
        arrowIcon = findViewById(R.id.w);

        //若初始化前曾登录，选中该国家区号
        String historyCountryCode = CommonUtil.getStringFromPreference("login_history_country_code", "");
        // A non-empty stored code replaces the default; the setCountryCode call that follows runs
        // before any listener can be registered, so this initial code is not reported to
        // onCountrySelected.
        if (!TextUtils.isEmpty(historyCountryCode)) {
            countryCode = historyCountryCode;
        }
        //进入页面默认选中泰国区号
        setCountryCode(countryCode);

        setOnClickListener(new CountryCodeSelectorClickListener(this));

        //下拉框选择国家区号监听
        dropdown.setSelectListener(new SelectListenerAdapter(this));
        dropdown.setOnDismissListener(new DismissListener(this));
    }

    public interface CountrySelectListener {
        void onCountrySelected(String countryCode);
        void onCountryListOpened();
    }
}

/*
 * Loads the login agreement configuration and turns agreement text into clickable links, and
 * separately reports the user's data-protection consent to the server. getAgreementConfig reads a
 * remote config value and falls back to a bundled string resource. createLinkedText replaces each
 * "##" placeholder with a link title from a JSON array and covers that title with a
 * ClickableLinkSpan, whose tap opens a web page with the matching URL and title.
 */
package com.weltetia.global.bundles.login.agreement;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.JDMobileConfigUtils;
import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.regex.Matcher;

public class AgreementConfig {

    /**
     * Sends the checkbox state as acceptPdpa, "1" for checked and "0" otherwise, in an
     * asynchronous request on the shared HTTP pool; the method returns at once and its listener
     * callbacks do nothing with the response or any error.
     */
    public static void updatePdpaAcceptance(boolean isChecked) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setFunctionId("userOption4Pdpa");
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.putJsonParam("acceptPdpa", isChecked ? "1" : "0");
        httpSetting.setEffect(0);

        httpSetting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
            }

            @Override
            public void onEnd(HttpResponse httpResponse) {
            }

            @Override
            public void onError(HttpError httpError) {
            }
        });

        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }

    public static JDJSONObject getAgreementConfig() {

        String config = JDMobileConfigUtils.getConfig("agreement", "agree");

        // An empty or missing remote value selects the bundled resource instead, and a null parse
        // result becomes an empty object, so callers never receive null.
        JDJSONObject jsonObj = JDJSONObject.parseObject(TextUtils.isEmpty(config) ? JdSdk.getInstance().getApplicationContext().getString(R.string.c) : config);
        return jsonObj == null ? new JDJSONObject() : jsonObj;
    }

    /**
     * 将文案中的每个"##"依次替换为链接文字，并设置为可点击的链接
     */
    public static SpannableString createLinkedText(String str, JDJSONArray jsonArray) {
        // Each array entry fills one "##" in order: for "Read ## and ##" with titles "Terms" and
        // "Privacy", the first placeholder is found at 5 and the text becomes "Read Terms and ##",
        // the second is found at 15, giving spans 5 to 10 and 15 to 22.
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        String[] titles = null;
        String[] urls = null;
        int[] index = null;
        try {
            if (jsonArray != null && jsonArray.size() > 0) {
                titles = new String[jsonArray.size()];
                urls = new String[jsonArray.size()];
                index = new int[jsonArray.size()];
                String title = "";
                for (int i = 0; i < jsonArray.size(); i++) {
                    String url = "";
                    JDJSONObject jo = jsonArray.getJSONObject(i);
                    if (jo != null) {
                        title = jo.getString("content");
                        url = jo.getString("url");
                        titles[i] = title;
                        urls[i] = url;
                    }
                    index[i] = str.indexOf("##");
                    // quoteReplacement makes replaceFirst insert "$" and "\" in a title literally
                    // instead of reading them as group references.
                    str = str.replaceFirst("##", Matcher.quoteReplacement(title));
                }
            }
        } catch (Exception e) {
        }
        SpannableString spanStr = new SpannableString(str);
        if (titles != null && urls != null && index != null) {
            for (int i = 0; i < titles.length; i++) {
                String title = titles[i];
                String url = urls[i];
                int start = index[i];
                int end = start + title.length();
                try {
                    ClickableLinkSpan clickLink = new ClickableLinkSpan(title, url);
                    // When the text had fewer placeholders than entries, indexOf gave -1, so
                    // setSpan throws and the catch leaves that entry without a link.
                    spanStr.setSpan(clickLink, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                }
            }
        }
        return spanStr;
    }

    static class ClickableLinkSpan extends ClickableSpan {

        private String url;
        private String title;

        ClickableLinkSpan(String title, String url) {
            super();
            this.title = title;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", title);
            DeepLinkMHelper.startWebActivity(JdSdk.getInstance().getApplicationContext(), bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Replaces the default link styling instead of calling super, so the link is drawn in
            // this fixed color without the underline ClickableSpan would add.
            ds.setColor(Color.parseColor("#4d88ff"));
        }
    }
}

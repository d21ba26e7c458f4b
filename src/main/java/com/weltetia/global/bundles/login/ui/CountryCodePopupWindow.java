/*
 * Shows a drop-down list of country dialing codes that fills itself once the login helper answers.
 * The constructor inflates the layout, builds an adapter over countryList, attaches
 * CountryItemClickListener and sends the list request. CountryCodeCallback receives the reply,
 * calls parseCountryList to rebuild countryList and then sends message 1 to CountryHandler, which
 * gives the list to the adapter. The adapter, the parser and the handler all work on the same
 * countryList. The chosen item reaches the outside through selectListener, which
 * CountryItemClickListener reads.
 */
package com.weltetia.global.bundles.login.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.weltetia.common.utils.UserUtil;
import com.weltetia.common.widget.popupwindow.JDPopupWindowListView;
import com.weltetia.global.bundles.login.country.CountryCodeAdapter;
import com.weltetia.global.bundles.login.country.CountryModel;
import com.weltetia.global.bundles.login.country.CountryModelComparator;
import com.weltetia.global.bundles.login.feature.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryCodePopupWindow extends PopupWindow {

    /**
     * Created in the constructor with the no-argument Handler constructor, so it is bound to the
     * looper of the thread that builds the popup, and adapter updates run on that thread.
     */
    CountryHandler handler;

    private JDPopupWindowListView listView;

    /**
     * Package-visible so CountryItemClickListener can look up the model at a clicked position.
     */
    CountryCodeAdapter adapter;

    private List<CountryModel> countryList = new ArrayList<>();

    private Context context;

    private CountryModelComparator comparator;

    /**
     * CountryItemClickListener casts this field to SelectListenerAdapter.
     */
    SelectListener selectListener;

    public CountryCodePopupWindow(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.f, null);
        listView = view.findViewById(R.id.a4);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // PopupWindow needs a background drawable before touches outside it can dismiss it on
        // older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(com.weltetia.common.R.style.popwin_anim_style);

        comparator = new CountryModelComparator();
        adapter = new CountryCodeAdapter(this.context, countryList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CountryItemClickListener(this));
        handler = new CountryHandler(adapter);

        // The request goes out while the popup is built, so the list is empty until
        // CountryCodeCallback delivers the result.
        UserUtil.getWJLoginHelper().globalSendGetCountryCodeList(new CountryCodeCallback(this));
    }

    /**
     * Expects a JSON object whose keys are group names, each holding an array of objects that map
     * a country name to its code. For example, {"a":[{"X":"1"},{"Y":"2"}]} yields two models with
     * sortKey "A". A null or empty string leaves the current list untouched. A malformed entry
     * stops parsing and keeps whatever was added before it, without sorting.
     */
    static void parseCountryList(CountryCodePopupWindow popup, String codelist) {
        if (!TextUtils.isEmpty(codelist)) {
            JSONArray arr;
            try {
                // Clearing first makes each call replace the list instead of appending to it.
                popup.countryList.clear();
                JSONObject json = new JSONObject(codelist);
                Iterator keys = json.keys();

                while (keys.hasNext()) {
                    String name = (String) keys.next();
                    arr = json.getJSONArray(name);

                    for (int i = 0; i < arr.length(); ++i) {
                        JSONObject entry = arr.getJSONObject(i);
                        Iterator countryNames = entry.keys();

                        while (countryNames.hasNext()) {
                            String countryName = (String) countryNames.next();
                            String countryCode = entry.getString(countryName);
                            CountryModel item = new CountryModel();
                            item.name = countryName;
                            item.code = countryCode;
                            // Every country in a group takes the group key, upper-cased, as its
                            // sort key.
                            item.sortKey = name.toUpperCase();
                            popup.countryList.add(item);
                        }
                    }
                }

                // Sorting happens once, after every group has been read.
                Collections.sort(popup.countryList, popup.comparator);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The listener must be a SelectListenerAdapter, because CountryItemClickListener casts it to
     * that class.
     */
    public void setSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Handles message 1 by handing the popup's countryList to the adapter. Any other message goes
     * to the base Handler.
     */
    class CountryHandler extends Handler {

        private SoftReference<CountryCodeAdapter> adapterRef;

        public CountryHandler(CountryCodeAdapter adapter) {
            adapterRef = new SoftReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (adapterRef != null && adapterRef.get() != null) {
                        // The soft reference only gates this call; the update goes through the
                        // popup's adapter field.
                        adapter.setItems(countryList);
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    /**
     * Declares no methods; it only types the field that carries a SelectListenerAdapter.
     */
    public interface SelectListener {


    }


}

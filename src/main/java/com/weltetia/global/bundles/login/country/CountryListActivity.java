/*
 * Screen for choosing a country dialing code. onCreate shows a progress bar, disables the side bar
 * and search, wires the listeners, then asks the login SDK for the code list. The callback fills
 * the list through parseCountryList and sends message 1, and the handler then reveals the content,
 * enables input and refreshes the adapter. Typing in search filters by name substring or pinyin
 * prefix, and the side bar scrolls to a letter's section.
 */
package com.weltetia.global.bundles.login.country;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.global.bundles.login.ui.MyEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryListActivity extends BaseActivity {
    /**
     * The adapter receives this same instance in onCreate, and parsing clears and refills it in
     * place instead of replacing it.
     */
    List<CountryModel> countries = new ArrayList<>();
    SectionedCountryAdapter adapter;
    ListView listView;
    MyEditText searchEditText;
    ImageView searchIcon;
    private CountryListSideBar sideBar;
    private TextView sideBarHint;
    private JDProgressBar progressBar;
    private View contentView;
    private PinyinHelper pinyinHelper;
    private CountryModelComparator countryComparator;

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Only message 1 is handled here; other messages go to the default handler. Posting
            // through the handler runs the view updates on the thread that owns it.
            if (msg.what != 1) {
                super.handleMessage(msg);
                return;
            }
            CountryListActivity.this.contentView.setVisibility(View.VISIBLE);
            CountryListActivity.this.sideBar.setVisibility(View.VISIBLE);
            CountryListActivity.enableSearchAndHideProgress(CountryListActivity.this);
            if (CountryListActivity.this.adapter != null) {
                CountryListActivity.this.adapter.updateItems(CountryListActivity.this.countries);
            }
        }
    };

    static void enableSearchAndHideProgress(CountryListActivity activity) {
        activity.sideBar.setEnabled(true);
        activity.searchEditText.setEnabled(true);
        // The progress bar is null-checked, unlike the side bar and search field.
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m);
        pinyinHelper = PinyinHelper.getInstance();
        countryComparator = new CountryModelComparator();
        searchIcon = findViewById(R.id.k);
        sideBar = findViewById(R.id.bg);
        sideBarHint = findViewById(R.id.m);
        sideBar.setHintView(sideBarHint);
        progressBar = findViewById(R.id.g);
        progressBar.setVisibility(View.VISIBLE);
        contentView = findViewById(R.id.bf);
        // The side bar and search field stay disabled until the list is loaded; the handler
        // enables them again.
        sideBar.setEnabled(false);
        sideBar.setSectionListener(new SideBarSectionListener(this));
        listView = findViewById(R.id.j);
        listView.setOnItemClickListener(new CountryItemClickListener(this));
        adapter = new SectionedCountryAdapter(this, countries);
        listView.setAdapter(adapter);
        searchEditText = findViewById(R.id.s);
        searchEditText.setEnabled(false);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setOnFocusChangeListener(new SearchFocusListener(this));
        ImageView backView = findViewById(com.weltetia.common.R.id.title_back);
        backView.setVisibility(View.VISIBLE);
        setTitleBack(backView);
        TextView titleText = findViewById(com.weltetia.common.R.id.titleText);
        titleText.setText(R.string.e);
        // The request is asynchronous, so the list stays empty until CountryCodeListCallback runs.
        UserUtil.getWJLoginHelper().globalSendGetCountryCodeList(new CountryCodeListCallback(this));
    }

    /**
     * Expects a JSON object whose keys are section letters and whose values are arrays of objects
     * that map a name to a code. For example {"c":[{"China":"86"}]} gives the name China, code
     * "86" and sort key "C". Empty or null input leaves the list as it was.
     */
    void parseCountryList(String rawCodes) {
        if (!TextUtils.isEmpty(rawCodes)) {
            try {
                // Clearing happens before parsing, so a JSON error part way leaves only the
                // entries read so far.
                countries.clear();
                JSONObject jsonObject = new JSONObject(rawCodes);
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    JSONArray value = jsonObject.getJSONArray(key);
                    for (int i = 0; i < value.length(); i++) {
                        JSONObject subJsonObject = value.getJSONObject(i);
                        Iterator subIterator = subJsonObject.keys();
                        while (subIterator.hasNext()) {
                            String subKey = (String) subIterator.next();
                            String subValue = subJsonObject.getString(subKey);
                            CountryModel subCountryModel = new CountryModel();
                            subCountryModel.name = subKey;
                            subCountryModel.code = subValue;
                            subCountryModel.sortKey = key.toUpperCase();
                            countries.add(subCountryModel);
                        }
                    }
                }
                // Only sortKey is compared, so countries with the same key keep their read order,
                // because Collections.sort is stable.
                Collections.sort(countries, countryComparator);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty query uses countries itself, so the sort below reorders the full list in place.
     * Otherwise a country matches if its name contains the query (case-sensitive) or its pinyin
     * starts with the lowercased query.
     */
    void filterCountries(String searchQuery) {
        List<CountryModel> filteredList = new ArrayList<>();
        if (TextUtils.isEmpty(searchQuery)) {
            filteredList = countries;
        } else {
            filteredList.clear();
            for (CountryModel s : countries) {
                String name = s.name;
                if (name.indexOf(searchQuery) != -1 || pinyinHelper.getPinyin(name).startsWith(searchQuery.toLowerCase())) {
                    filteredList.add(s);
                }
            }
        }
        Collections.sort(filteredList, countryComparator);
        // The adapter now points at the filtered list until the next change to the search text.
        adapter.updateItems(filteredList);
    }
}

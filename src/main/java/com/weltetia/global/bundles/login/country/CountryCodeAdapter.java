/*
 * List adapter that shows one row per country: the dialing code with a "+" prefix, plus a flag
 * image for two specific codes. Each row caches its views in a holder kept in the view tag, so
 * recycled rows skip the lookups. setItems swaps the backing list and refreshes the list.
 */
package com.weltetia.global.bundles.login.country;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.global.bundles.login.feature.R;

import java.util.List;

public class CountryCodeAdapter extends BaseAdapter {
    private Context context;
    private List<CountryModel> items = null;

    public CountryCodeAdapter(Context context, List<CountryModel> items) {
        this.context = context;
        this.items = items;
    }

    public CountryModel getModel(int position) {
        // getModel and getItem give null for a null list, but getCount and getView need a non-null
        // list.
        if (this.items == null) {
            return null;
        }
        return this.items.get(position);
    }

    public void setItems(List<CountryModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        if (this.items == null) {
            return null;
        }
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is replaced.
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        View itemView;
        CountryItemHolder itemHolder;
        if (view == null) {
            itemHolder = new CountryItemHolder();
            // Inflated without a parent, so layout params on the row layout's root are not
            // applied.
            itemView = LayoutInflater.from(this.context).inflate(R.layout.n, null);
            itemHolder.codeText = itemView.findViewById(R.id.f);
            itemHolder.flagIcon = itemView.findViewById(R.id.x);
            itemView.setTag(itemHolder);
        } else {
            itemView = view;
            itemHolder = (CountryItemHolder) view.getTag();
        }
        CountryModel countryModel = this.items.get(position);
        itemHolder.codeText.setText("+" + countryModel.code);
        // Codes are compared as strings, and only "66" and "86" get a flag.
        if (TextUtils.equals("66", countryModel.code)) {
            itemHolder.flagIcon.setBackgroundResource(R.drawable.y);
            itemHolder.flagIcon.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("86", countryModel.code)) {
            itemHolder.flagIcon.setBackgroundResource(R.drawable.x);
            itemHolder.flagIcon.setVisibility(View.VISIBLE);
        } else {
            // Recycled rows may still show a flag, so it is hidden here explicitly; INVISIBLE
            // keeps its space reserved.
            itemHolder.flagIcon.setVisibility(View.INVISIBLE);
        }
        return itemView;
    }

    static final class CountryItemHolder {
        TextView codeText;
        ImageView flagIcon;

        CountryItemHolder() {
        }
    }
}

/*
 * List adapter for the country picker that groups rows by the first letter of sortKey. The first
 * row of each group shows the header and a divider. SectionIndexer uses characters as section
 * numbers: a position's section is the first char of its sortKey, and a section's position comes
 * from a linear scan. updateItems replaces the list reference and refreshes.
 */
package com.weltetia.global.bundles.login.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.weltetia.global.bundles.login.feature.R;

import java.util.List;

public class SectionedCountryAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    private List<CountryModel> items = null;

    public SectionedCountryAdapter(Context context, List<CountryModel> items) {
        this.context = context;
        this.items = items;
    }

    public void updateItems(List<CountryModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        // The list must be non-null here and in every other item lookup.
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        View itemView;
        SectionItemHolder itemHolder;
        CountryModel item = this.items.get(position);
        if (view == null) {
            itemHolder = new SectionItemHolder();
            itemView = LayoutInflater.from(this.context).inflate(R.layout.l, null);
            itemHolder.nameText = itemView.findViewById(R.id.bm);
            itemHolder.sectionTitle = itemView.findViewById(R.id.c);
            itemHolder.codeText = itemView.findViewById(R.id.f);
            itemHolder.sectionDivider = itemView.findViewById(R.id.b6);
            itemView.setTag(itemHolder);
        } else {
            itemView = view;
            itemHolder = (SectionItemHolder) view.getTag();
        }
        // For sorted keys A, A, B: position 1 gives 'A', whose first row is 0, so there is no
        // header; position 2 gives 'B', whose first row is 2, so a header shows. Equal keys must
        // be adjacent, which the sorted list ensures.
        int section = getPositionForSection(getSectionForPosition(position));
        if (position == section) {
            itemHolder.sectionTitle.setVisibility(View.VISIBLE);
            itemHolder.sectionDivider.setVisibility(View.VISIBLE);
            itemHolder.sectionTitle.setText(item.sortKey);
        } else {
            // Recycled rows may carry a visible header, so it is hidden explicitly.
            itemHolder.sectionDivider.setVisibility(View.GONE);
            itemHolder.sectionTitle.setVisibility(View.GONE);
        }
        CountryModel countryModel = this.items.get(position);
        itemHolder.nameText.setText(countryModel.name);
        itemHolder.codeText.setText("+" + countryModel.code);
        return itemView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan, so each getView costs time in proportion to the list size.
        for (int i = 0; i < getCount(); i++) {
            if (this.items.get(i).sortKey.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // An empty sortKey throws StringIndexOutOfBoundsException here.
        return this.items.get(position).sortKey.charAt(0);
    }

    static final class SectionItemHolder {
        TextView sectionTitle;
        TextView nameText;
        TextView codeText;
        View sectionDivider;

        SectionItemHolder() {
        }
    }
}

/*
 * Shows saved areas in a list, one row per AreaRecord, built on the platform's icon-and-text row
 * layout so each row has an image and a text view to fill.
 */
package com.bellemex.apps.mass_mi_lite;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * One row a saved area: its thumbnail and its area text.
 */
class AreaRecordAdapter extends ArrayAdapter<AreaRecord> {

    AreaRecordAdapter(Context context, List<AreaRecord> records) {
        super(context, android.R.layout.activity_list_item, android.R.id.text1, records);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter reuses convertView when it can and puts the record's toString into
        // text1, which the next line replaces; imageData must not be null, because its length is
        // read.
        View row = super.getView(position, convertView, parent);
        AreaRecord record = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(record.areaValue);
        ((ImageView) row.findViewById(android.R.id.icon)).setImageBitmap(
                BitmapFactory.decodeByteArray(record.imageData, 0, record.imageData.length));
        return row;
    }
}

/*
 * Handles taps and long presses on SectionFragment2's list. Each event takes the AreaRecord at the
 * row's position and builds its own AreaDatabase.
 */
package com.bellemex.apps.mass_mi_lite;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;

/**
 * A tap on a saved area loads it and opens its results; a long press deletes it.
 */
class SavedAreaListener implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    final SectionFragment2 outer;

    SavedAreaListener(SectionFragment2 fragment) {
        outer = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AreaRecord record = (AreaRecord) parent.getItemAtPosition(position);
        try {
            new AreaDatabase(outer.getActivity()).loadArea(record.areaId);
        } catch (JSONException e) {
            // A JSON failure is only printed; the results screen is opened either way.
            e.printStackTrace();
        }
        outer.startActivity(new Intent(outer.getActivity(), ResultActivity.class));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AreaRecord record = (AreaRecord) parent.getItemAtPosition(position);
        // areaId is held as text, but deleteArea takes an int, so a non-numeric id throws
        // NumberFormatException here.
        new AreaDatabase(outer.getActivity()).deleteArea(Integer.parseInt(record.areaId));
        // Reloads the list from the database so the deleted row disappears; returning true keeps
        // the long press from also counting as a click.
        outer.showAreas();
        return true;
    }
}

/*
 * Fragment that builds a ListView in code, attaches one SavedAreaListener for both kinds of click,
 * and fills the list from AreaDatabase through AreaRecordAdapter. showAreas is the single refresh
 * path: it runs when the view is created and again when the listener finishes a delete.
 */
package com.bellemex.apps.mass_mi_lite;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Saved areas: lists the stored areas with their thumbnail and area text. A tap opens the
 * results of an area, a long press deletes it.
 */
public class SectionFragment2 extends Fragment {

    ListView areaList;

    /**
     * onAttach reads section_number from the arguments, so create instances through this factory.
     */
    public static SectionFragment2 newInstance(int sectionNumber) {
        SectionFragment2 fragment = new SectionFragment2();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host must be MainActivity, or the cast throws; without the bundle that newInstance sets,
     * getArguments is null and this throws as well.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MainActivity) activity).setSectionTitle(getArguments().getInt("section_number"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        areaList = new ListView(getActivity());
        SavedAreaListener listener = new SavedAreaListener(this);
        areaList.setOnItemClickListener(listener);
        areaList.setOnItemLongClickListener(listener);
        showAreas();
        return areaList;
    }

    /**
     * Lists what the database holds now.
     */
    void showAreas() {
        // Needs areaList, so it can only run after onCreateView; building a fresh adapter on every
        // call re-reads all records, so no adapter state has to be updated by hand.
        areaList.setAdapter(new AreaRecordAdapter(getActivity(),
                new AreaDatabase(getActivity()).getAreaRecords()));
    }
}

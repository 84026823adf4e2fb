package com.bellemex.apps.mass_mi_lite;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * About: the app's name and what it does.
 */
public class SectionFragment4 extends Fragment {

    /**
     * onAttach reads section_number from the arguments, so create instances through this factory.
     */
    public static SectionFragment4 newInstance(int sectionNumber) {
        SectionFragment4 fragment = new SectionFragment4();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MainActivity) activity).setSectionTitle(getArguments().getInt("section_number"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        TextView aboutText = new TextView(getActivity());
        aboutText.setPadding(32, 32, 32, 32);
        aboutText.setText(getString(R.string.app_name)
                + ": area, volume, mass, centroid and mass moments of inertia of a drawn shape.");
        return aboutText;
    }
}

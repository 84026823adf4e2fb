/*
 * Help section fragment whose view is a single padded TextView holding pageText. A subclass
 * changes the page by overriding pageText, which onCreateView calls, and keeps the title handling
 * in onAttach.
 */
package com.bellemex.apps.mass_mi_lite;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Help: a plain text page on how to draw a shape and get its results.
 */
public class SectionFragment3 extends Fragment {

    /**
     * onAttach reads section_number from the arguments, so create instances through this factory.
     */
    public static SectionFragment3 newInstance(int sectionNumber) {
        SectionFragment3 fragment = new SectionFragment3();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the screen title from section_number; the host must be MainActivity, and the arguments
     * must come from newInstance.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MainActivity) activity).setSectionTitle(getArguments().getInt("section_number"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        TextView page = new TextView(getActivity());
        // The padding is in pixels, not density-independent units.
        page.setPadding(32, 32, 32, 32);
        page.setText(pageText());
        return page;
    }

    /**
     * How to draw a shape and get its results, in the app's own hints.
     */
    String pageText() {
        // Called from onCreateView, after the fragment is attached, so an override may read
        // resources.
        return "1. Tap to DRAW non-intersecting Outer Geometry on the grid."
                + "\n2. Tap Complete, or the first point again, to close it."
                + "\n3. Tap to CUT non-intersecting Inner Geometry, if required, and tap Complete."
                + "\n4. Set D and rho, then click massMI for the results.";
    }
}

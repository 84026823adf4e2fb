/*
 * About section that reuses SectionFragment3's view and title handling and changes only the page
 * text.
 */
package com.bellemex.apps.mass_mi_lite;

/**
 * About: the app's name and what it does.
 */
public class SectionFragment4 extends SectionFragment3 {

    /**
     * onAttach reads section_number from the arguments, so create instances through this factory.
     */
    public static SectionFragment4 newInstance(int sectionNumber) {
        SectionFragment4 fragment = new SectionFragment4();
        // Borrows the bundle of a throwaway SectionFragment3, so the section_number key matches
        // the one onAttach reads.
        fragment.setArguments(SectionFragment3.newInstance(sectionNumber).getArguments());
        return fragment;
    }

    @Override
    String pageText() {
        return getString(R.string.app_name)
                + ": area, volume, mass, centroid and mass moments of inertia of a drawn shape.";
    }
}

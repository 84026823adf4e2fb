/*
 * Receives the shapes index that GeometryGLView found nearest to a tap made in edit mode.
 */
package com.bellemex.apps.mass_mi_lite;

/**
 * Told which point a tap chose while the edit panel is open.
 */
public interface PointSelectedCallback {

    void onPointSelected(int index);
}

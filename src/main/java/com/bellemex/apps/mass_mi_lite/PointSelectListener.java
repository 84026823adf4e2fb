/*
 * Receives the index of a point picked in the GL view. It shows that point's coordinates in the
 * X/Y fields in display units and records the index for EditXYTouchListener.
 */
package com.bellemex.apps.mass_mi_lite;

    class PointSelectListener implements PointSelectedCallback {

        final DrawFragment outer;

        PointSelectListener(DrawFragment drawFragment) {
            outer = drawFragment;
        }

        @Override
        public void onPointSelected(int index) {
            outer.xInput.setText(String.valueOf(outer.toDisplayUnits(AppState.shapes.get(index).pointX)));
            outer.yInput.setText(String.valueOf(outer.toDisplayUnits(AppState.shapes.get(index).pointY)));
            outer.selectedIndex = index;
        }
    }

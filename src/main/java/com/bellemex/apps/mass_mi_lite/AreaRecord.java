/*
 * Holds one saved row for listing: its id, thumbnail bytes and area text.
 */
package com.bellemex.apps.mass_mi_lite;

class AreaRecord {

    public String areaId;
    public byte[] imageData;
    public String areaValue;
}

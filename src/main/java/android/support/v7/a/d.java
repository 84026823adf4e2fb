/*
 * Holds fifty-eight public static final int constants named after material color roles for dark
 * and light themes, with no methods or mutable state.
 */
package android.support.v7.a;

/**
 * Every field is a compile-time constant, so Java copies its value into any class that reads it,
 * and a changed value here takes effect there only after that class is recompiled.
 */
public final class d {
    /**
     * All values are distinct and run from 2131296256 to 2131296328, but they are declared out of
     * numeric order and skip 2131296266 and 2131296275 through 2131296288, so nothing may rely on
     * declaration position or on the range being contiguous.
     */
    public static final int abc_input_method_navigation_guard = 2131296256;
    public static final int abc_search_url_text_normal = 2131296257;
    public static final int abc_search_url_text_pressed = 2131296258;
    public static final int abc_search_url_text_selected = 2131296259;
    /**
     * The four abc_primary_text values are consecutive, in the order disable_only dark 2131296322,
     * disable_only light 2131296323, material dark 2131296324 and material light 2131296325.
     */
    public static final int abc_primary_text_material_light = 2131296325;
    public static final int abc_background_cache_hint_selector_material_dark = 2131296320;
    public static final int abc_background_cache_hint_selector_material_light = 2131296321;
    public static final int link_text_material_light = 2131296298;
    public static final int highlighted_text_material_light = 2131296294;
    /**
     * The blue grey shades are consecutive in shade order: 800 is 2131296299, 900 is 2131296300
     * and 950 is 2131296301.
     */
    public static final int material_blue_grey_900 = 2131296300;
    public static final int material_blue_grey_950 = 2131296301;
    public static final int material_blue_grey_800 = 2131296299;
    /**
     * Dark and light variants of one name are usually one apart with dark first:
     * accent_material_dark is 2131296260 and accent_material_light is 2131296261.
     */
    public static final int accent_material_dark = 2131296260;
    public static final int abc_secondary_text_material_dark = 2131296327;
    public static final int abc_search_url_text = 2131296326;
    public static final int link_text_material_dark = 2131296297;
    public static final int accent_material_light = 2131296261;
    public static final int abc_primary_text_disable_only_material_dark = 2131296322;
    public static final int abc_primary_text_material_dark = 2131296324;
    public static final int secondary_text_default_material_light = 2131296315;
    public static final int bright_foreground_material_dark = 2131296271;
    public static final int bright_foreground_disabled_material_dark = 2131296267;
    public static final int primary_text_default_material_light = 2131296309;
    public static final int ripple_material_light = 2131296313;
    public static final int dim_foreground_disabled_material_dark = 2131296289;
    public static final int secondary_text_default_material_dark = 2131296314;
    public static final int dim_foreground_disabled_material_light = 2131296290;
    public static final int primary_text_default_material_dark = 2131296308;
    public static final int hint_foreground_material_light = 2131296296;
    public static final int button_material_light = 2131296274;
    public static final int highlighted_text_material_dark = 2131296293;
    public static final int hint_foreground_material_dark = 2131296295;
    public static final int primary_material_dark = 2131296306;
    public static final int primary_dark_material_dark = 2131296304;
    public static final int background_material_dark = 2131296264;
    public static final int switch_thumb_normal_material_light = 2131296319;
    public static final int bright_foreground_inverse_material_light = 2131296270;
    public static final int primary_text_disabled_material_light = 2131296311;
    public static final int secondary_text_disabled_material_dark = 2131296316;
    public static final int background_floating_material_light = 2131296263;
    public static final int primary_material_light = 2131296307;
    public static final int dim_foreground_material_dark = 2131296291;
    public static final int dim_foreground_material_light = 2131296292;
    public static final int secondary_text_disabled_material_light = 2131296317;
    public static final int abc_primary_text_disable_only_material_light = 2131296323;
    public static final int abc_secondary_text_material_light = 2131296328;
    public static final int background_floating_material_dark = 2131296262;
    public static final int background_material_light = 2131296265;
    public static final int bright_foreground_disabled_material_light = 2131296268;
    /**
     * This pair breaks the dark-first pattern: bright_foreground_inverse_material_light is
     * 2131296270 and the dark variant is 2131296269.
     */
    public static final int bright_foreground_inverse_material_dark = 2131296269;
    public static final int bright_foreground_material_light = 2131296272;
    public static final int button_material_dark = 2131296273;
    /**
     * Deep teal 200 and 500 are consecutive, 2131296302 and 2131296303, and directly follow blue
     * grey 950.
     */
    public static final int material_deep_teal_200 = 2131296302;
    public static final int material_deep_teal_500 = 2131296303;
    public static final int primary_dark_material_light = 2131296305;
    public static final int primary_text_disabled_material_dark = 2131296310;
    public static final int ripple_material_dark = 2131296312;
    public static final int switch_thumb_normal_material_dark = 2131296318;
}

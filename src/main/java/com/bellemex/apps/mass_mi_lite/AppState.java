package com.bellemex.apps.mass_mi_lite;

import java.util.ArrayList;
import java.util.List;

/**
 * AppState
 * <p/>
 * Description: Holds states of app's runtime variables as a singleton class/object.
 */
public class AppState {

    /**
     * Promotional message for the pro version.
     */
    public static String PROMO_MESSAGE = "Get massMI Pro fully loaded";

    /**
     * Store page of the pro version, opened by the "get pro" item and the promo messages' OK.
     */
    public static String PRO_STORE_URL = "http://play.google.com/store/apps/details?id=com.bellemex.apps.mass_mi_pro";

    /**
     * Preference key marking that the sample data was loaded.
     */
    public static String KEY_SAMPLE_DATA = "sample_data";

    public static String KEY_DRAW_NON_INTERSECTING = "draw_non_intersecting";

    public static String KEY_DRAW_INNER = "draw_inner";

    /**
     * Preference key for the save count.
     */
    public static String KEY_SAVE_COUNT = "save_count";

    /**
     * Preference key for the export count.
     */
    public static String KEY_EXPORT_COUNT = "export_count";

    /**
     * Preference key for the share count.
     */
    public static String KEY_SHARE_COUNT = "share_count";

    /**
     * Static, so it is shared by every AppState, including the per-point objects. reset() on any
     * instance clears it. It holds AppState objects with only pointX and pointY set.
     */
    public static List<AppState> shapes = new ArrayList<AppState>();

    // Singleton instance of all real time mutable data
    private static AppState instance = null;

    /**
     * All shape coordinates lie between -1 and 1. Here the first four points sit at ±0.8 and the
     * last four at ±0.4.
     */
    public static float[][] SHAPE_SQUARE_FRAME = {
            {-0.8f, -0.8f},
            {0.8f, -0.8f},
            {0.8f, 0.8f},
            {-0.8f, 0.8f},
            {-0.4f, -0.4f},
            {-0.4f, 0.4f},
            {0.4f, 0.4f},
            {0.4f, -0.4f}
    };

    public static float[][] SHAPE_L_PUZZLE = {
            {-0.8f, -0.8f},
            {0.8f, -0.8f},
            {0.8f, 0.8f},
            {0.4f, 0.8f},
            {0.4f, 0.0f},
            {-0.2f, 0.0f},
            {-0.2f, -0.4f},
            {-0.8f, -0.4f},
            {0.0f, -0.6f},
            {0.6f, -0.6f},
            {0.6f, -0.2f},
            {0.0f, -0.2f}
    };

    public static float[][] SHAPE_T_PUZZLE = {
            {-0.8f, -0.8f},
            {0.4f, -0.8f},
            {0.4f, 0.4f},
            {0.8f, 0.4f},
            {0.8f, 0.8f},
            {-0.2f, 0.8f},
            {-0.2f, -0.4f},
            {-0.8f, -0.4f},
            {0.0f, -0.6f},
            {0.0f, 0.6f},
            {0.2f, 0.6f},
            {0.2f, -0.6f}
    };

    public static float[][] SHAPE_F_PUZZLE = {
            {-1.0f, -0.6f},
            {-1.0f, 1.0f},
            {0.4f, 1.0f},
            {0.4f, -0.4f},
            {0.6f, -0.8f},
            {0.4f, -1.0f},
            {0.2f, -0.6f},
            {-0.6f, -0.2f},
            {-0.6f, 0.6f},
            {0.2f, 0.6f},
            {0.2f, 0.0f},
            {0.0f, 0.4f},
            {-0.2f, 0.2f},
            {0.0f, -0.2f},
    };

    public static float[][] SHAPE_G_PUZZLE = {
            {-0.8f, 1.0f},
            {-0.8f, -1.0f},
            {0.8f, -1.0f},
            {0.8f, -0.4f},
            {-0.2f, -0.4f},
            {-0.2f, 1.0f},
            {-0.6f, 0.8f},
            {-0.4f, 0.8f},
            {-0.4f, -0.6f},
            {0.6f, -0.6f},
            {0.6f, -0.8f},
            {-0.6f, -0.8f}
    };

    public float pointX;

    public float pointY;

    public int secondLoopStart;

    public String areaValue;

    public int exportCount;

    public float scaleSize;

    public int saveCount;

    public int shareCount;

    public int drawingWidth;

    public String unit;

    public byte[] thumbnailPng;

    public float depth;

    public float density;

    public boolean editPanelShown = false;

    public boolean showPromo = false;

    public boolean firstLoopCompleted = false;

    public boolean secondLoopCompleted = false;

    public boolean secondLoopStarted = false;

    public boolean saved = false;

    public boolean exported = false;

    /**
     * The first call creates the instance, and later calls return that same object.
     */
    public static AppState getInstance(){
        if (instance == null){
            instance = new AppState();
        }
        return instance;
    }

    /**
     * Clears only the boolean flags and the shared shapes list. The counters, second loop start,
     * area value, depth, density, scale size and thumbnail keep their values.
     */
    public void reset(){
        editPanelShown = false;
        showPromo = false;
        firstLoopCompleted = false;
        secondLoopCompleted = false;
        secondLoopStarted = false;
        saved = false;
        exported = false;
        shapes.removeAll(shapes);

    }
}

/*
 * Checks ResultActivity as opened for the first saved sample, a square frame. It covers the
 * figures and co-ordinates shown, the drawn block, and the save, export and share actions. These
 * actions show once-only messages, raise counters in AppState and give way to a promo dialog once
 * those counters reach the lite limits. Each test starts MainActivity and opens row 0 through
 * SavedTest.open. The asserted counts of 1 show that the counters and the export folder start
 * empty in each test.
 */
package com.bellemex.apps.mass_mi_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    /**
     * Kept so that tests can read the stored records through AreaDatabase.
     */
    private MainActivity main;
    private ResultActivity result;

    /** The results of the square frame, the first saved sample. */
    @Before
    public void openTheSquareFrame() {
        main = Launcher.start().get();
        result = SavedTest.open(main, 0);
    }

    private String text(int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSectionPropertiesCoordinatesAndBlock() {
        String results = text(R.id.result);
        // The figures fit a square of side 1.6, with corners at -0.8, less a square of side 0.8:
        // 2.56 - 0.64 = 1.92. With depth 1 and density 0.25, the defaults SettingsTest restores,
        // the volume is 1.92 and the mass is 1.92 × 0.25 = 0.48.
        for (String line : new String[]{"Area : 1.92e+00  m\u00b2", "Mass : 4.80e-01  kg",
                "Volume : 1.92e+00  m\u00b3", "Ix cg : 1.68e-01  kg.m\u00b2", "Iy cg : 1.68e-01  kg.m\u00b2",
                "Ixy cg : 2.56e-01  kg.m\u00b2"}) {
            assertTrue(line, results.contains(line));
        }
        String coordinates = text(R.id.result_coordinate);
        assertTrue(coordinates.contains("Outer geometry co-ordinate details\n X :-0.8   Y :-0.8"));
        assertTrue(coordinates.contains("Inner geometry co-ordinate details\n X :-0.4   Y :-0.4"));
        RelativeLayout block = (RelativeLayout) result.findViewById(R.id.layout_glSurface);
        Bitmap image = ((BitmapDrawable) ((ImageView) block.getChildAt(0)).getDrawable()).getBitmap();
        // The block is the first child of layout_glSurface, an ImageView whose bitmap is
        // AppState's drawingWidth wide.
        assertEquals(AppState.getInstance().drawingWidth, image.getWidth());
    }

    /** The block: its front face, with the inner cut in the side colour. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawsTheBlockWithItsCut() {
        // Native graphics mode is needed here because Robolectric's default mode does not render
        // real pixels.
        RelativeLayout block = (RelativeLayout) result.findViewById(R.id.layout_glSurface);
        Bitmap image = ((BitmapDrawable) ((ImageView) block.getChildAt(0)).getDrawable()).getBitmap();
        int size = image.getWidth();
        // A fifth of the way across the middle row must be the face colour (brown500). The centre
        // must be the cut in the side colour (brown300). A point near the bottom-left corner must
        // be undrawn, fully transparent 0.
        assertEquals(result.getColor(R.color.color_brown500), image.getPixel(size / 5, size / 2));
        assertEquals(result.getColor(R.color.color_brown300), image.getPixel(size / 2, size / 2));
        assertEquals(0, image.getPixel(size / 50, size - size / 50));
    }

    @Test
    public void saveStoresTheResultOnce() {
        // The menu item and the layout_save control lead to the same save. The second finds the
        // result already saved and stores nothing more, so saveCount stays 1.
        shadowOf(result).clickMenuItem(R.id.action_save);
        assertEquals("File saved", ShadowToast.getTextOfLatestToast());
        Launcher.tap(result.findViewById(R.id.layout_save));
        assertEquals("File already saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppState.getInstance().saveCount);
        // Index 5 is the sixth record, the one just saved after the five samples stored on first
        // start.
        AreaRecord saved = (AreaRecord) new AreaDatabase(main).getAreaRecords().get(5);
        assertEquals("1.92e+00", saved.areaValue);
    }

    @Test
    public void exportWritesTheImageAndTheTextOnce() throws Exception {
        // The export writes a .txt and a .png of the same base name into massMI on external
        // storage. listFiles gives no order, so the text file is picked by its extension.
        Launcher.tap(result.findViewById(R.id.layout_download));
        File[] files = new File(Environment.getExternalStorageDirectory(), "massMI").listFiles();
        assertEquals(2, files.length);
        File textFile = files[0].getName().endsWith(".txt") ? files[0] : files[1];
        String exported = new String(Files.readAllBytes(textFile.toPath()));
        // The exported text must hold the opposite corner (0.8, 0.8) as well as the area.
        assertTrue(exported.contains(" X :0.8   Y :0.8"));
        assertTrue(exported.contains("Area : 1.92e+00"));
        assertTrue(new File(textFile.getPath().replace(".txt", ".png")).length() > 0);
        shadowOf(result).clickMenuItem(R.id.action_download);
        assertEquals("File's already exported", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppState.getInstance().exportCount);
    }

    @Test
    public void aFailedExportSaysSoAndCanBeTriedAgain() throws Exception {
        // A file where the folder should be: the storage cannot take the export.
        File folder = new File(Environment.getExternalStorageDirectory(), "massMI");
        // createNewFile puts a plain file at the folder's path, so the export cannot make its
        // folder there.
        assertTrue(folder.createNewFile());
        Launcher.tap(result.findViewById(R.id.layout_download));
        assertEquals("Export failed", ShadowToast.getTextOfLatestToast());
        // A failed export counts nothing and leaves no already-exported mark, which is why the
        // retry below goes through.
        assertEquals(0, AppState.getInstance().exportCount);
        assertTrue(folder.delete());
        shadowOf(result).clickMenuItem(R.id.action_download);
        assertEquals(2, folder.listFiles().length);
        assertEquals(1, AppState.getInstance().exportCount);
    }

    @Test
    public void shareSendsTheImageAndTheText() {
        // Share starts a chooser that wraps the share intent. The intent's text must carry the
        // results, and its stream must point at an image file.
        shadowOf(result).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Area : 1.92e+00"));
        // The stream Uri's path is read as a file path, and it must be
        // massMI/shared/share_massMI.png on external storage.
        File image = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "massMI/shared/share_massMI.png"), image);
        assertTrue(image.length() > 0);
        // Sharing has no once-only guard, so a second share from the layout control counts again
        // and gives 2.
        Launcher.tap(result.findViewById(R.id.layout_share));
        assertEquals(2, AppState.getInstance().shareCount);
    }

    @Test
    public void pastTheLimitsThePromoShowsInstead() {
        AppState state = AppState.getInstance();
        // With 10 saves, 5 exports and 5 shares, each of the three controls must show the promo
        // dialog instead of acting.
        state.saveCount = 10;
        state.exportCount = 5;
        state.shareCount = 5;
        int[] controls = {R.id.layout_save, R.id.layout_download, R.id.layout_share};
        for (int control : controls) {
            Launcher.tap(result.findViewById(control));
            AlertDialog promo = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(AppState.PROMO_MESSAGE, shadowOf(promo).getMessage());
            // The negative button must close the dialog and start no activity.
            promo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            Launcher.idle(0);
            assertFalse(promo.isShowing());
            assertNull(shadowOf(result).getNextStartedActivity());
        }
        // Nothing was saved or exported: the database still holds the five samples, and listFiles
        // gives null because the massMI folder was never made.
        assertEquals(5, new AreaDatabase(main).getAreaRecords().size());
        assertNull(new File(Environment.getExternalStorageDirectory(), "massMI").listFiles());

        shadowOf(result).clickMenuItem(R.id.action_share);
        // The positive button opens the pro app's store page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.idle(0);
        assertEquals("http://play.google.com/store/apps/details?id=com.bellemex.apps.mass_mi_pro",
                shadowOf(result).getNextStartedActivity().getDataString());
    }
}

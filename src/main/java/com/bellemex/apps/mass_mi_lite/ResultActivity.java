/*
 * Shows the results screen for a polygon that was drawn earlier. It reads the shared AppState
 * singleton and its static shapes list, draws the figure into a bitmap through AreaDrawView, and
 * computes area, volume, mass, centroid and mass moments of inertia from the scaled vertices using
 * shoelace-style sums. The first pointCount points form the outer polygon. When a second loop has
 * started, the points from secondLoopStart onward form an inner polygon whose values are
 * subtracted. The text results go to two views and into coordinateText, which export and share
 * write out along with a screenshot. Save, export and share are limited by counters kept in
 * AppState, and an interstitial ad is loaded on creation and shown on back press once it has
 * loaded.
 */
package com.bellemex.apps.mass_mi_lite;

import static com.bellemex.apps.mass_mi_lite.AppState.shapes;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Calendar;

import org.json.JSONException;

/**
 * Activity that owns the result computation, its display and the save, export and share actions.
 * All computed values live in fields, so they persist for the life of this instance.
 */
public class ResultActivity extends Activity
{
    /**
     * Stays null until captureView fills it, which exportWithinLimit and shareWithinLimit do just
     * before writing. exportToSdCard and shareResult compress it, so they depend on that capture
     * step coming first.
     */
    Bitmap screenshot;
    private TextView   resultView, coordinateView, scaleView, densityView;
    private ImageView imageView;
    private InterstitialAd interstitialAd;

    private Bitmap     bitmap;
    AppState model;
    /**
     * Number of leading entries of shapes that make up the outer polygon. It is set in onCreate
     * before computeSectionProperties reads it.
     */
    int                pointCount;
    /**
     * Half of model.scaleSize, and every vertex coordinate is multiplied by it before use. For
     * example, scaleSize 4 gives scale 2, so the point (3, 1) enters the sums as (6, 2).
     */
    private float scale;
    ImageView saveControl, downloadControl, shareControl;
    private RelativeLayout saveLayout, downloadLayout, shareLayout;
    /**
     * Accumulators start at 0 and computeSectionProperties only adds to them. It is called only
     * from onCreate, so each activity instance computes once.
     */
    private float area         = 0.0f,
            centroidX    = 0.0f, centroidY    = 0.0f,
            secondMomentX   = 0.0f, secondMomentY   = 0.0f,
            offsetX = 0, offsetY = 0, ix = 0, iy = 0,
            ixy = 0, ixyCg = 0,
            innerArea    = 0.0f, innerCentroidX    = 0.0f, innerCentroidY    = 0.0f,
            innerSecondMomentX   = 0.0f, innerSecondMomentY   = 0.0f,
            innerProductXY   = 0.0f,
            mass         = 0.0f, volume     = 0.0f,
            innerMass    = 0.0f, innerVolume     = 0.0f,
            polarTerm    = 0.0f, rawCentroidX  = 0.0f,
            rawCentroidY = 0.0f, massTerm   = 0.0f;

    /**
     * Draws the view onto a new ARGB_8888 bitmap of its measured size. It returns null for a null
     * view or when anything throws, for example when createBitmap rejects a zero width because the
     * view was not yet measured.
     */
    public static Bitmap captureView (View view)
    {
        Bitmap b = null;
        try
        {
            if(view != null)
            {
                b = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                view.draw(c);
            }
        }
        catch (Exception ex)
        {/*No action*/}
        return b;
    }

    // Computes area, volume, mass, centroid and moments of inertia of the outer polygon;
    // when an inner polygon (starting at secondLoopStart) exists its values are subtracted.
    private void computeSectionProperties ()
    {
        // Shoelace sum: each step adds the cross term x_i*y_(i+1) - x_(i+1)*y_i, and the last
        // vertex wraps to index 0. For the unit square (0,0),(1,0),(1,1),(0,1) at scale 1, the
        // terms are 0, 1, 1 and 0, giving a sum of 2 and an area of 1. With pointCount 0 the body
        // never runs and area stays 0.
        for (int i = 0; i < pointCount; i++)
        {
            if(i != pointCount - 1)
            {
                area = area + (scale*(shapes.get(i).pointX)*(scale*shapes.get(i + 1).pointY)) - (scale*shapes.get(i + 1).pointX*(scale*shapes.get(i).pointY));
            }
            else
            {
                area = area + (scale*shapes.get(i).pointX*(scale*shapes.get(0).pointY)) - (scale*shapes.get(0).pointX*(scale*shapes.get(i).pointY));
                break;
            }
        }
        // The sum is negative for clockwise input, so the absolute value makes the area
        // independent of drawing direction.
        area = Math.abs(0.5f * area);

        // Area times model.depth (shown as D in densityView) gives volume, and volume times
        // model.density (shown as rho) gives mass. Example: area 2, D 0.5, rho 1000 gives volume 1
        // and mass 1000.
        volume = model.depth*area;

        mass = model.density*volume;

        // Keeps the outer mass before the inner mass is subtracted. The depth terms of both axis
        // moments use this value.
        massTerm = mass;

        if(model.secondLoopStarted)
        {
            // The inner polygon is the tail of shapes from secondLoopStart to the end. Its last
            // vertex closes back to secondLoopStart, not to 0.
            for (int i = model.secondLoopStart; i < shapes.size(); i++)
            {
                if(i != shapes.size() - 1)
                {
                    innerArea = innerArea + (scale*(shapes.get(i).pointX)*(scale*shapes.get(i + 1).pointY)) - (scale*shapes.get(i + 1).pointX*(scale*shapes.get(i).pointY));
                }
                else
                {
                    innerArea = innerArea + (scale*shapes.get(i).pointX*(scale*shapes.get(model.secondLoopStart).pointY)) - (scale*shapes.get(model.secondLoopStart).pointX*(scale*shapes.get(i).pointY));
                    break;
                }
            }

            innerArea = Math.abs(0.5f * innerArea);

            innerVolume = model.depth*innerArea;

            innerMass = model.density*innerVolume;

            // Area, volume and mass become net values here. Every centroid division below uses
            // this net area.
            area = area - innerArea;

            volume = volume - innerVolume;

            mass = mass - innerMass;
        }


        // Centroid numerator: (x_i + x_(i+1)) times the same cross term. For the unit square the
        // steps give 0, 2, 1 and 0, summing to 3, and 3 / (6*1) = 0.5.
        for (int i = 0; i < pointCount; i++)
        {
            if(i != pointCount - 1)
            {
                centroidX = centroidX + ((scale*shapes.get(i).pointX + scale*shapes.get(i + 1).pointX) * ((scale*shapes.get(i).pointX * (scale*shapes.get(i + 1).pointY)) - (scale*shapes.get(i + 1).pointX * (scale*shapes.get(i).pointY))));
            }
            else
            {
                centroidX = centroidX + ((scale*shapes.get(i).pointX + scale*shapes.get(0).pointX) * ((scale*shapes.get(i).pointX * (scale*shapes.get(0).pointY)) - (scale*shapes.get(0).pointX * (scale*shapes.get(i).pointY))));
                break;
            }
        }

        // The undivided sum is kept so that the inner-loop branch can recombine the raw
        // numerators.
        rawCentroidX = centroidX;
        // When area is 0, for example with fewer than three distinct points, float division gives
        // Infinity or NaN rather than throwing.
        centroidX = (1.0f / (6.0f * area)) * centroidX;


        if(model.secondLoopStarted)
        {
            for (int i = model.secondLoopStart; i < shapes.size(); i++)
            {
                if(i != shapes.size() - 1)
                {
                    innerCentroidX = innerCentroidX + ((scale*shapes.get(i).pointX + scale*shapes.get(i + 1).pointX) * ((scale*shapes.get(i).pointX * (scale*shapes.get(i + 1).pointY)) - (scale*shapes.get(i + 1).pointX * (scale*shapes.get(i).pointY))));
                }
                else
                {
                    innerCentroidX = innerCentroidX + ((scale*shapes.get(i).pointX + scale*shapes.get(model.secondLoopStart).pointX) * ((scale*shapes.get(i).pointX * (scale*shapes.get(model.secondLoopStart).pointY)) - (scale*shapes.get(model.secondLoopStart).pointX * (scale*shapes.get(i).pointY))));
                    break;
                }
            }

            // Absolute values of the two raw numerators are used, so each loop contributes
            // regardless of its winding direction, and the difference is divided by the net area.
            centroidX = (1.0f / (6.0f * area)) * (Math.abs(rawCentroidX) - Math.abs(innerCentroidX));
        }

        // Same scheme as the x sum, using y_i + y_(i+1). The unit square again gives 3 / 6 = 0.5.
        for (int i = 0; i < pointCount; i++)
        {
            if(i != pointCount - 1)
            {
                centroidY = centroidY + ((scale*shapes.get(i).pointY + scale*shapes.get(i + 1).pointY) * ((scale*shapes.get(i).pointX * (scale*shapes.get(i + 1).pointY)) - (scale*shapes.get(i + 1).pointX * (scale*shapes.get(i).pointY))));
            }
            else
            {
                centroidY = centroidY + ((scale*shapes.get(i).pointY + scale*shapes.get(0).pointY) * ((scale*shapes.get(i).pointX * (scale*shapes.get(0).pointY)) - (scale*shapes.get(0).pointX * (scale*shapes.get(i).pointY))));
                break;
            }
        }

        rawCentroidY = centroidY;
        centroidY = (1.0f / (6 * area)) * centroidY;


        if(model.secondLoopStarted)
        {

            for (int i = model.secondLoopStart; i < shapes.size(); i++)
            {
                if(i != shapes.size() - 1)
                {
                    innerCentroidY = innerCentroidY + ((scale*shapes.get(i).pointY + scale*shapes.get(i + 1).pointY) * ((scale*shapes.get(i).pointX * (scale*shapes.get(i + 1).pointY)) - (scale*shapes.get(i + 1).pointX * (scale*shapes.get(i).pointY))));
                }
                else
                {
                    innerCentroidY = innerCentroidY + ((scale*shapes.get(i).pointY + scale*shapes.get(model.secondLoopStart).pointY) * ((scale*shapes.get(i).pointX * (scale*shapes.get(model.secondLoopStart).pointY)) - (scale*shapes.get(model.secondLoopStart).pointX * (scale*shapes.get(i).pointY))));
                    break;
                }
            }

            centroidY = (1.0f / (6 * area)) * (Math.abs(rawCentroidY) - Math.abs(innerCentroidY));
        }

        // Each step adds (y_i² + y_i*y_(i+1) + y_(i+1)²) times the cross term times depth and
        // density. For the unit square with depth and density 1, the steps give 0, 1, 3 and 0,
        // summing to 4.
        for (int i = 0; i < pointCount; i++)
        {
            if(i != pointCount - 1)
            {
                secondMomentX = secondMomentX + ((scale*shapes.get(i).pointY * (scale*shapes.get(i).pointY) + scale*shapes.get(i).pointY * (scale*shapes.get(i + 1).pointY) + scale*shapes.get(i + 1).pointY * (scale*shapes.get(i + 1).pointY)) * (((scale*shapes.get(i).pointX * (scale*shapes.get(i + 1).pointY)) - (scale*shapes.get(i + 1).pointX * (scale*shapes.get(i).pointY))) * (model.depth) * (model.density)));
            }
            else
            {
                secondMomentX = secondMomentX + ((scale*shapes.get(i).pointY * (scale*shapes.get(i).pointY) + scale*shapes.get(i).pointY * (scale*shapes.get(0).pointY) + scale*shapes.get(0).pointY * (scale*shapes.get(0).pointY)) * (((scale*shapes.get(i).pointX * (scale*shapes.get(0).pointY)) - (scale*shapes.get(0).pointX * (scale*shapes.get(i).pointY))) * (model.depth) * (model.density)));
                break;
            }
        }

        // 0.083333336f is 1/12 in float. Continuing the unit square example: 4/12 + 1*1/12 = 5/12.
        // The second term adds mass times depth squared over 12, using the outer massTerm.
        secondMomentX = (0.083333336f * Math.abs(secondMomentX)) + (((massTerm * 0.083333336f) * (model.depth * model.depth)));


        if(model.secondLoopStarted)
        {
            for (int i = model.secondLoopStart; i < shapes.size(); i++)
            {
                if(i != shapes.size() - 1)
                {
                    innerSecondMomentX = innerSecondMomentX + ((scale*shapes.get(i).pointY * (scale*shapes.get(i).pointY) + scale*shapes.get(i).pointY * (scale*shapes.get(i + 1).pointY) + scale*shapes.get(i + 1).pointY * (scale*shapes.get(i + 1).pointY)) * (((scale*shapes.get(i).pointX * (scale*shapes.get(i + 1).pointY)) - (scale*shapes.get(i + 1).pointX * (scale*shapes.get(i).pointY))) * (model.depth) * (model.density)));
                }
                else
                {
                    innerSecondMomentX = innerSecondMomentX + ((scale*shapes.get(i).pointY * (scale*shapes.get(i).pointY) + scale*shapes.get(i).pointY * (scale*shapes.get(model.secondLoopStart).pointY) + scale*shapes.get(model.secondLoopStart).pointY * (scale*shapes.get(model.secondLoopStart).pointY)) * (((scale*shapes.get(i).pointX * (scale*shapes.get(model.secondLoopStart).pointY)) - (scale*shapes.get(model.secondLoopStart).pointX * (scale*shapes.get(i).pointY))) * (model.depth) * (model.density)));
                    break;
                }
            }

            // The inner moment gets the same depth term, but built from innerMass.
            innerSecondMomentX = (0.083333336f * Math.abs(innerSecondMomentX)) + (((innerMass * 0.083333336f) * (model.depth * model.depth)));


            secondMomentX = secondMomentX - innerSecondMomentX;
        }

        // The x-analogue of the previous sum. For the unit square, (x_i² + x_i*x_(i+1) + x_(i+1)²)
        // times the cross term gives 0, 3, 1 and 0, summing to 4.
        for (int i = 0; i < pointCount; i++)
        {
            if(i != pointCount - 1)
            {
                secondMomentY = secondMomentY + ((scale*shapes.get(i).pointX * (scale*shapes.get(i).pointX) + scale*shapes.get(i).pointX * (scale*shapes.get(i + 1).pointX) + scale*shapes.get(i + 1).pointX * (scale*shapes.get(i + 1).pointX)) * (((scale*shapes.get(i).pointX * (scale*shapes.get(i + 1).pointY)) - (scale*shapes.get(i + 1).pointX * (scale*shapes.get(i).pointY))) * (model.depth) * (model.density)));
            }
            else
            {
                secondMomentY = secondMomentY + ((scale*shapes.get(i).pointX * (scale*shapes.get(i).pointX) + scale*shapes.get(i).pointX * (scale*shapes.get(0).pointX) + scale*shapes.get(0).pointX * (scale*shapes.get(0).pointX)) * (((scale*shapes.get(i).pointX * (scale*shapes.get(0).pointY)) - (scale*shapes.get(0).pointX * (scale*shapes.get(i).pointY))) * (model.depth) * (model.density)));
                break;
            }
        }

        secondMomentY = (0.083333336f * Math.abs(secondMomentY)) + (((massTerm * 0.083333336f) * (model.depth * model.depth)));

        if(model.secondLoopStarted)
        {
            for (int i = model.secondLoopStart; i < shapes.size(); i++)
            {
                if(i != shapes.size() - 1)
                {
                    innerSecondMomentY = innerSecondMomentY + ((scale*shapes.get(i).pointX * (scale*shapes.get(i).pointX) + scale*shapes.get(i).pointX * (scale*shapes.get(i + 1).pointX) + scale*shapes.get(i + 1).pointX * (scale*shapes.get(i + 1).pointX)) * (((scale*shapes.get(i).pointX * (scale*shapes.get(i + 1).pointY)) - (scale*shapes.get(i + 1).pointX * (scale*shapes.get(i).pointY))) * (model.depth) * (model.density)));
                }
                else
                {
                    innerSecondMomentY = innerSecondMomentY + ((scale*shapes.get(i).pointX * (scale*shapes.get(i).pointX) + scale*shapes.get(i).pointX * (scale*shapes.get(model.secondLoopStart).pointX) + scale*shapes.get(model.secondLoopStart).pointX * (scale*shapes.get(model.secondLoopStart).pointX)) * (((scale*shapes.get(i).pointX * (scale*shapes.get(model.secondLoopStart).pointY)) - (scale*shapes.get(model.secondLoopStart).pointX * (scale*shapes.get(i).pointY))) * (model.depth) * (model.density)));
                    break;
                }
            }

            innerSecondMomentY = (0.083333336f * Math.abs(innerSecondMomentY)) + (((innerMass * 0.083333336f) * (model.depth * model.depth)));

            secondMomentY = secondMomentY - innerSecondMomentY;
        }

        // Each step adds both the y-squared and the x-squared products, so ixy accumulates the two
        // raw sums used for secondMomentX and secondMomentY, without their depth terms. The unit
        // square gives 4 + 4 = 8.
        for (int i = 0; i < pointCount; i++)
        {
            if(i != pointCount - 1)
            {
                ixy = ixy + ((scale*shapes.get(i).pointY * (scale*shapes.get(i).pointY) + scale*shapes.get(i).pointY * (scale*shapes.get(i + 1).pointY) + scale*shapes.get(i + 1).pointY * (scale*shapes.get(i + 1).pointY)) * (((scale*shapes.get(i).pointX * (scale*shapes.get(i + 1).pointY)) - (scale*shapes.get(i + 1).pointX * (scale*shapes.get(i).pointY))) * (model.depth) * (model.density))) +

                        ((scale*shapes.get(i).pointX * (scale*shapes.get(i).pointX) + scale*shapes.get(i).pointX * (scale*shapes.get(i + 1).pointX) + scale*shapes.get(i + 1).pointX * (scale*shapes.get(i + 1).pointX)) * (((scale*shapes.get(i).pointX * (scale*shapes.get(i + 1).pointY)) - (scale*shapes.get(i + 1).pointX * (scale*shapes.get(i).pointY))) * (model.depth) * (model.density)));
            }
            else
            {
                ixy = ixy + ((scale*shapes.get(i).pointY * (scale*shapes.get(i).pointY) + scale*shapes.get(i).pointY * (scale*shapes.get(0).pointY) + scale*shapes.get(0).pointY * (scale*shapes.get(0).pointY)) * (((scale*shapes.get(i).pointX * (scale*shapes.get(0).pointY)) - (scale*shapes.get(0).pointX * (scale*shapes.get(i).pointY))) * (model.depth) * (model.density))) +

                        ((scale*shapes.get(i).pointX * (scale*shapes.get(i).pointX) + scale*shapes.get(i).pointX * (scale*shapes.get(0).pointX) + scale*shapes.get(0).pointX * (scale*shapes.get(0).pointX)) * (((scale*shapes.get(i).pointX * (scale*shapes.get(0).pointY)) - (scale*shapes.get(0).pointX * (scale*shapes.get(i).pointY))) * (model.depth) * (model.density)));
                break;
            }
        }

        // For the unit square this gives 8/12 ≈ 0.667.
        ixy = Math.abs(ixy * 0.083333336f);


        if(model.secondLoopStarted)
        {
            for (int i = model.secondLoopStart; i < shapes.size(); i++)
            {
                if(i != shapes.size() - 1)
                {

                    innerProductXY = innerProductXY + ((scale*shapes.get(i).pointY * (scale*shapes.get(i).pointY) + scale*shapes.get(i).pointY * (scale*shapes.get(i + 1).pointY) + scale*shapes.get(i + 1).pointY * (scale*shapes.get(i + 1).pointY)) * (((scale*shapes.get(i).pointX * (scale*shapes.get(i + 1).pointY)) - (scale*shapes.get(i + 1).pointX * (scale*shapes.get(i).pointY))) * (model.depth) * (model.density))) +

                            ((scale*shapes.get(i).pointX * (scale*shapes.get(i).pointX) + scale*shapes.get(i).pointX * (scale*shapes.get(i + 1).pointX) + scale*shapes.get(i + 1).pointX * (scale*shapes.get(i + 1).pointX)) * (((scale*shapes.get(i).pointX * (scale*shapes.get(i + 1).pointY)) - (scale*shapes.get(i + 1).pointX * (scale*shapes.get(i).pointY))) * (model.depth) * (model.density)));
                }
                else
                {
                    innerProductXY = innerProductXY + ((scale*shapes.get(i).pointY * (scale*shapes.get(i).pointY) + scale*shapes.get(i).pointY * (scale*shapes.get(model.secondLoopStart).pointY) + scale*shapes.get(model.secondLoopStart).pointY * (scale*shapes.get(model.secondLoopStart).pointY)) * (((scale*shapes.get(i).pointX * (scale*shapes.get(model.secondLoopStart).pointY)) - (scale*shapes.get(model.secondLoopStart).pointX * (scale*shapes.get(i).pointY))) * (model.depth) * (model.density))) +

                            ((scale*shapes.get(i).pointX * (scale*shapes.get(i).pointX) + scale*shapes.get(i).pointX * (scale*shapes.get(model.secondLoopStart).pointX) + scale*shapes.get(model.secondLoopStart).pointX * (scale*shapes.get(model.secondLoopStart).pointX)) * (((scale*shapes.get(i).pointX * (scale*shapes.get(model.secondLoopStart).pointY)) - (scale*shapes.get(model.secondLoopStart).pointX * (scale*shapes.get(i).pointY))) * (model.depth) * (model.density)));
                    break;
                }
            }

            innerProductXY = Math.abs(innerProductXY * 0.083333336f);
            ixy = ixy - innerProductXY;
        }

        // These fields hold the parallel-axis shifts, mass times squared centroid distance.
        // offsetY pairs with Cx and is subtracted from the y-axis moment.
        offsetY = mass * (centroidX * centroidX);

        // Mass times Cy², subtracted from the x moment. For the unit square this is 1 * 0.25, so
        // ix = 5/12 - 1/4 = 1/6 ≈ 0.167.
        offsetX = mass * (centroidY * centroidY);

        ix = secondMomentX - offsetX;
        iy = secondMomentY - offsetY;
        // Mass times the squared distance of the centroid from the origin. For the unit square
        // this is 1 * (0.25 + 0.25) = 0.5.
        polarTerm = mass * ((centroidX * centroidX) + (centroidY * centroidY));

        ixyCg = 0.0f;
        // For the unit square, |8/12 - 0.5| ≈ 0.167.
        ixyCg = ixy - polarTerm;

        ixyCg = Math.abs(ixyCg);

        // Only resultText is reset here. coordinateText keeps growing from its field initializer,
        // because the lines below append to it.
        resultText = "";

        unit = model.unit;
        String l = "";
        String w = "";
        String h = "";
        // Only "m" and "inch" map to mass units. Any other unit is shown as the unit
        // itself, with empty length and mass suffixes.
        if(unit.equals("m"))
        {
            unit = "kg.m";
            l = "m";
            w = "m";
            h = "kg";
        }
        else if(unit.equals("inch"))
        {
            unit = "lbs.in";
            l = "in";
            w = "in";
            h = "lbs";
        }
        // Stored on the shared model as text in two-decimal exponent form, so an area of 1 becomes
        // "1.00e+00". String.format uses the default locale, so the decimal separator can differ.
        model.areaValue = String.format("%.2e", Math.abs(area));
        resultText += " mass Moment of Inertia";
        // Each value is shown as an absolute value. With unit "m" the suffix reads kg.m followed
        // by a superscript two.
        resultText += "\n Ix cg : " + String.format("%.2e", Math.abs(ix)) + "  " + unit + "\u00b2";
        resultText += "\n Iy cg : " + String.format("%.2e", Math.abs(iy)) + "  " + unit + "\u00b2";
        resultText += "\n Ixy cg : " + String.format("%.2e", Math.abs(ixyCg)) + "  " + unit + "\u00b2";
        resultText += "\n\n Sectional Property";
        resultText += "\n Area : " + String.format("%.2e", Math.abs(area)) + "  " + l + "\u00b2";
        resultText += "\n Mass : " + String.format("%.2e", Math.abs(mass)) + "  " + h;
        resultText += "\n Volume : " + String.format("%.2e",Math.abs(volume)) + "  " + w + "\u00b3";

        // The outer/inner headers and the inner coordinate list depend on secondLoopCompleted,
        // while the sums above depend on secondLoopStarted.
        if (model.secondLoopCompleted)
        {
            coordinateText += "\n Outer geometry co-ordinate details";
        }
        else
        {
            coordinateText += "\n Geometry co-ordinate details";
        }

        for (int i = 0; i < pointCount; i++)
        {
            // The listed coordinates are the scaled values, the same ones used in the sums.
            coordinateText += "\n X :" + scale * (model.shapes.get(i).pointX) + "   Y :" + scale * (model.shapes.get(i).pointY);
        }

        if (model.secondLoopCompleted)
        {
            coordinateText += "\n Inner geometry co-ordinate details";

            for (int i = model.secondLoopStart; i < model.shapes.size(); i++)
            {
                coordinateText += "\n X :" + scale * (model.shapes.get(i).pointX) + "   Y :" + scale * (model.shapes.get(i).pointY);
            }
        }

        resultView.setText(resultText);
        coordinateView.setText(coordinateText);
        // Results are appended after the coordinates so that the exported text file and the shared
        // text carry both, while coordinateView shows only the coordinates.
        coordinateText = coordinateText + "\n\n" + resultText;
    }

    /**
     * Declared after their use. Java allows this for fields, and all three are filled by
     * computeSectionProperties.
     */
    private String resultText       = "", coordinateText = "", unit;

    /**
     * OK/Cancel dialog used when a save, export or share limit is reached. Both listeners receive
     * this activity.
     */
    public void showDialog (String msg)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", new OkClickListener(this));
        builder.setNegativeButton("CANCEL", new CancelClickListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Long toast centred on screen. It is used for every success and failure message in this
     * class.
     */
    public void showToast (String str)
    {
        Toast toast = Toast.makeText(this, str, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Called once from onCreate. Loading runs in the background, so showAdIfLoaded shows the ad
     * only after the load has completed.
     */
    public void requestAd ()
    {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Does nothing if the ad has not finished loading or failed to load.
     */
    public void showAdIfLoaded ()
    {
        if(interstitialAd.isLoaded())
        {
            interstitialAd.show();
        }
    }

    /**
     * Snapshots the drawing's image view as lossless PNG bytes and places them on
     * model.thumbnailPng before AreaDatabase.saveArea runs. A JSONException is only printed, and
     * the "File saved" toast still appears.
     */
    public void saveResultData ()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        imageView.buildDrawingCache();
        Bitmap bmap = imageView.getDrawingCache();
        bmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        model.thumbnailPng = baos.toByteArray();
        AreaDatabase db = new AreaDatabase(this);
        try
        {
            db.saveArea();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        showToast("File saved");
    }

    /**
     * Writes a PNG screenshot and a text file with the same millisecond timestamp, for example
     * massMI_<millis>.png and massMI_<millis>.txt, into a massMI folder on external storage. The
     * result of mkdirs is ignored, so a folder that cannot be created surfaces as a
     * FileNotFoundException from the stream, which propagates to the caller.
     */
    public void exportToSdCard () throws IOException
    {
        String unique = String.valueOf(Calendar.getInstance().getTimeInMillis());
        File tmpDir = new File(Environment.getExternalStorageDirectory() + File.separator + "massMI");
        tmpDir.mkdirs();
        String tmpImgFileName = "massMI_" + unique + ".png";
        File img = new File(tmpDir, tmpImgFileName);
        FileOutputStream stream = new FileOutputStream(img);
        screenshot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.flush();
        stream.close();

        String tmpCoorFileName = "massMI_" + unique + ".txt";
        File cor = new File(tmpDir, tmpCoorFileName);

        FileOutputStream fos = new FileOutputStream(cor);
        // The writer uses the platform default charset. Closing it flushes the text into the file.
        OutputStreamWriter sw = new OutputStreamWriter(fos);
        sw.append(coordinateText);
        sw.close();
        showToast("File's exported to sd/massMI/");
        fos.flush();
        fos.close();
    }

    /**
     * Uses one fixed file name, so each share overwrites the previous image. The intent carries
     * both the image and coordinateText as text. IOExceptions from writing propagate to
     * shareWithinLimit.
     */
    public void shareResult () throws IOException
    {
        File tmpDir = new File(Environment.getExternalStorageDirectory() + File.separator + "massMI" + File.separator + "shared");
        tmpDir.mkdirs();
        String tmpImgFileName = "share_massMI.png";
        File shareFile = new File(tmpDir, tmpImgFileName);
        FileOutputStream stream = new FileOutputStream(shareFile);
        screenshot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.flush();
        stream.close();
        Uri file = Uri.fromFile(shareFile);
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, coordinateText);
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, file);
        startActivity(Intent.createChooser(sharingIntent, "Share massMI data"));
    }

    /**
     * The superclass call finishes the activity first; the interstitial, if loaded, is shown
     * afterwards.
     */
    @Override
    public void onBackPressed ()
    {
        super.onBackPressed();
        showAdIfLoaded();
    }

    /**
     * Order matters: model, scale, pointCount, resultView and coordinateView must all be set
     * before computeSectionProperties runs as the last step.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_result);

        // Create an ad.
        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource, and loading starts immediately after it is
        // set.
        interstitialAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        requestAd();

        setupActionBar();

        model = AppState.getInstance();
        // For example, scaleSize 1 gives scale 0.5.
        scale = model.scaleSize / 2.0f;

        RelativeLayout layoutSurface = (RelativeLayout) (findViewById(R.id.layout_glSurface));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // With no inner polygon, every point belongs to the outer polygon. Once the second loop has
        // started, the outer polygon ends where the inner one starts at secondLoopStart. Any other
        // combination leaves pointCount at its default 0.
        if ((!model.firstLoopCompleted && !model.secondLoopStarted && !model.secondLoopCompleted) || (model.firstLoopCompleted && !model.secondLoopCompleted && !model.secondLoopStarted))
        {
            pointCount = shapes.size();
        }
        else if (model.firstLoopCompleted && model.secondLoopStarted)
        {
            // For example, 4 outer points followed by 3 inner ones give secondLoopStart 4. The
            // outer polygon then uses indices 0 to 3 and the inner loops use 4 to 6.
            pointCount = model.secondLoopStart;
        }

        imageView = new ImageView(getApplicationContext());
        imageView.setBackgroundColor(Color.WHITE);

        // Square bitmap, model.drawingWidth pixels on each side, that AreaDrawView draws into once
        // here.
        bitmap = Bitmap.createBitmap(model.drawingWidth, model.drawingWidth, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        AreaDrawView t = new AreaDrawView(this, this);
        // AreaDrawView is never attached to a layout. It draws once onto the bitmap's canvas, and
        // the image view displays that bitmap.
        t.draw(c);
        imageView.setImageBitmap(bitmap);

        layoutSurface.addView(imageView, params);

        resultView = (TextView) findViewById(R.id.result);
        coordinateView = (TextView) findViewById(R.id.result_coordinate);

        scaleView = (TextView) findViewById(R.id.txt_value_scale);
        // Concatenates number and unit, so scaleSize 2.0 with unit "m" shows "2.0m".
        scaleView.setText(model.scaleSize + model.unit);

        densityView = (TextView) findViewById(R.id.density_depth_txt);
        densityView.setText("  D:" + model.depth + "  " + "rho:" + model.density);

        saveControl = (ImageView) findViewById(R.id.save_control);
        downloadControl = (ImageView) findViewById(R.id.download_control);
        shareControl = (ImageView) findViewById(R.id.share_control);

        saveLayout = (RelativeLayout) findViewById(R.id.layout_save);
        downloadLayout = (RelativeLayout) findViewById(R.id.layout_download);
        shareLayout = (RelativeLayout) findViewById(R.id.layout_share);

        // This layout is what captureView turns into the screenshot for export and share.
        screenshotLayout = (RelativeLayout) findViewById(R.id.screenShotLayout);

        computeSectionProperties();
    }

    RelativeLayout screenshotLayout;

    @Override
    public boolean onCreateOptionsMenu (Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.results, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item)
    {
        // The three action items go to the same limit-checked methods as the bottom controls. Any
        // other item falls through to the superclass.
        int id = item.getItemId();
        if (id == R.id.action_save)
        {
            saveWithinLimit();
            return true;
        }
        else if (id == R.id.action_download)
        {
            exportWithinLimit();
            return true;
        }
        else if (id == R.id.action_share)
        {
            shareWithinLimit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Save, from the menu and from the bottom control.
     */
    public void saveWithinLimit ()
    {
        // At most 10 saves. model.saved is set before saving so that a second tap on
        // the same result only shows a toast.
        if (model.saveCount < 10)
        {
            if (!model.saved)
            {
                model.saved = true;
                saveResultData();
                // The count is incremented only after saveResultData returns, and a JSONException
                // inside it does not stop the increment.
                model.saveCount = model.saveCount + 1;
            }
            else
            {
                showToast("File already saved");
            }
        }
        else
        {
            // Once the limit is reached, only the dialog appears and nothing is saved.
            showDialog(AppState.PROMO_MESSAGE);
        }
    }

    /**
     * Export, from the menu and from the bottom control.
     */
    public void exportWithinLimit ()
    {
        // At most 5 exports. model.exported is set and exportCount grows only when exportToSdCard
        // returns without throwing, so a failed export can be tried again.
        if (model.exportCount < 5)
        {
            if (!model.exported)
            {
                try
                {
                    // Captured immediately before writing so that the file matches the current
                    // screen. A failed capture yields null here.
                    screenshot = captureView(screenshotLayout);
                    exportToSdCard();
                    model.exported = true;
                    model.exportCount = model.exportCount + 1;
                }
                catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                    showToast("Export failed");
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    showToast("Export failed");
                }
            }
            else
            {
                showToast("File's already exported");
            }
        }
        else
        {
            showDialog(AppState.PROMO_MESSAGE);
        }
    }

    /**
     * Share, from the menu and from the bottom control.
     */
    public void shareWithinLimit ()
    {
        // Unlike save and export there is no per-result flag, so each successful share counts
        // toward the limit of 5, including repeated shares of the same result.
        if (model.shareCount < 5)
        {
            try
            {
                screenshot = captureView(screenshotLayout);
                shareResult();
                // Reached only if shareResult returned without throwing.
                model.shareCount = model.shareCount + 1;
            }
            catch (IOException e)
            {
                e.printStackTrace();
                showToast("Share failed");
            }
        }
        else
        {
            showDialog(AppState.PROMO_MESSAGE);
        }
    }

    /**
     * Listeners are attached on every start, replacing any set earlier. The views they are set on
     * were found in onCreate, which always runs first.
     */
    @Override
    protected void onStart ()
    {
        super.onStart();
        saveLayout.setOnTouchListener(new SaveTouchListener(this));
        downloadLayout.setOnTouchListener(new DownloadTouchListener(this));
        shareLayout.setOnTouchListener(new ShareTouchListener(this));
    }

    /**
     * Called from onCreate before the content is populated. Color.parseColor throws
     * IllegalArgumentException if the color string resource cannot be parsed.
     */
    public void setupActionBar ()
    {
        ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.string.color_brown500))));
    }
}

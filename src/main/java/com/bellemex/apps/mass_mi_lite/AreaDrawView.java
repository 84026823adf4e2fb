/*
 * Draws the stored shape for ResultActivity as a slab with visible depth. It reads normalized
 * points from the static AppState.shapes, and the size from resultActivity.model.drawingWidth.
 * Each (x, y) in [-1, 1] maps into a square of side drawingWidth, with y flipped. Drawing happens
 * in three passes, where each later paint covers the earlier ones: side faces in the lighter
 * brown, the front face in the darker brown, and then, when the second loop is complete, the inner
 * loop in the lighter brown again. resultActivity.pointCount sets how many points the first two
 * passes use.
 */
package com.bellemex.apps.mass_mi_lite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class AreaDrawView extends View{

    /**
     * Supplies pointCount and the model that holds drawingWidth and the second-loop state.
     */
    final ResultActivity resultActivity;

    public AreaDrawView(ResultActivity resultActivity, Context context) {
        super(context);
        this.resultActivity=resultActivity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Side faces between each point and the next, offset by 0.25 in x and y
        Paint paintFill = new Paint();
        paintFill.setColor(getResources().getColor(R.color.color_brown300));
        paintFill.setStyle(Paint.Style.FILL);
        // For each edge from point i to point i+1, a four-sided face joins the point, the same
        // point shifted by 0.25, the shifted next point and the unshifted next point.
        for (int i = 0; i < resultActivity.pointCount; i++) {
            for (int k = 0; k < 5; k++) {
                Path path1 = new Path();
                // Screen x is (pointX+1)*w/2 and screen y is (1-pointY)*w/2. With w=800, the point
                // (0,0) maps to (400,400). Adding 0.25 to both coordinates gives (500,300), so the
                // shifted copy sits 100 px right of and above the original.
                path1.moveTo(((AppState.shapes.get(i).pointX+ 1) * (resultActivity.model.drawingWidth)) / 2, ((1 - AppState.shapes.get(i).pointY) * (resultActivity.model.drawingWidth)) / 2);
                if(i!=resultActivity.pointCount-1){
                    path1.lineTo(((AppState.shapes.get(i).pointX + 1) * (resultActivity.model.drawingWidth)) / 2, ((1 - AppState.shapes.get(i).pointY) * (resultActivity.model.drawingWidth)) / 2);
                    path1.lineTo(((AppState.shapes.get(i).pointX + 0.25f + 1) * (resultActivity.model.drawingWidth)) / 2, ((1 - (AppState.shapes.get(i).pointY + 0.25f)) * (resultActivity.model.drawingWidth)) / 2);
                    path1.lineTo(((AppState.shapes.get(i+1).pointX + 0.25f+ 1) * (resultActivity.model.drawingWidth)) / 2, ((1 - (AppState.shapes.get(i+1).pointY + 0.25f)) * (resultActivity.model.drawingWidth)) / 2);
                    path1.lineTo(((AppState.shapes.get(i+1).pointX + 1) * (resultActivity.model.drawingWidth)) / 2, ((1 - AppState.shapes.get(i+1).pointY) * (resultActivity.model.drawingWidth)) / 2);
                    path1.lineTo(((AppState.shapes.get(i).pointX + 1) * (resultActivity.model.drawingWidth)) / 2, ((1 - AppState.shapes.get(i).pointY) * (resultActivity.model.drawingWidth)) / 2);
                    path1.close();
                    canvas.drawPath(path1, paintFill);
                    continue;
                }
                else{
                    // The last point has no successor, so its face wraps around to point 0 and
                    // closes the outline.
                    path1.lineTo(((AppState.shapes.get(i).pointX + 1) * (resultActivity.model.drawingWidth)) / 2, ((1 - AppState.shapes.get(i).pointY) * (resultActivity.model.drawingWidth)) / 2);
                    path1.lineTo(((AppState.shapes.get(i).pointX + 0.25f + 1) * (resultActivity.model.drawingWidth)) / 2, ((1 - (AppState.shapes.get(i).pointY + 0.25f)) * (resultActivity.model.drawingWidth)) / 2);
                    path1.lineTo(((AppState.shapes.get(0).pointX + 0.25f + 1) * (resultActivity.model.drawingWidth)) / 2, ((1 - (AppState.shapes.get(0).pointY + 0.25f)) * (resultActivity.model.drawingWidth)) / 2);
                    path1.lineTo(((AppState.shapes.get(0).pointX + 1) * (resultActivity.model.drawingWidth)) / 2, ((1 - AppState.shapes.get(0).pointY) * (resultActivity.model.drawingWidth)) / 2);
                    path1.close();
                    canvas.drawPath(path1, paintFill);
                }
                // Leaves the inner loop once the wrap-around face for the last point has been
                // drawn.
                break;
            }
        }

        Paint paintFill1 = new Paint();
        paintFill1.setColor(getResources().getColor(R.color.color_brown500));
        paintFill1.setStyle(Paint.Style.FILL);
        Path path2 = new Path();
        // Traces the front face through the first pointCount points; it is drawn after the sides
        // so that it covers their inner edges.
        for (int i = 0; i < resultActivity.pointCount; i++) {
            path2.lineTo(((AppState.shapes.get(i).pointX+1)*(resultActivity.model.drawingWidth))/2,((1-AppState.shapes.get(i).pointY)*(resultActivity.model.drawingWidth))/2);
        }
        // Returns to point 0 so the front polygon closes.
        path2.lineTo(((AppState.shapes.get(0).pointX+1)*(resultActivity.model.drawingWidth))/2,((1-AppState.shapes.get(0).pointY)*(resultActivity.model.drawingWidth))/2);
        path2.close();
        canvas.drawPath(path2,paintFill1);

        // Points from secondLoopStart to the end form the second loop. It is filled in the side
        // colour over the front face, so secondLoopStart must be a valid index.
        if(resultActivity.model.secondLoopCompleted){
            Paint paintFill2 = new Paint();
            paintFill2.setColor(getResources().getColor(R.color.color_brown300));
            paintFill2.setStyle(Paint.Style.FILL);
            Path path = new Path();
            // This pass runs to the end of AppState.shapes rather than to pointCount.
            for(int i=resultActivity.model.secondLoopStart;i<AppState.shapes.size();i++){
                path.lineTo(((AppState.shapes.get(i).pointX+1)*(resultActivity.model.drawingWidth))/2,((1-AppState.shapes.get(i).pointY)*(resultActivity.model.drawingWidth))/2);
            }
            // Closes the inner loop back at its first point.
            path.lineTo(((AppState.shapes.get(resultActivity.model.secondLoopStart).pointX+1)*(resultActivity.model.drawingWidth))/2,((1-AppState.shapes.get(resultActivity.model.secondLoopStart).pointY)*(resultActivity.model.drawingWidth))/2);
            path.close();
            canvas.drawPath(path,paintFill2);
        }
    }
}

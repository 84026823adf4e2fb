/*
 * Turns taps into grid points in the shared AppState and draws them with OpenGL ES 2.0. On the UI
 * thread, touch handling maps the press into -1..1 and then does one of two things: it reports the
 * nearest point through PointSelectedCallback, or it appends a snapped point to the static shapes
 * list and calls requestRender. On the render side, one shader program is built when the surface
 * is created. Each frame redraws everything from AppState: a dot grid at the current step, then
 * the outer loop and the inner loop, which are split at secondLoopStart.
 */
package com.bellemex.apps.mass_mi_lite;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Drawing surface. Each tap adds a point of the outer loop, or of the inner loop once the outer
 * one is complete, to AppState.shapes, snapped to the grid step of the x_y_scale setting; with
 * the edit panel open a tap chooses the nearest point instead. Points lie in -1..1, x to the
 * right and y up. It draws with OpenGL ES 2.0 when asked: the grid dots, the loops' edges, each
 * closed once complete, and their points.
 */
public class GeometryGLView extends GLSurfaceView implements GLSurfaceView.Renderer {

    /**
     * Positions pass straight through as clip coordinates, which is why shape points are kept in
     * -1..1; pointSize sets the dot size for GL_POINTS draws.
     */
    private static final String VERTEX_SHADER = "attribute vec2 position;uniform float pointSize;"
            + "void main(){gl_Position=vec4(position,0.0,1.0);gl_PointSize=pointSize;}";

    /**
     * Each draw uses one flat color, set through the color uniform.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;uniform vec4 color;void main(){gl_FragColor=color;}";

    final PointSelectedCallback callback;
    /**
     * The same AppState singleton that the rest of the app reads; its flags decide what a tap
     * does.
     */
    final AppState model = AppState.getInstance();
    /**
     * Program handle made in onSurfaceCreated and used by every draw; it is 0 until the surface
     * exists.
     */
    private int program;

    /**
     * The activity argument is the caller's; the view needs nothing from it.
     */
    public GeometryGLView(Context context, MainActivity activity, PointSelectedCallback callback) {
        super(context);
        this.callback = callback;
        // Must come before setRenderer, because GLSurfaceView needs the client version before the
        // render thread starts; with WHEN_DIRTY, a frame is drawn only on requestRender or on a
        // surface change.
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /**
     * The step that showScaleHint shows: "1" is 0.1, "2" is 0.2.
     */
    float gridStep() {
        // Any stored value other than "1" gives 0.2, and so does the "2" default used when nothing
        // is stored; the setting is read on every call, so a change takes effect at the next tap
        // or frame.
        String setting = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString("x_y_scale", "2");
        return setting.equals("1") ? 0.1f : 0.2f;
    }

    /**
     * ResultActivity draws the result bitmap at the view's width.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        model.drawingWidth = w;
    }

    /**
     * Acts on the press, so that GlViewTouchListener sees showPromo on the release of the same tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every later event of the gesture is consumed and ignored; returning true for the press
        // is also what keeps those events coming.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        // Pixels become -1..1 with y flipped: on a 1000-pixel-wide view, a press at x 100 gives
        // 2*100/1000-1 = -0.8, and a press at the top edge gives y 1.
        float x = 2 * event.getX() / getWidth() - 1;
        float y = 1 - 2 * event.getY() / getHeight();
        if (model.editPanelShown) {
            // In edit mode no point is added; if the list is empty, nearestPoint returns 0.
            callback.onPointSelected(nearestPoint(x, y));
            return true;
        }
        // One inner loop is cut at most: once it is complete, a tap adds nothing and asks for the
        // promo message.
        if (model.secondLoopCompleted) {
            model.showPromo = true;
            return true;
        }
        // Cleared on every accepted tap, so the promo only follows a tap that was refused after
        // the inner loop was done.
        model.showPromo = false;
        if (model.firstLoopCompleted && !model.secondLoopStarted) {
            // The first point after the outer loop is complete begins the inner loop.
            model.secondLoopStart = AppState.shapes.size();
            model.secondLoopStarted = true;
        }
        // A whole number of steps gives equal floats for the same grid place, so a tap on the
        // first point again closes the loop.
        float step = gridStep();
        AppState point = new AppState();
        // Example with step 0.2: x -0.83 is -4.15 steps, rounded to -4, giving -0.8; y -0.77 is
        // -3.85 steps, also -0.8. Math.round rounds halves up, so -2.5 steps become -2.
        point.pointX = Math.round(x / step) * step;
        point.pointY = Math.round(y / step) * step;
        AppState.shapes.add(point);
        // Under WHEN_DIRTY, this request is what draws the new point.
        requestRender();
        return true;
    }

    /**
     * Linear search by squared distance, so no square root is needed; because the comparison is
     * strict, a tie keeps the lower index.
     */
    private int nearestPoint(float x, float y) {
        int nearest = 0;
        float nearestDistance = Float.MAX_VALUE;
        for (int i = 0; i < AppState.shapes.size(); i++) {
            float dx = AppState.shapes.get(i).pointX - x;
            float dy = AppState.shapes.get(i).pointY - y;
            if (dx * dx + dy * dy < nearestDistance) {
                nearestDistance = dx * dx + dy * dy;
                nearest = i;
            }
        }
        return nearest;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the render thread each time a GL context is created, so the program is rebuilt
        // after a context loss; as the only program, it stays current for every draw.
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        GLES20.glUseProgram(program);
        GLES20.glClearColor(1f, 1f, 1f, 1f);
        // Applies to the loop edges drawn later; the grid and the vertices are points, sized by
        // the shader instead.
        GLES20.glLineWidth(4f);
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        float step = gridStep();
        // Dots per side: step 0.2 gives round(10)+1 = 11, so 121 dots from -1 to 1 inclusive; step
        // 0.1 gives 21 per side.
        int count = Math.round(2 / step) + 1;
        float[] grid = new float[2 * count * count];
        for (int i = 0; i < count * count; i++) {
            // The dots go in row-major order: with 11 per side, index 12 is column 1, row 1, which
            // is the dot at (-0.8, -0.8).
            grid[2 * i] = -1 + (i % count) * step;
            grid[2 * i + 1] = -1 + (i / count) * step;
        }
        draw(grid, GLES20.GL_POINTS, 4f, 0.62f, 0.62f, 0.62f);
        // With an inner loop begun, the outer loop ends where it starts.
        drawLoop(0, model.secondLoopStarted ? model.secondLoopStart : AppState.shapes.size(),
                model.firstLoopCompleted);
        if (model.secondLoopStarted) {
            // The inner loop runs from secondLoopStart to the end of the list.
            drawLoop(model.secondLoopStart, AppState.shapes.size(), model.secondLoopCompleted);
        }
    }

    /**
     * The edges of the points from start to end, closed once the loop is complete, then the
     * points.
     */
    private void drawLoop(int start, int end, boolean complete) {
        // Copies the range into x,y pairs; an empty range gives an empty array and draws nothing,
        // and a single point draws no edge but still gets its dot.
        float[] points = new float[2 * (end - start)];
        for (int i = start; i < end; i++) {
            points[2 * (i - start)] = AppState.shapes.get(i).pointX;
            points[2 * (i - start) + 1] = AppState.shapes.get(i).pointY;
        }
        // GL_LINE_LOOP adds the edge from the last point back to the first; GL_LINE_STRIP leaves
        // the loop open while it is still being drawn.
        draw(points, complete ? GLES20.GL_LINE_LOOP : GLES20.GL_LINE_STRIP, 1f, 0.47f, 0.33f, 0.28f);
        draw(points, GLES20.GL_POINTS, 12f, 0.24f, 0.15f, 0.14f);
    }

    private void draw(float[] points, int mode, float pointSize, float red, float green, float blue) {
        // glVertexAttribPointer reads from client memory, so it needs a direct buffer in native
        // byte order; each float takes 4 bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(4 * points.length)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewinding to 0 makes GL read from the first coordinate rather than from past the last
        // one put.
        buffer.put(points).position(0);
        int position = GLES20.glGetAttribLocation(program, "position");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, buffer);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "pointSize"), pointSize);
        GLES20.glUniform4f(GLES20.glGetUniformLocation(program, "color"), red, green, blue, 1f);
        // Each vertex is two floats, so the vertex count is half the array length.
        GLES20.glDrawArrays(mode, 0, points.length / 2);
    }
}

package com.daltavia.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view in 3D about its center: from one angle to another about the Y axis (else the X
 * axis), pushed back by depthZ at the middle of the turn when reverse is set.
 */
public class CustomRotateAnimation extends Animation {
    public static final int ROTATE_Y_AXIS = 1;

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    private final int rotateAxis;
    private final boolean reverse;
    private Camera camera;

    public CustomRotateAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
                                 float depthZ, int rotateAxis, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.rotateAxis = rotateAxis;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (camera == null) {
            return;
        }
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        // The depth rises to depthZ at the middle of the turn and falls back by its end.
        float depth = reverse ? depthZ * (1.0f - Math.abs(2.0f * interpolatedTime - 1.0f)) : depthZ * interpolatedTime;
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.translate(0.0f, 0.0f, depth);
        if (rotateAxis == ROTATE_Y_AXIS) {
            camera.rotateY(degrees);
        } else {
            camera.rotateX(degrees);
        }
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    /**
     * Drops the camera once the animation has ended.
     */
    public void relese() {
        camera = null;
    }
}

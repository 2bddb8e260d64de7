/*
 * Animation that rotates a view about the Y axis from fromDegrees to toDegrees, pivoting on
 * (centerX, centerY), while moving it along Z. With reverse set, the Z offset grows from 0 to
 * depthZ; otherwise it shrinks from depthZ to 0.
 */
package com.obdeno.mdschool.view.rotate;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 创建3D旋转动画
 */
public class Rotate3dAnimation extends Animation {
	private final float fromDegrees; // 起始角度
	private final float toDegrees; // 结束角度
	private final float centerX; // 旋转中心点坐标x
	private final float centerY; // 旋转中心点坐标y
	private final float depthZ; // 翻转深度
	private final boolean reverse; // 是否翻转
	private Camera camera;

	public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX,
			float centerY, float depthZ, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depthZ = depthZ;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The Camera is created here, and applyTransformation depends on it; the framework calls
		// initialize before the first transformation.
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation t) {
		final float fromDegrees = this.fromDegrees;
		// Example: from 0° to 90° with interpolatedTime 0.5 gives 45°.
		float degrees = fromDegrees
				+ ((toDegrees - fromDegrees) * interpolatedTime);

		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Camera camera = this.camera;

		final Matrix matrix = t.getMatrix();

		// save/restore keeps each frame's translation and rotation from piling up on the shared
		// Camera.
		camera.save();
		if (reverse) {
			// Example: with depthZ 310 and time 0.5, the offset is 155 in either branch.
			camera.translate(0.0f, 0.0f, (depthZ * interpolatedTime));
		} else {
			camera.translate(0.0f, 0.0f, (depthZ * (1.0f - interpolatedTime)));
		}
		camera.rotateY(degrees);
		// 将camera模型设置给Matrix矩阵
		camera.getMatrix(matrix);
		camera.restore();

		// 基于中心点坐标翻转 如果是按上坐标轴翻转，则应该以0，0作为基点
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}

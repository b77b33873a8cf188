package com.vellerel;

import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Robolectric's SurfaceView holder answers getSurfaceFrame() with null; the framework's holder
 * answers an empty frame until the surface exists, which WorkareaView reads while it is built.
 */
@Implements(SurfaceView.class)
public class ShadowFramedSurfaceView extends ShadowSurfaceView {
	private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		@Override
		public Rect getSurfaceFrame() {
			return new Rect();
		}
	};

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}
}

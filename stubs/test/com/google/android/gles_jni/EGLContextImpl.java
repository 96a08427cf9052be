package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the phone's EGL context (test scope only; shadows the android-all class of the same
 * name, whose constructor builds a native GLImpl while EGL10's constants are made).
 */
public class EGLContextImpl extends EGLContext {
	long mEGLContext;

	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public GL getGL() {
		// No GL object, unlike the android-all class.
		return null;
	}
}

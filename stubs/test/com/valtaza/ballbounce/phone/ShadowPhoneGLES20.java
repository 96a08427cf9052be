package com.valtaza.ballbounce.phone;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Robolectric shadow standing in for the phone's GPU (test scope): adds the IntBuffer queries
 * libGDX's AndroidGL20 uses, so shaders compile and link and glGetString names a renderer. Every
 * other GL call stays a no-op.
 */
@Implements(GLES20.class)
public class ShadowPhoneGLES20 extends ShadowGLES20 {

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		// Any other pname, such as GL_INFO_LOG_LENGTH, reads 0.
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}

	@Implementation
	protected static String glGetString(int name) {
		return "OpenGL ES 2.0 phone";
	}
}

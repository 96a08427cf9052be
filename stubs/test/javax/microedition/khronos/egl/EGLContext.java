package javax.microedition.khronos.egl;

import com.valtaza.ballbounce.phone.PhoneGL;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the phone's EGL entry point (test scope only; shadows the android-all class of the
 * same name). getEGL() hands out an EGL10 that answers eglChooseConfig with one config, so libGDX's
 * Android backend accepts the device under Robolectric.
 */
public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = PhoneGL.egl10();

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}

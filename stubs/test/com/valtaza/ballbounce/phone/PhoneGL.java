/*
 * Proxies answer EGL and GL calls with no device behind them: eglChooseConfig reports one match
 * whatever attribute list it gets, and glGetString returns the same text for every name it is
 * asked, vendor and version included.
 */
package com.valtaza.ballbounce.phone;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-ins for the phone's display (test scope): an EGL10 with one config and a GL10 that names
 * an OpenGL ES 2.0 renderer. Every other call answers with a default value (false, 0, null).
 */
public final class PhoneGL {
	static final EGLDisplay DISPLAY = new EGLDisplay() { };
	static final EGLConfig CONFIG = new EGLConfig() { };
	static final EGLContext CONTEXT = new EGLContext() {
		@Override
		public GL getGL() {
			return null;
		}
	};

	private PhoneGL() {
	}

	public static EGL10 egl10() {
		return (EGL10) Proxy.newProxyInstance(PhoneGL.class.getClassLoader(), new Class<?>[]{EGL10.class},
				(proxy, method, args) -> {
					if (method.getDeclaringClass() == Object.class) return objectMethod(proxy, method.getName(), args);
					switch (method.getName()) {
						case "eglChooseConfig":
							if (args[2] != null) ((EGLConfig[]) args[2])[0] = CONFIG;
							((int[]) args[4])[0] = 1;
							return true;
						case "eglGetDisplay":
							return DISPLAY;
						case "eglGetCurrentContext":
							return CONTEXT;
						case "eglInitialize":
						case "eglTerminate":
							return true;
						default:
							return defaultValue(method.getReturnType());
					}
				});
	}

	public static GL10 gl10() {
		return (GL10) Proxy.newProxyInstance(PhoneGL.class.getClassLoader(), new Class<?>[]{GL10.class},
				(proxy, method, args) -> method.getDeclaringClass() == Object.class ? objectMethod(proxy, method.getName(), args)
						: method.getName().equals("glGetString") ? "OpenGL ES 2.0 phone" : defaultValue(method.getReturnType()));
	}

	static Object objectMethod(Object proxy, String name, Object[] args) {
		if (name.equals("equals")) return proxy == args[0];
		if (name.equals("hashCode")) return System.identityHashCode(proxy);
		return "PhoneGL";
	}

	static Object defaultValue(Class<?> type) {
		if (type == boolean.class) return false;
		if (type == int.class) return 0;
		if (type == long.class) return 0L;
		if (type == float.class) return 0f;
		return null;
	}
}

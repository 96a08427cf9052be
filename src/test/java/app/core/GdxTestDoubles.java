/*
 * Replaces Gdx statics with dynamic proxies that answer by method name; unanswered calls fall back
 * to defaults.
 */
package app.core;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;

/**
 * Test doubles for the Gdx statics that GameUtils exposes: a screen of a given size, internal files
 * under a folder, and in-memory preferences kept per name (so they survive a new wrapper).
 */
public class GdxTestDoubles {

	private static <T> T proxy(Class<T> type, java.util.function.BiFunction<String, Object[], Object> answer) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
			Object result = answer.apply(method.getName(), args == null ? new Object[0] : args);
			// A null answer cannot be unboxed to a primitive, so boolean and int returns get false
			// and 0; a Preferences return gets the proxy itself so chained put calls keep working.
			if (result == null && method.getReturnType() == boolean.class) return false;
			if (result == null && method.getReturnType() == int.class) return 0;
			if (result == null && method.getReturnType() == Preferences.class) return self;
			return result;
		}));
	}

	public static void screen(int width, int height) {
		Gdx.graphics = proxy(Graphics.class, (name, args) -> name.equals("getWidth") ? width : name.equals("getHeight") ? height : null);
	}

	public static void files(File root) {
		Gdx.files = proxy(Files.class, (name, args) -> name.equals("internal") ? new FileHandle(new File(root, (String) args[0])) : null);
	}

	public static void preferences() {
		// Stores are kept per name across getPreferences calls, so a second wrapper for the same
		// name sees earlier values.
		Map<String, Preferences> stores = new HashMap<>();
		Gdx.app = proxy(Application.class, (name, args) -> name.equals("getPreferences")
				? stores.computeIfAbsent((String) args[0], key -> store()) : null);
	}

	private static Preferences store() {
		Map<String, Object> values = new HashMap<>();
		return proxy(Preferences.class, (name, args) -> {
			// put stores its value under the key; get returns the stored value or the default
			// passed as second argument, else null, which becomes 0 or false for int and boolean
			// getters.
			if (name.startsWith("put")) values.put((String) args[0], args[1]);
			else if (name.equals("contains")) return values.containsKey(args[0]);
			else if (name.startsWith("get")) return values.getOrDefault(args[0], args.length > 1 ? args[1] : null);
			return null;
		});
	}
}

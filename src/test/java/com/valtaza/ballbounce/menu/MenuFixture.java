/*
 * Builds an Assets for plain JUnit tests with no device: it swaps Gdx.gl, graphics, files and app
 * for proxies, then makes a real Texture from a blank 10x10 Pixmap and sets a Skin subclass that
 * returns that one region and one ButtonStyle for every lookup. Each call to assets() replaces the
 * statics and starts a new map of preference stores, so saved preferences do not carry over from
 * one call to the next.
 */
package com.valtaza.ballbounce.menu;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.valtaza.ballbounce.assets.Assets;

/**
 * Test fixture for plain JUnit: stand-ins for the Gdx statics (a GL that does nothing, a 570x320
 * screen, preferences kept in memory, classpath files) and an Assets whose skin answers every
 * region and button style with one 10x10 image, and whose fonts are libGDX's built-in font.
 */
public class MenuFixture {

	/**
	 * The answer function receives the method name and its arguments, or an empty array for a call
	 * with none. When it returns null and the method returns the interface itself, as Preferences
	 * put methods do, the proxy returns itself so chained calls keep working. Otherwise a null for
	 * a primitive becomes false for boolean, 0f for float, 0L for long and int 0 for the rest.
	 */
	private static <T> T stub(Class<T> type, java.util.function.BiFunction<String, Object[], Object> answer) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
			if (method.getName().equals("hashCode")) return System.identityHashCode(self);
			if (method.getName().equals("equals")) return self == args[0];
			Object result = answer.apply(method.getName(), args == null ? new Object[0] : args);
			Class<?> returns = method.getReturnType();
			if (result == null && returns.isInstance(self)) return self;
			if (result != null || !returns.isPrimitive() || returns == void.class) return result;
			return returns == boolean.class ? (Object) false : returns == float.class ? (Object) 0f : returns == long.class ? (Object) 0L : (Object) 0;
		}));
	}

	public static Assets assets() {
		GdxNativesLoader.load();
		// Every GL call answers null and so becomes a zero or nothing, which lets the Texture
		// below be created without a GPU.
		Gdx.gl = Gdx.gl20 = stub(GL20.class, (name, args) -> null);
		Gdx.graphics = stub(Graphics.class, (name, args) -> name.equals("getWidth") ? (Object) 570 : name.equals("getHeight") ? (Object) 320 : null);
		// Every Files call gives a classpath handle for its first argument; the anonymous subclass
		// is needed because FileHandle's constructor that takes a FileType is protected.
		Gdx.files = stub(Files.class, (name, args) -> new FileHandle((String) args[0], Files.FileType.Classpath) {});
		Map<String, Map<String, Object>> stores = new HashMap<>();
		// Only getPreferences answers; each call returns a new Preferences proxy, but all proxies
		// with the same name share one map in stores, so a value put through one is read through
		// another.
		Gdx.app = stub(Application.class, (name, args) -> !name.equals("getPreferences") ? null
				: stub(Preferences.class, (key, values) -> {
					// args here are those of getPreferences, so the outer call names the store,
					// while values holds the arguments of the Preferences method.
					Map<String, Object> store = stores.computeIfAbsent((String) args[0], n -> new HashMap<>());
					if (key.startsWith("put")) store.put((String) values[0], values[1]);
					else if (key.equals("contains")) return store.containsKey(values[0]);
					else if (key.startsWith("get")) return store.getOrDefault(values[0], values.length > 1 ? values[1] : null);
					return null;
				}));

		final TextureRegion region = new TextureRegion(new Texture(new Pixmap(10, 10, Pixmap.Format.RGBA8888)));
		final ButtonStyle style = new ButtonStyle(new TextureRegionDrawable(region), null, null);
		Assets assets = new Assets();
		assets.skin = new Skin() {
			@Override
			public TextureRegion getRegion(String name) {
				return region;
			}

			@Override
			public <T> T get(String name, Class<T> type) {
				return type.cast(style);
			}
		};
		// All four fonts share one BitmapFont, libGDX's built-in font.
		assets.fontAlegre = assets.fontBoris = assets.fontNokia = assets.fontSmall = new BitmapFont();
		return assets;
	}
}

/*
 * Wraps the named preferences store fetched from the global app at construction and forwards each
 * Preferences method to it unchanged. Every call reads the store through getDelegate, so replacing
 * it with setDelegate redirects all later reads and writes. On top of the interface it adds puts
 * that flush at once and put-if-absent helpers built from hasKey and those flushing puts. The
 * interface put methods return the delegate's result rather than this wrapper, so a chain of puts
 * continues on that object.
 */
package app.core;

import java.util.Map;

import com.badlogic.gdx.Preferences;

public class PreferencesWrapper implements Preferences {
	
	/**
	 * Set by the constructor and replaceable through setDelegate; a null delegate makes every call
	 * here throw NullPointerException.
	 */
	protected Preferences delegate;

	public PreferencesWrapper(String name) {
		// Needs the libGDX application to be running, since the store comes from its global app
		// instance.
		setDelegate(GameUtils.app.getPreferences(name));
	}
	
	@Override
	public void flush() {
		getDelegate().flush();
	}

	@Override
	public boolean getBoolean(String key) {
		return getDelegate().getBoolean(key);
	}

	@Override
	public int getInteger(String key, int defaultValue) {
		return getDelegate().getInteger(key, defaultValue);
	}

	@Override
	public String getString(String key, String defaultValue) {
		return getDelegate().getString(key, defaultValue);
	}
	
	@Override
	public Preferences putBoolean(String key, boolean value) {
		// Chaining continues on whatever the delegate returns, not on this wrapper.
		return getDelegate().putBoolean(key, value);
	}

	@Override
	public Preferences putInteger(String key, int value) {
		return getDelegate().putInteger(key, value);
	}

	@Override
	public Preferences putString(String key, String value) {
		return getDelegate().putString(key, value);
	}
	
	@Override
	public boolean contains(String key) {
		return getDelegate().contains(key);
	}

	@Override
	public Preferences putLong(String key, long value) {
		return getDelegate().putLong(key, value);
	}

	@Override
	public Preferences putFloat(String key, float value) {
		return getDelegate().putFloat(key, value);
	}

	@Override
	public Preferences put(Map<String, ?> values) {
		return getDelegate().put(values);
	}

	@Override
	public int getInteger(String key) {
		return getDelegate().getInteger(key);
	}

	@Override
	public long getLong(String key) {
		return getDelegate().getLong(key);
	}

	@Override
	public float getFloat(String key) {
		return getDelegate().getFloat(key);
	}

	@Override
	public String getString(String key) {
		return getDelegate().getString(key);
	}

	@Override
	public boolean getBoolean(String key, boolean defaultValue) {
		return getDelegate().getBoolean(key, defaultValue);
	}

	@Override
	public long getLong(String key, long defaultValue) {
		return getDelegate().getLong(key, defaultValue);
	}

	@Override
	public float getFloat(String key, float defaultValue) {
		return getDelegate().getFloat(key, defaultValue);
	}

	@Override
	public Map<String, ?> get() {
		return getDelegate().get();
	}

	@Override
	public void clear() {
		getDelegate().clear();
	}

	@Override
	public void remove(String key) {
		getDelegate().remove(key);
	}
	
	/**
	 * Each put is followed by flush(), so the value is flushed immediately rather than left until a
	 * later flush.
	 */
	public void putBooleanAndFlush(String key, boolean value) {
		getDelegate().putBoolean(key, value);
		getDelegate().flush();
	}

	public void putIntegerAndFlush(String key, int value) {
		getDelegate().putInteger(key, value);
		getDelegate().flush();
	}
	
	public void putStringAndFlush(String key, String value) {
		getDelegate().putString(key, value);
		getDelegate().flush();
	}
	
	public boolean hasKey(String key) {
		return getDelegate().contains(key);
	}	
	
	/**
	 * Returns true only when the key was missing and the value was then written and flushed; an
	 * existing key keeps its stored value, even if it differs, and gives false.
	 */
	public boolean putBooleanIfAbsent(String key, boolean value) {
		boolean absent = false;
		
		if (!hasKey(key)) {
			putBooleanAndFlush(key, value);
			absent = true;
		}
		
		return absent;
	}
	
	/**
	 * Same contract as putBooleanIfAbsent, for string values.
	 */
	public boolean putStringIfAbsent(String key, String value) {
		boolean absent = false;
		
		if (!hasKey(key)) {
			putStringAndFlush(key, value);
			absent = true;
		}
		
		return absent;
	}
	
	public void setDelegate(Preferences delegate) {
		this.delegate = delegate;
	}
	
	public Preferences getDelegate() {
		return delegate;
	}

}

package app.core;

import com.badlogic.gdx.t;

/**
 * Passes every call to a delegate obtained by name and adds helpers that write and then flush at
 * once.
 */
public class PreferencesWrapper implements t {
	
	protected t delegate;

	public PreferencesWrapper(String name) {
		setDelegate(GameUtils.a.a(name));
	}
	
	@Override
	public void a() {
		getDelegate().a();
	}

	@Override
	public boolean a(String key) {
		return getDelegate().a(key);
	}

	@Override
	public int b(String key, int defaultValue) {
		return getDelegate().b(key, defaultValue);
	}

	@Override
	public String b(String key, String defaultValue) {
		return getDelegate().b(key, defaultValue);
	}
	
	@Override
	public t a(String key, boolean value) {
		return getDelegate().a(key, value);
	}

	@Override
	public t a(String key, int value) {
		return getDelegate().a(key, value);
	}

	@Override
	public t a(String key, String value) {
		return getDelegate().a(key, value);
	}
	
	@Override
	public boolean b(String key) {
		return getDelegate().b(key);
	}
	
	/**
	 * Each put is followed by a(), so the value is flushed immediately rather than left until a
	 * later flush.
	 */
	public void putBooleanAndFlush(String key, boolean value) {
		getDelegate().a(key, value);
		getDelegate().a();
	}

	public void putIntegerAndFlush(String key, int value) {
		getDelegate().a(key, value);
		getDelegate().a();
	}
	
	public void putStringAndFlush(String key, String value) {
		getDelegate().a(key, value);
		getDelegate().a();
	}
	
	public boolean hasKey(String key) {
		return getDelegate().b(key);
	}	
	
	/**
	 * Returns true only when the key was missing and has now been written and flushed; an existing
	 * value is left as it is.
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
	 * Same as the boolean version: an existing key is never overwritten, and false means nothing
	 * was written.
	 */
	public boolean putStringIfAbsent(String key, String value) {
		boolean absent = false;
		
		if (!hasKey(key)) {
			putStringAndFlush(key, value);
			absent = true;
		}
		
		return absent;
	}
	
	public void setDelegate(t delegate) {
		this.delegate = delegate;
	}
	
	public t getDelegate() {
		return delegate;
	}

}

package app.wrappers;

import com.badlogic.gdx.b.c_2;

/**
 * Passes a() and dispose() straight to the wrapped delegate; the enabled flag starts false and is
 * read by none of these calls.
 */
public class DelegatingSource implements c_2 {

	protected c_2 delegate;
	protected boolean enabledFlag;
	
	public DelegatingSource(c_2 delegate) {
		setDelegate(delegate);
		setEnabledFlag(false);
	}
	
	@Override
	public long a() {
		return getDelegate().a();
	}
	
	/**
	 * Disposing this wrapper disposes the delegate it holds.
	 */
	@Override
	public void dispose() {
		getDelegate().dispose();
	}
	
	public void setDelegate(c_2 delegate) {
		this.delegate = delegate;
	}
	
	public c_2 getDelegate() {
		return delegate;
	}

	public void setEnabledFlag(boolean enabledFlag) {
		this.enabledFlag = enabledFlag;
	}
	
}

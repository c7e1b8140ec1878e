// Stand-in for the Web Tools internet plug-in: proxy settings.
package org.eclipse.wst.internet.internal.proxy;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class InternetPlugin {
	private final IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "org.eclipse.wst.internet.proxy");
	/**
	 * New object each call, unlike Web Tools, whose getInstance returns one shared instance.
	 */
	public static InternetPlugin getInstance() { return new InternetPlugin(); }
	public IPreferenceStore getPreferenceStore() { return store; }
	public void updateProxyProperties() {
		for (String key : new String[] { "http.proxyHost", "http.proxyPort", "http.nonProxyHosts" }) {
			String value = store.getString(key);
			if (value.length() == 0) System.clearProperty(key); else System.setProperty(key, value);
		}
	}
}

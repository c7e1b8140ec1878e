/*
 * Migrates legacy proxy and HTTP monitor preferences into the current plugins, once per workspace,
 * when the workbench starts. The startup hook checks a boolean flag in this plugin's own store,
 * copies the proxy settings, then rebuilds monitors from an XML memento kept in a legacy node, and
 * finally sets the flag. Problems are logged rather than thrown. Logged failures do not stop the
 * flag from being set, so a partly failed migration is not retried on later startups.
 */
package com.quanelia.eclipse.compatibility.preferences;

import com.quanelia.eclipse.compatibility.CompatibilityCore;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IStartup;
import org.eclipse.wst.internet.internal.proxy.InternetPlugin;
import org.eclipse.wst.internet.monitor.core.internal.IMemento;
import org.eclipse.wst.internet.monitor.core.internal.MonitorManager;
import org.eclipse.wst.internet.monitor.core.internal.XMLMemento;
import org.eclipse.wst.internet.monitor.core.internal.provisional.IMonitorWorkingCopy;
import org.eclipse.wst.internet.monitor.ui.internal.MonitorUIPlugin;
import org.osgi.service.prefs.BackingStoreException;

public final class PreferencesMigration implements IStartup {

	/**
	 * The flag lives in this plugin's preference store. It reads as false until first set, so the
	 * first startup runs the migration.
	 */
	private static final String PREFERENCES_MIGRATED = "preferencesMigrated";

	@Override
	public void earlyStartup() {
		
		final IPreferenceStore store = CompatibilityCore.getDefault().getPreferenceStore();
		if (!store.getBoolean(PREFERENCES_MIGRATED)) {
			updateProxy();
			updateMonitor();
			// This is reached only after both migration steps have returned.
			store.setValue(PREFERENCES_MIGRATED, true);
		}
	}

	private void updateMonitor() {

		// load (old) monitor prefs
		final IEclipsePreferences legacyPrefs = (new InstanceScope())
				.getNode("org.eclipse.monitor.core");

		// load (old) monitors (as memento)
		final MonitorManager monitorManager = MonitorManager.getInstance();
		// An absent or empty value skips monitor recreation, but the show-view preference below is
		// still copied.
		String str = legacyPrefs.get("monitors", null);
		if (str != null && str.length() > 0) {
			try {
				IMemento memento = XMLMemento
						.loadMemento(new ByteArrayInputStream(str
								.getBytes("UTF-8")));
				IMemento[] children = memento.getChildren("monitor");
				if (children != null) {
					for (int i = 0; i < children.length; i++) {
						try {
							// The subclass is used so its exposed load can parse the memento
							// entry. The parsed values then go onto a new working copy from the
							// manager, and save registers it. The per-entry try means one
							// malformed entry does not stop the rest.
							CompatibilityMonitor monitor = new CompatibilityMonitor();
							monitor.load(children[i]);
							IMonitorWorkingCopy copy = monitorManager
									.createMonitor();
							copy.setLocalPort(monitor.getLocalPort());
							copy.setProtocol(monitor.getProtocol());
							copy.setRemoteHost(monitor.getRemoteHost());
							copy.setRemotePort(monitor.getRemotePort());
							copy.setTimeout(monitor.getTimeout());
							copy.save();
						} catch (Exception e) {
							warn(e);
						}
					}
				}
			} catch (Exception e) {
				// This catches failures to decode or parse the whole memento, such as malformed
				// XML.
				warn(e);
			}
		}

		// copy the "show view on http activity" pref
		final boolean showView = (new InstanceScope())
				.getNode("org.eclipse.monitor.ui").getBoolean("show-view", true);
		// If the legacy key is absent, the preference becomes true.
		MonitorUIPlugin.setShowOnActivityPreference(showView);

	}

	/**
	 * This logs a warning under this bundle's name. It is shared by per-monitor failures and
	 * whole-memento failures.
	 */
	private static void warn(final Exception e) {
		final CompatibilityCore ci = CompatibilityCore.getDefault();
		ci.getLog().log(new Status(IStatus.WARNING, ci.getBundle().getSymbolicName(), 0,
				"Could not load monitors: " + e.getMessage(), e));
	}

	private void updateProxy() {

		// retreive the source proxy pref store for copying
		final IEclipsePreferences src = (new InstanceScope())
				.getNode("com.ibm.etools.internet");

		// the destination proxy pref store for persisting the imported prefs
		final IPreferenceStore dst = InternetPlugin.getInstance()
				.getPreferenceStore();
		copySettings(src, dst);
		// The copied values are applied to the proxy configuration right after they are stored.
		InternetPlugin.getInstance().updateProxyProperties();
	}

	private void copySettings(final IEclipsePreferences legacySettings,
			final IPreferenceStore compatSettings) {
		try {
			// Values are copied as raw strings through putValue, so types are not checked. Reading
			// the keys may throw BackingStoreException, which is handled below.
			final String[] keys = legacySettings.keys();
			for (int i = 0; i < keys.length; ++i) {
				final String key = keys[i];
				compatSettings.putValue(key, legacySettings.get(key, null));
			}
			// Only a persistent store is saved to disk; any other store keeps the values in memory
			// only.
			if (compatSettings instanceof IPersistentPreferenceStore) {
				((IPersistentPreferenceStore) compatSettings).save();
			}
		} catch (BackingStoreException e) {
			final CompatibilityCore ci = CompatibilityCore.getDefault();
			ci.getLog().log(
					new Status(IStatus.ERROR, ci.getBundle().getSymbolicName(),
							0,
							"Failed to migrate preferences: "
									+ legacySettings, e));
		} catch (IOException ie) {
			final CompatibilityCore ci = CompatibilityCore.getDefault();
			ci.getLog().log(
					new Status(IStatus.ERROR, ci.getBundle().getSymbolicName(),
							0,
							"Failed to persist migrated preferences: "
									+ legacySettings, ie));
		}
	}
}

// Stand-in for the Web Tools monitor UI plug-in.
package org.eclipse.wst.internet.monitor.ui.internal;

import org.eclipse.core.runtime.preferences.InstanceScope;

public class MonitorUIPlugin {
	public static void setShowOnActivityPreference(boolean show) {
		new InstanceScope().getNode("org.eclipse.wst.internet.monitor.ui").putBoolean("show-on-activity", show);
	}
}

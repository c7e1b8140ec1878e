// Stand-in for the Web Tools monitor manager.
package org.eclipse.wst.internet.monitor.core.internal;

public class MonitorManager {
	public static MonitorManager getInstance() { return new MonitorManager(); }
	public Monitor createMonitor() { return new Monitor(); }
}

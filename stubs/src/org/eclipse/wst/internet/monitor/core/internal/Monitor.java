// Stand-in for the Web Tools monitor and working copy.
package org.eclipse.wst.internet.monitor.core.internal;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.wst.internet.monitor.core.internal.provisional.IMonitorWorkingCopy;

public class Monitor implements IMonitorWorkingCopy {
	private String protocol, remoteHost;
	private int localPort, remotePort, timeout;
	public int getLocalPort() { return localPort; }
	public void setLocalPort(int port) { localPort = port; }
	public String getProtocol() { return protocol; }
	public void setProtocol(String protocol) { this.protocol = protocol; }
	public String getRemoteHost() { return remoteHost; }
	public void setRemoteHost(String host) { remoteHost = host; }
	public int getRemotePort() { return remotePort; }
	public void setRemotePort(int port) { remotePort = port; }
	public int getTimeout() { return timeout; }
	public void setTimeout(int timeout) { this.timeout = timeout; }
	protected void load(IMemento memento) {
		protocol = memento.getString("protocol");
		localPort = memento.getInteger("local-port");
		remoteHost = memento.getString("remote-host");
		remotePort = memento.getInteger("remote-port");
		timeout = memento.getInteger("timeout");
	}
	/**
	 * Returns nothing and stores one preference string per local port; the Web Tools save returns
	 * the saved monitor.
	 */
	public void save() {
		new InstanceScope().getNode("org.eclipse.wst.internet.monitor.core").put("monitor." + localPort,
				protocol + " " + remoteHost + ":" + remotePort + " " + timeout);
	}
}

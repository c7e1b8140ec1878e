// Stand-in for the Web Tools monitor working copy.
package org.eclipse.wst.internet.monitor.core.internal.provisional;

public interface IMonitorWorkingCopy {
	void setLocalPort(int port);
	void setProtocol(String protocol);
	void setRemoteHost(String host);
	void setRemotePort(int port);
	void setTimeout(int timeout);
	void save();
}

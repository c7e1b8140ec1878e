// Stand-in for the Web Tools monitor trace.
package org.eclipse.wst.internet.monitor.core.internal;

public class Trace {
	public static final int WARNING = 2;
	public static void trace(int level, String message) { System.err.println(message); }
}

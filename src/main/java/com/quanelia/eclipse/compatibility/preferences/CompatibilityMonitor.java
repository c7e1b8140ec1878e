package com.quanelia.eclipse.compatibility.preferences;

import org.eclipse.wst.internet.monitor.core.internal.IMemento;
import org.eclipse.wst.internet.monitor.core.internal.Monitor;

/**
 * Custom Monitor implementation that exposes its monitor.load() method.
 */
public class CompatibilityMonitor extends Monitor {
	/**
	 * Overridden only to make the inherited load callable from the migration code, which reads
	 * legacy monitor mementos.
	 */
	public void load(IMemento memento) {
		super.load(memento);
	}
}

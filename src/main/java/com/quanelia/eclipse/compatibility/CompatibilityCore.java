/*
 * Plug-in activator; the constructor stores each new instance in a static field that getDefault
 * returns.
 */
package com.quanelia.eclipse.compatibility;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public final class CompatibilityCore extends AbstractUIPlugin {

	private static CompatibilityCore plugin;

	public CompatibilityCore() {
		plugin = this;
	}

	public static CompatibilityCore getDefault() {
		return plugin;
	}
}

/*
 * Tests the startup migration of old preference nodes into new ones, run through Workbench on a
 * framework started once in a fresh workspace.
 */
package com.quanelia.eclipse.compatibility;

import static org.junit.Assert.*;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.junit.*;

public class CompatibilityTest {

	@BeforeClass
	public static void start() throws Exception {
		// A nanoTime suffix gives each run an empty workspace, so no instance preferences carry
		// over.
		Workbench.start("target/workspace-" + System.nanoTime());
	}

	private static IEclipsePreferences node(String name) {
		return new InstanceScope().getNode(name);
	}

	@Test
	public void migratesOnce() throws Exception {
		IEclipsePreferences proxy = node("com.ibm.etools.internet"), monitors = node("org.eclipse.wst.internet.monitor.core");
		proxy.put("http.proxyHost", "a");
		proxy.put("http.proxyPort", "81");
		node("org.eclipse.monitor.ui").put("show-view", "false");
		node("org.eclipse.monitor.core").put("monitors", "<monitors><monitor");
		// The monitors value is cut off mid-element, so parsing it fails.
		Workbench.earlyStartup();
		// malformed monitors: the rest migrates
		assertEquals(0, monitors.keys().length);
		assertEquals("false", node("org.eclipse.wst.internet.monitor.ui").get("show-on-activity", null));
		assertEquals("81", node("org.eclipse.wst.internet.proxy").get("http.proxyPort", null));
		// runs once, until the flag is gone
		proxy.put("http.proxyHost", "c");
		node("org.eclipse.monitor.core").put("monitors", "<monitors><monitor local-port='x'/><monitor protocol='H' local-port='1'"
				+ " remote-host='b' remote-port='80' timeout='5'/></monitors>");
		Workbench.earlyStartup();
		// Still a: the second startup ignored the new host c because the migration flag was set.
		assertEquals("a", System.getProperty("http.proxyHost"));
		node("com.quanelia.eclipse.compatibility").remove("preferencesMigrated");
		Workbench.earlyStartup();
		assertEquals("c", System.getProperty("http.proxyHost"));
		// a bad entry: the rest migrates
		assertEquals("H b:80 5", monitors.get("monitor.1", null));
		assertEquals(1, monitors.keys().length);
	}

	@Test
	public void noOpBuilderBuildsNothing() throws Exception {
		// Instantiates the class named by the run element of the noOpBuilder extension and expects
		// build to return null.
		assertNull(((NoOpBuilder) Platform.getExtensionRegistry().getExtension("com.quanelia.eclipse.compatibility.noOpBuilder")
				.getConfigurationElements()[0].getChildren("run")[0].createExecutableExtension("class")).build(0, null, null));
	}
}

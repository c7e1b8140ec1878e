// Stand-in for the Eclipse workbench: runs the startup extensions.
package com.quanelia.eclipse.compatibility;

import java.io.File;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.eclipse.ui.IStartup;

public final class Workbench {

	/**
	 * Starts the framework, runs every startup extension once, flushes instance preferences to
	 * disk, then shuts down.
	 */
	public static void main(String[] args) throws Exception {
		start(args[0]);
		earlyStartup();
		Platform.getPreferencesService().getRootNode().node("instance").flush();
		EclipseStarter.shutdown();
	}

	static void start(String workspace) throws Exception {
		String bundles = "", path = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		// Each class-path entry, plus stubs/bundle, becomes a bundle started at launch; entries /a
		// and /b give ",reference:file:/a@start,reference:file:/b@start", and substring(1) below
		// drops the leading comma.
		for (String entry : (path + File.pathSeparator + "stubs/bundle").split(File.pathSeparator))
			bundles += ",reference:file:" + new File(entry).getAbsolutePath() + "@start";
		System.setProperty("osgi.bundles", bundles.substring(1));
		// Bundles delegate every package to the parent, which the next line makes the application
		// class loader, so class-path classes resolve.
		System.setProperty("org.osgi.framework.bootdelegation", "*");
		System.setProperty("osgi.parentClassloader", "app");
		// The OSGi configuration lives inside the workspace, and -clean discards cached bundle
		// state.
		EclipseStarter.startup(new String[] { "-data", workspace, "-configuration", workspace + "/.metadata/osgi", "-clean" }, null);
	}

	static void earlyStartup() throws Exception {
		for (IConfigurationElement startup : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.startup"))
			((IStartup) startup.createExecutableExtension("class")).earlyStartup();
	}
}

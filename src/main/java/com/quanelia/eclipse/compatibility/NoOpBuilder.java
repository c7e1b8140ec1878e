/*
 * Registers a project builder that does no work on any build kind, so builds of projects naming it
 * succeed without changes.
 */
package com.quanelia.eclipse.compatibility;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public final class NoOpBuilder extends IncrementalProjectBuilder {

	// no-op do nothing
	protected IProject[] build(int kind, Map args, IProgressMonitor monitor)
			throws CoreException {
		// Returning null asks the platform for no resource deltas from other projects on later
		// builds.
		return null;
	}

}

// Stand-in for the Web Tools monitor memento.
package org.eclipse.wst.internet.monitor.core.internal;

public interface IMemento {
	IMemento[] getChildren(String type);
	String getString(String key);
	Integer getInteger(String key);
}

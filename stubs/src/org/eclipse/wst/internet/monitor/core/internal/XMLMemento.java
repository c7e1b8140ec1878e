// Stand-in for the Web Tools XML memento, on the JDK DOM.
package org.eclipse.wst.internet.monitor.core.internal;

import java.io.InputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XMLMemento implements IMemento {
	private final Element element;
	private XMLMemento(Element element) { this.element = element; }
	public static XMLMemento loadMemento(InputStream in) throws Exception {
		return new XMLMemento(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
	}
	public IMemento[] getChildren(String type) {
		NodeList nodes = element.getElementsByTagName(type);
		IMemento[] children = new IMemento[nodes.getLength()];
		for (int i = 0; i < children.length; i++)
			children[i] = new XMLMemento((Element) nodes.item(i));
		return children;
	}
	public String getString(String key) { return element.getAttribute(key); }
	/**
	 * Throws on a missing or non-numeric attribute, where the Web Tools XMLMemento returns null.
	 */
	public Integer getInteger(String key) { return Integer.valueOf(getString(key)); }
}

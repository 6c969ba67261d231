package edu.cmu.mse.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * {@code FPNamespace} represents a namespace with either a subsystem or a
 * mapping
 * 
 * 
 */
public class FPNamespace extends FPElement {

	private FPSystem system;

	public FPNamespace() {
		super();
		setElementType("namespace");
	}

	public FPNamespace(String name) {
		super(name);
		setElementType("namespace");
	}

	public FPNamespace(String name, String fileName, int lineNumber) {
		this(name);
		setDefinition(new FPDefinition(fileName, lineNumber));
	}

	/**
	 * Only one system is kept. Adding another one replaces it and still returns true.
	 */
	public boolean addElement(FPElement element) {
		if (element instanceof FPSystem) {
			system = (FPSystem) element;
			return true;
		}
		return super.addElement(element);
	}

	public List<FPElement> getSubelements() {
		List<FPElement> result = new ArrayList<FPElement>();
		result.addAll(super.getSubelements());
		if (system != null) {
			result.add(system);
		}
		return result;
	}

	public boolean hasSubelements() {
		return system != null || super.hasSubelements();
	}

	/**
	 * A fresh list is built for each call. It is empty when no system is set.
	 */
	public List getSubelements(String elementType) {
		if ("system".equals(elementType)) {
			List<FPSystem> result = new ArrayList<FPSystem>();
			if (system != null) {
				result.add(system);
			}
			return result;
		}
		return super.getSubelements(elementType);
	}

	public FPElement getSubelement(String elementName) {
		if (system != null && system.getAttribute("name").equals(elementName)) {
			return system;
		}
		return super.getSubelement(elementName);
	}

	public FPElement getSubelement(String elementName, String elementType) {
		if ("system".equals(elementType) && system != null && system.getAttribute("name").equals(elementName)) {
			return system;
		}
		return super.getSubelement(elementName, elementType);
	}

	public String toString() {
		StringBuilder result = new StringBuilder();
		result.append("name:" + getAttribute("name")).append("\t").append("type:" + getElementType()).append("\n");

		// Each subelement gets two leading spaces, and no separator is added between subelements.
		for (FPElement element : getSubelements()) {
			result.append("  ").append(element.toString());
		}

		return result.toString();
	}

	/**
	 * Wraps all modeling elements, e.g. connectors, ports, subsystems, mappings,
	 * etc. into one FPNamespace object
	 * 
	 * @param model
	 *            the namespace whose attributes and elements are copied
	 */
	public void addModel(FPNamespace model) {
		// copy all attributes of the model
		Map<String, String> attributesToAdd = model.getAttributes();
		for (Map.Entry<String, String> item : attributesToAdd.entrySet()) {
			addAttribute(item.getKey(), item.getValue());
		}
		// copy all elements of the model
		List<FPElement> elementsToAdd = model.getSubelements();
		// Every element goes through addElement, so a system in the model replaces this
		// namespace's system.
		for (int i = 0; i < elementsToAdd.size(); i++) {
			addElement(elementsToAdd.get(i));
		}
	}

	public FPSystem getSystem() {
		return system;
	}

	/**
	 * Gets all the pipes
	 * 
	 * @return the pipes
	 */
	public List<FPPipe> getPipes() {
		List<FPPipe> pipes = new ArrayList<>();
		// The unchecked cast holds because this class returns a List<FPSystem> for "system". That
		// list has at most one entry.
		List<FPSystem> systems = (List<FPSystem>) this.getSubelements("system");
		if (systems.size() == 0) {
			return pipes;
		}
		for (FPSystem system : systems) {
			// Add all values to pipes
			pipes.addAll(system.getMaps());
			pipes.addAll(system.getConnections());
		}
		return pipes;
	}
}

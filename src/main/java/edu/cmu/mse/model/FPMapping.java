package edu.cmu.mse.model;

import java.util.ArrayList;
import java.util.List;

/**
 * {@code FPMapping} represents the ppMapping language
 * 
 * 
 */
public class FPMapping extends FPElement {

	private List<FPMap> maps;

	public FPMapping() {
		super();
		setElementType("mapping");
		maps = new ArrayList<>();
	}

	public FPMapping(String name) {
		super(name);
		setElementType("mapping");
		maps = new ArrayList<>();
	}

	public FPMapping(String name, String fileName, int lineNumber) {
		this(name);
		setDefinition(new FPDefinition(fileName, lineNumber));
	}

	public boolean addElement(FPElement element) {
		if (element instanceof FPMap) {
			return maps.add((FPMap) element);
		}
		return super.addElement(element);
	}

	public List<FPElement> getSubelements() {
		List<FPElement> result = new ArrayList<FPElement>();
		result.addAll(super.getSubelements());
		result.addAll(maps);
		return result;
	}

	public boolean hasSubelements() {
		return !maps.isEmpty() || super.hasSubelements();
	}

	/**
	 * Indices below maps.size() pick a map; the rest pick the superclass subelements, from index
	 * maps.size() on. This order differs from getSubelements, which lists superclass elements before
	 * maps.
	 */
	public FPElement getSubelement(int index) {
		if (index >= maps.size()) {
			return super.getSubelement(index - maps.size());
		} else {
			return maps.get(index);
		}
	}

	public List<? extends FPElement> getSubelements(String elementType) {
		if ("map".equals(elementType)) {
			// Returns the live list, so changes by the caller alter this mapping's maps.
			return maps;
		}
		return super.getSubelements(elementType);
	}
}

package edu.cmu.mse.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * {@code FPElement} is the base of every element of the underlying model: an
 * element type, named attributes, subelements, the definition (file and line)
 * and the symbol it is known by in the symbol table.
 * 
 * 
 */
public class FPElement {

	/**
	 * Numbers the symbols of elements without a name
	 */
	private static final AtomicInteger unnamed = new AtomicInteger();

	private String elementType;
	private Map<String, String> attributes = new LinkedHashMap<>();
	private List<FPElement> subelements = new ArrayList<>();
	private FPDefinition definition;
	private String symbol;

	public FPElement() {
	}

	public FPElement(String name) {
		addAttribute("name", name);
	}

	public FPElement(String name, String type) {
		this(name);
		addAttribute("type", type);
	}

	public FPElement(String name, String type, String fileName, int lineNumber) {
		this(name, type);
		setDefinition(new FPDefinition(fileName, lineNumber));
	}

	public String getElementType() {
		return elementType;
	}

	public void setElementType(String elementType) {
		this.elementType = elementType;
	}

	public String getName() {
		return getAttribute("name");
	}

	/**
	 * @return the attribute's value, or null when the element has no such
	 *         attribute
	 */
	public String getAttribute(String name) {
		return attributes.get(name);
	}

	public boolean hasAttribute(String name) {
		return attributes.containsKey(name);
	}

	/**
	 * Adds the attribute, or replaces its value. A null value is not stored.
	 */
	public void addAttribute(String name, String value) {
		if (value != null) {
			attributes.put(name, value);
		}
	}

	/**
	 * @return the removed value, or "" when the element had no such attribute
	 */
	public String removeAttribute(String name) {
		String value = attributes.remove(name);
		return value == null ? "" : value;
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public boolean addElement(FPElement element) {
		return subelements.add(element);
	}

	public List<FPElement> getSubelements() {
		return new ArrayList<>(subelements);
	}

	/**
	 * The raw list lets callers take the subelements as a list of the class
	 * the element type stands for, e.g. {@code List<FPPort>} for "port".
	 */
	@SuppressWarnings("rawtypes")
	public List getSubelements(String elementType) {
		List<FPElement> result = new ArrayList<>();
		for (FPElement element : subelements) {
			if (elementType.equals(element.getElementType())) {
				result.add(element);
			}
		}
		return result;
	}

	public boolean hasSubelements() {
		return !subelements.isEmpty();
	}

	public FPElement getSubelement(int index) {
		return index < subelements.size() ? subelements.get(index) : null;
	}

	public FPElement getSubelement(String elementName) {
		for (FPElement element : subelements) {
			if (elementName.equals(element.getName())) {
				return element;
			}
		}
		return null;
	}

	public FPElement getSubelement(String elementName, String elementType) {
		for (FPElement element : subelements) {
			if (elementName.equals(element.getName()) && elementType.equals(element.getElementType())) {
				return element;
			}
		}
		return null;
	}

	public FPDefinition getDefinition() {
		return definition;
	}

	public void setDefinition(FPDefinition definition) {
		this.definition = definition;
	}

	/**
	 * The symbol is the element's name. An element without a name gets its
	 * element type followed by "$" and a number, which no name can clash with.
	 */
	public String getSymbol() {
		if (hasAttribute("name")) {
			return getName();
		}
		if (symbol == null) {
			symbol = elementType + "$" + unnamed.incrementAndGet();
		}
		return symbol;
	}

	public String toString() {
		return "type:" + elementType + "\t" + attributes + "\n";
	}
}

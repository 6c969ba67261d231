package edu.cmu.mse.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * {@code FPEnum} represents enums in the underlying model. Its items are not
 * subelements but entries of a map from item name to value.
 * 
 * 
 */
public class FPEnum extends FPElement {

	private Map<String, String> items = new LinkedHashMap<>();

	public FPEnum() {
		super();
		setElementType("enum");
	}

	public FPEnum(String name) {
		super(name);
		setElementType("enum");
	}

	public FPEnum(String name, String fileName, int lineNumber) {
		this(name);
		setDefinition(new FPDefinition(fileName, lineNumber));
	}

	public void addItem(String name, String value) {
		items.put(name, value);
	}

	/**
	 * @return the items in the order they were added, name to value
	 */
	public Map<String, String> getItems() {
		return items;
	}
}

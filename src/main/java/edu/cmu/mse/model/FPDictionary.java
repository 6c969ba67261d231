package edu.cmu.mse.model;

/**
 * {@code FPDictionary} represents the dicts (events, telemetry, command,
 * parameter) of a component with their items
 * 
 * 
 */
public class FPDictionary extends FPElement {

	public FPDictionary() {
		super();
		setElementType("dict");
	}

	public FPDictionary(String name) {
		super(name);
		setElementType("dict");
	}

	public FPDictionary(String name, String fileName, int lineNumber) {
		this(name);
		setDefinition(new FPDefinition(fileName, lineNumber));
	}
}

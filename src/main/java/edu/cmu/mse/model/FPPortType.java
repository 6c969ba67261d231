package edu.cmu.mse.model;

/**
 * {@code FPPortType} represents port types  in the underlying model
 * 
 * 
 */
public class FPPortType extends FPElement {

	public FPPortType() {
		super();
		setElementType("port_type");
	}

	public FPPortType(String name) {
		super(name);
		setElementType("port_type");
	}

	/**
	 * Keeps the defining file name and line number alongside the port type.
	 */
	public FPPortType(String name, String fileName, int lineNumber) {
		this(name);
		setDefinition(new FPDefinition(fileName, lineNumber));
	}
}

package edu.cmu.mse.model;

/**
 * {@code FPInstance} represents component instances of a system in the
 * underlying model
 * 
 * 
 */
public class FPInstance extends FPElement {

	public FPInstance() {
		super();
		setElementType("instance");
	}

	public FPInstance(String name, String type) {
		super(name, type);
		setElementType("instance");
	}

	public FPInstance(String name, String type, String fileName, int lineNumber) {
		this(name, type);
		setDefinition(new FPDefinition(fileName, lineNumber));
	}
}

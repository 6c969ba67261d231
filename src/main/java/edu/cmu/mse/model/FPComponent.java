package edu.cmu.mse.model;

/**
 * {@code FPComponent} represents components with their ports and dicts in the
 * underlying model
 * 
 * 
 */
public class FPComponent extends FPElement {

	public FPComponent() {
		super();
		setElementType("component");
	}

	public FPComponent(String name) {
		super(name);
		setElementType("component");
	}

	public FPComponent(String name, String fileName, int lineNumber) {
		this(name);
		setDefinition(new FPDefinition(fileName, lineNumber));
	}
}

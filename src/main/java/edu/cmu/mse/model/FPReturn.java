package edu.cmu.mse.model;

/**
 * {@code FPReturn} represents return port  in the underlying model
 * 
 * 
 */
public class FPReturn extends FPElement {

	/**
	 * A return has no name or type, only its element type and an optional definition.
	 */
	public FPReturn() {
		super();
		setElementType("return");
	}

	public FPReturn(String fileName, int lineNumber) {
		this();
		setDefinition(new FPDefinition(fileName, lineNumber));
	}
}

package edu.cmu.mse.model;

/**
 * {@code FPMember} represents either partition or class member of a namespace
 * 
 * 
 */
public class FPMember extends FPElement {

	/**
	 * Each constructor sets the element type to "member" after the superclass constructor has run.
	 */
	public FPMember() {
		super();
		setElementType("member");
	}

	public FPMember(String name, String type) {
		super(name, type);
		setElementType("member");
	}

	public FPMember(String name, String type, String fileName, int lineNumber) {
		super(name, type, fileName, lineNumber);
		setElementType("member");
	}
}

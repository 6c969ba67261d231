package edu.cmu.mse.model;

/**
 * {@code FPSubPortType} represents subports specifications  in the underlying model
 * 
 * 
 */
public class FPSubPortType extends FPElement {

	public FPSubPortType() {
		super();
		setElementType("sub_port_type");
	}

	/**
	 * A sub port type takes a name only, with no type.
	 */
	public FPSubPortType(String name) {
		super(name);
		setElementType("sub_port_type");
	}

	public FPSubPortType(String name, String fileName, int lineNumber) {
		this(name);
		setDefinition(new FPDefinition(fileName, lineNumber));
	}

}

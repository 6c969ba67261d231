/*
 * Sub-port instance element: each constructor tags it "sub_port_instance"; the four-argument form
 * chains to the name/type one, then records the file and line of its definition.
 */
package edu.cmu.mse.model;

/**
 * {@code FPSubPortInstance} represents subports  in the underlying model
 * 
 * 
 */
public class FPSubPortInstance extends FPElement {

	public FPSubPortInstance() {
		super();
		setElementType("sub_port_instance");
	}

	public FPSubPortInstance(String name, String type) {
		super(name, type);
		setElementType("sub_port_instance");
	}

	public FPSubPortInstance(String name, String type, String fileName, int lineNumber) {
		this(name, type);
		setDefinition(new FPDefinition(fileName, lineNumber));
	}

}

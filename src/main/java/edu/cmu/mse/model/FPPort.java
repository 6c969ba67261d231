/*
 * Port element of the underlying model: each constructor tags it "port", and the four-argument
 * form also records its defining file and line.
 */
package edu.cmu.mse.model;

/**
 * {@code FPPort} represents ports in the underlying model
 * 
 * 
 */
public class FPPort extends FPElement {

	public FPPort() {
		super();
		setElementType("port");
	}

	public FPPort(String name, String type) {
		super(name, type);
		setElementType("port");
	}

	public FPPort(String name, String type, String fileName, int lineNumber) {
		this(name, type);
		setDefinition(new FPDefinition(fileName, lineNumber));
	}
}

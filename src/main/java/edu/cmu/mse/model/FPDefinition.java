package edu.cmu.mse.model;

/**
 * {@code FPDefinition} tells where an element is defined: the source file
 * name and the line of its keyword
 * 
 * 
 */
public class FPDefinition {

	private final String fileName;
	private final int lineNumber;

	public FPDefinition(String fileName, int lineNumber) {
		this.fileName = fileName;
		this.lineNumber = lineNumber;
	}

	public String getFileName() {
		return fileName;
	}

	public int getLineNumber() {
		return lineNumber;
	}
}

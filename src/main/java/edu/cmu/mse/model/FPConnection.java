package edu.cmu.mse.model;

/**
 * {@code FPConnection} represents the connections between ports in a topology
 * 
 * 
 */
public class FPConnection extends FPPipe {

	public FPConnection() {
		super();
		setElementType("connection");
	}

	/**
	 * Both connectors are retyped to "source" and "target" in place.
	 */
	public FPConnection(FPConnector sourceConnector, FPConnector targetConnector) {
		this();
		sourceConnector.setElementType("source");
		source = sourceConnector;
		targetConnector.setElementType("target");
		target = targetConnector;
	}

	public FPConnection(FPConnector sourceConnector, FPConnector targetConnector, String fileName, int lineNumber) {
		this(sourceConnector, targetConnector);
		setDefinition(new FPDefinition(fileName, lineNumber));
	}

	/**
	 * Gets the source connector or the target connector
	 * 
	 * @param elementType either "source" or "target"
	 * @return the connector with the type
	 */
	public FPConnector getConnector(String elementType) {
		if ("source".equals(elementType)) {
			return source;
		} else if ("target".equals(elementType)) {
			return target;
		}
		return null;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		result.append("  ").append("type:" + getElementType()).append("\t").append("source:" + source).append("\t")
				.append("target:" + target);
		return result.toString();
	}
}

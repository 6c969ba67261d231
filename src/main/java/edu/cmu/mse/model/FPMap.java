package edu.cmu.mse.model;

/**
 * {@code FPMap} represents the maps between models in a mapping
 * 
 * 
 */
public class FPMap extends FPPipe {

	public FPMap() {
		super();
		setElementType("map");
	}

	/**
	 * Both connectors are retyped to "from" and "to" in place, so the caller's objects change too.
	 */
	public FPMap(FPConnector sourceConnector, FPConnector targetConnector) {
		this();
		sourceConnector.setElementType("from");
		source = sourceConnector;
		targetConnector.setElementType("to");
		target = targetConnector;
	}
	
	public FPMap(FPConnector sourceConnector, FPConnector targetConnector, String fileName, int lineNumber) {
		this(sourceConnector, targetConnector);
		setDefinition(new FPDefinition(fileName, lineNumber));
	}

	/**
	 * Gets the source connector or the target connector 
	 * 
	 * @param elementType either "from" or "to"
	 * @return the connector with the type
	 */
	public FPConnector getConnector(String elementType) {
		if ("from".equals(elementType)) {
			return source;
		} else if ("to".equals(elementType)) {
			return target;
		}
		// Any other element type, including null, gives null.
		return null;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		result.append("  ").append("type:" + getElementType()).append("\t").append("from:" + source).append("\t")
				.append("to:" + target);
		return result.toString();
	}
}

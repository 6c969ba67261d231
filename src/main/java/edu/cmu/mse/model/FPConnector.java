package edu.cmu.mse.model;

/**
 * {@code FPConnector} represents one end of a pipe: the dotted path of the
 * element it names and the index at that element. Once the references are
 * checked it also knows its parts: an instance and a port (an end connector),
 * or a subsystem, an optional sub port instance and a port.
 * 
 * 
 */
public class FPConnector extends FPElement {

	private String instance;
	private String port;

	public FPConnector() {
		super();
		setElementType("connector");
	}

	/**
	 * @param connectorId the dotted path, e.g. "pinger.pingOut"
	 * @param index the index at the element, -1 when not given
	 */
	public FPConnector(String connectorId, int index, String fileName, int lineNumber) {
		this();
		addAttribute("element", connectorId);
		addAttribute("index", String.valueOf(index));
		setDefinition(new FPDefinition(fileName, lineNumber));
	}

	/**
	 * The id is the dotted path; once the parts are set it is the parts joined
	 * by dots, so the connectors of a connection and of a map that name the
	 * same sub port agree.
	 */
	public String getConnectorId() {
		return getAttribute("element");
	}

	public String getIndex() {
		return getAttribute("index");
	}

	public String getInstance() {
		return instance;
	}

	public String getPort() {
		return port;
	}

	/**
	 * An end connector names a port of a component instance.
	 */
	public boolean isEndConnector() {
		return instance != null;
	}

	public void setComponentConnector(String instance, String port) {
		this.instance = instance;
		this.port = port;
		addAttribute("element", instance + "." + port);
	}

	public void setSubportConnector(String subsystem, String port) {
		this.port = port;
		addAttribute("element", subsystem + "." + port);
	}

	public void setSubportConnector(String subsystem, String subPortInstance, String port) {
		this.port = port;
		addAttribute("element", subsystem + "." + subPortInstance + "." + port);
	}

	public FPConnector copy() {
		FPConnector copy = new FPConnector();
		copy.setElementType(getElementType());
		copy.getAttributes().putAll(getAttributes());
		copy.setDefinition(getDefinition());
		copy.instance = instance;
		copy.port = port;
		return copy;
	}

	@Override
	public String toString() {
		return getConnectorId();
	}
}

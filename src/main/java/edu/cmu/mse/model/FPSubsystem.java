/*
 * Subsystem element that keeps mappings and topologies in two typed lists beside the children its
 * superclass holds. addElement routes each element to its list, and the subelement queries consult
 * those lists before falling back to the superclass.
 */
package edu.cmu.mse.model;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 
 * {@code FPSubsystem} represents a subsystem with mappings and topologies
 * 
 * 
 */
public class FPSubsystem extends FPElement {

	private List<FPMapping> mappings;
	private List<FPTopology> topologies;

	public FPSubsystem() {
		super();
		setElementType("subsystem");
		mappings = new ArrayList<>();
		topologies = new ArrayList<>();
	}

	public FPSubsystem(String name) {
		super(name);
		setElementType("subsystem");
		mappings = new ArrayList<>();
		topologies = new ArrayList<>();
	}

	public FPSubsystem(String name, String fileName, int lineNumber) {
		this(name);
		setDefinition(new FPDefinition(fileName, lineNumber));
	}

	@Override
	public boolean addElement(FPElement element) {
		// Mappings and topologies never reach the superclass store; the lists accept any number of
		// them, including ones with the same name.
		if (element instanceof FPMapping) {
			return mappings.add((FPMapping) element);
		} else if (element instanceof FPTopology) {
			return topologies.add((FPTopology) element);
		}
		return super.addElement(element);
	}

	@Override
	public List<FPElement> getSubelements() {
		// Order is superclass elements, then mappings, then topologies.
		List<FPElement> result = new ArrayList<>();
		result.addAll(super.getSubelements());
		result.addAll(mappings);
		result.addAll(topologies);
		return result;
	}

	@Override
	public boolean hasSubelements() {
		return !mappings.isEmpty() || !topologies.isEmpty() || super.hasSubelements();
	}

	@Override
	public List<? extends FPElement> getSubelements(String elementType) {
		// The fields themselves are returned, so changes made to the result change this subsystem.
		if ("topology".equals(elementType)) {
			return this.topologies;
		} else if ("mapping".equals(elementType)) {
			return this.mappings;
		}
		return super.getSubelements(elementType);
	}

	@Override
	public FPElement getSubelement(String elementName) {
		// Collecting keeps encounter order, so a topology wins over a mapping of the same name;
		// the superclass is asked only when neither list matches.
		List<FPElement> tmp = new ArrayList<>();
		tmp.addAll(topologies);
		tmp.addAll(mappings);
		List<FPElement> result = tmp.parallelStream().filter(item -> item.getAttribute("name").equals(elementName))
				.collect(Collectors.toList());
		if (result.isEmpty()) {
			return super.getSubelement(elementName);
		}
		return result.get(0);
	}

	@Override
	public FPElement getSubelement(String elementName, String elementType) {
		// For "topology" or "mapping" only that list is searched, and a miss returns null without
		// asking the superclass.
		if ("topology".equals(elementType)) {
			List<FPTopology> result = topologies.parallelStream()
					.filter(topo -> topo.getAttribute("name").equals(elementName)).collect(Collectors.toList());
			return result.isEmpty() ? null : result.get(0);
		} else if ("mapping".equals(elementType)) {
			List<FPMapping> result = mappings.parallelStream()
					.filter(topo -> topo.getAttribute("name").equals(elementName)).collect(Collectors.toList());
			return result.isEmpty() ? null : result.get(0);
		}
		return super.getSubelement(elementName, elementType);
	}
}

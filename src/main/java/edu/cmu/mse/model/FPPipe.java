/*
 * Holds a pipe's two endpoint connectors, source and target, on top of the generic element tree,
 * and merges them into the subelement queries the base element answers. Subclasses such as maps
 * may assign these fields directly instead of going through addElement.
 */
package edu.cmu.mse.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * {@code FPPipe} represents the MODC structure on the pipe model, contains
 * connections or maps
 * 
 * 
 */
public abstract class FPPipe extends FPElement {

	protected FPConnector source;
	protected FPConnector target;

	/**
	 * Connectors fill source first, then target; once both are set a further connector is refused
	 * with false. Other elements go to the superclass.
	 */
	public boolean addElement(FPElement element) {
		if (element instanceof FPConnector) {
			if (source == null) {
				source = (FPConnector) element;
				return true;
			} else if (target == null) {
				target = (FPConnector) element;
				return true;
			}
			return false;
		}
		return super.addElement(element);
	}

	/**
	 * Superclass subelements come first, then source and then target, each only when not null.
	 */
	public List<FPElement> getSubelements() {
		List<FPElement> result = new ArrayList<FPElement>();
		result.addAll(super.getSubelements());
		if (source != null) {
			result.add(source);
		}
		if (target != null) {
			result.add(target);
		}
		return result;
	}

	/**
	 * A null elementType throws. Any type other than "connector" returns the superclass
	 * subelements of that type.
	 */
	public List<FPElement> getSubelements(String elementType) {
		List<FPElement> result = new ArrayList<FPElement>();
		if (elementType.equals("connector")) {
			if (source != null) {
				result.add(source);
			}
			if (target != null) {
				result.add(target);
			}
			return result;
		} else {
			result.addAll(super.getSubelements(elementType));
		}
		return result;
	}

	public boolean hasSubelements() {
		return source != null || target != null || super.hasSubelements();
	}

	/**
	 * The fixed two-element list keeps an unset end as a null entry, unlike getSubelements, which
	 * skips it.
	 */
	public List<FPConnector> getAllConnectors() {
		return Arrays.asList(source, target);
	}

	/**
	 * Both string getters need that connector set, since they call toString on it.
	 */
	public String getSource() {
		return source.toString();
	}

	public String getTarget() {
		return target.toString();
	}

	public FPConnector getSourceConnector() {
		return source;
	}

	public void setSourceConnector(FPConnector sourceConnector) {
		source = sourceConnector;
	}

	public FPConnector getTargetConnector() {
		return target;
	}

	public void setTargetConnector(FPConnector targetConnector) {
		target = targetConnector;
	}

	/**
	 * Swaps the source connector and the target connector
	 */
	public void swapConnector() {
		FPConnector temp = target;
		target = source;
		source = temp;
	}
}

package edu.cmu.mse.model;

import edu.cmu.mse.common.error.FPParserException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A tree of symbols. Each node holds its element, its children keyed by symbol, a parent link and
 * a depth level. The root is named "root" and sits at level 0.
 */
public class FPSymbolTable {
	private String elementName;
	private String elementType;
	private FPElement element;
	private Map<String, FPSymbolTable> children = new HashMap<>();
	private FPSymbolTable parent;
	private int level;

	public FPSymbolTable() {
		this.children = new HashMap<>();
		this.parent = null;
		this.elementName = "root";
		this.elementType = "root";
		this.element = new FPElement();
		this.level = 0;
	}

	/**
	 * Parent and level stay null and 0 until addElement or addChild sets them.
	 */
	public FPSymbolTable(String elementName, FPElement ele) {
		this.children = new HashMap<>();
		this.elementName = elementName;
		this.elementType = ele.getElementType();
		this.element = ele;
	}

	/**
	 * Adds a FPElement to current symbol table
	 * 
	 * @param element
	 *            FPElement to be added
	 * @return the symbol table of the added element
	 * @throws FPParserException
	 *             when finds duplicated elements that have the same symbol
	 */
	public FPSymbolTable addElement(FPElement element) throws FPParserException {
		// Children are keyed by symbol, not name. A duplicate symbol throws, and the message shows
		// the element's name.
		String elementName = element.getSymbol();
		if (children.containsKey(elementName)) {
			throw new FPParserException("SYMBOL_TABLE_ERROR", "Duplicated element " + element.getName() + " found");
		}
		FPSymbolTable child = new FPSymbolTable(elementName, element);
		child.parent = this;
		child.level = this.level + 1;
		children.put(elementName, child);
		return child;
	}

	/**
	 * Adds a FPElement to the children tree
	 * 
	 * @param elementName
	 *            Parent FPElement's name
	 * @param childElement
	 *            Child FPElement to be added
	 * @throws FPParserException
	 *             when finds duplicated children that have the same symbol
	 */
	public void addChild(String elementName, FPElement childElement) throws FPParserException {
		// When the dotted path is not found, a placeholder node is created for each segment,
		// starting from this node. For "a.b", "a" goes under this node and "b" under "a".
		// Placeholders get no parent or level.
		FPSymbolTable entry = searchElement(elementName);
		if (entry == null) {
			entry = this;
			for (String name : elementName.split("\\.")) {
				if (!entry.children.containsKey(name)) {
					entry.children.put(name, new FPSymbolTable(name, new FPElement(name)));
				}
				entry = entry.children.get(name);
			}
		}
		String name = childElement.getSymbol();
		if (entry.children.containsKey(name)) {
			throw new FPParserException("SYMBOL_TABLE_ERROR",
					"Duplicated element " + childElement.getName() + " found");
		}
		FPSymbolTable child = new FPSymbolTable(name, childElement);
		child.setParent(entry);
		child.level = entry.level + 1;
		entry.children.put(name, child);
	}

	/**
	 * Adds a symbolTable to current symbol table
	 * 
	 * @param symbolTable
	 *            the child symbol table to be added
	 */
	public void addSymbolTable(FPSymbolTable symbolTable) {
		// Merges by symbol. An unknown namespace is attached as it is. For a known one, children
		// are merged recursively and existing nodes are kept. Parent and level of attached tables
		// are not updated.
		String namespace = symbolTable.getElementSymbol();
		if (!children.containsKey(namespace)) {
			children.put(namespace, symbolTable);
		} else {
			FPSymbolTable st = children.get(namespace);
			for (Map.Entry<String, FPSymbolTable> entry : symbolTable.children.entrySet()) {
				String name = entry.getKey();
				if (!st.children.containsKey(name)) {
					st.children.put(name, entry.getValue());
				} else {
					st.children.get(name).addSymbolTable(entry.getValue());
				}
			}
		}
	}

	/**
	 * get the declared type of an element
	 * 
	 * @param elementName
	 * @return declared type
	 */
	public String searchElementDeclaredType(String elementName) {
		FPSymbolTable st = searchElement(elementName);
		return st == null ? null : st.getElementType();
	}

	/**
	 * get the instantiated type of an element
	 * 
	 * @param elementName
	 * @return instantiated type
	 */
	public String searchElementInstantiatedType(String elementName) {
		FPSymbolTable st = searchElement(elementName);
		return st == null ? null : st.element.getAttribute("type");
	}

	public String searchElementNameSpace(String elementName) {
		FPSymbolTable st = searchElement(elementName);
		return st == null ? null : st.element.getAttribute("namespace");
	}

	/**
	 * get the symbol table of an element
	 * 
	 * @param elementName
	 * @return the symbol table
	 */
	public FPSymbolTable searchElement(String elementName) {
		// The first segment is matched at this node or breadth-first among descendants. Each later
		// segment must be a direct child. If it is not, it is looked for among the direct children
		// of the node named by the current node's "type" attribute. For "p.x" where p has type
		// "T", x is tried under p, then under T.
		String[] s = elementName.split("\\.");
		FPSymbolTable symbol = isTargetElement(s[0]) ? this : searchIndirectChildren(s[0]);
		if (symbol == null) {
			return null;
		}
		for (int i = 1; i < s.length; i++) {
			String type = symbol.getElement().getAttribute("type");
			FPSymbolTable childSymbol = symbol.searchDirectChildren(s[i]);
			if (childSymbol == null && type != null) {
				// The type name is resolved from this table, not from the current node.
				FPSymbolTable typeSymbol = searchElement(type);
				if (typeSymbol != null) {
					childSymbol = typeSymbol.searchDirectChildren(s[i]);
				}
			}
			if (childSymbol == null) {
				// Cannot find the element
				return null;
			}
			symbol = childSymbol;
		}
		return symbol;
	}

	private FPSymbolTable searchDirectChildren(String elementName) {
		for (Map.Entry<String, FPSymbolTable> item : children.entrySet()) {
			if (item.getValue().isTargetElement(elementName)) {
				return item.getValue();
			}
		}
		return null;
	}

	/**
	 * Breadth-first: every node at one depth is checked before the next, so the shallowest match
	 * wins. Within a level, order follows HashMap iteration.
	 */
	private FPSymbolTable searchIndirectChildren(String elementName) {
		List<FPSymbolTable> queue = new LinkedList<>();
		List<FPSymbolTable> subqueue = new LinkedList<>();
		queue.add(this);
		while (!queue.isEmpty()) {
			// get the first element
			FPSymbolTable cur = queue.remove(0);

			// search the direct children of it;
			FPSymbolTable symbol = cur.searchDirectChildren(elementName);

			// return the symbol if found the satisfactory element
			if (symbol != null) {
				return symbol;
			}

			// goes to the next level
			subqueue.addAll(cur.children.values());

			/*
			 * reaches the end of all children at certain level, goes to next level
			 */
			if (queue.isEmpty()) {
				queue = new LinkedList<>(subqueue);
				subqueue.clear();
			}
		}
		return null;
	}

	private boolean isTargetElement(String elementName) {
		// A symbol matches exactly or by the part before its first "$", so "port$1" matches
		// "port".
		return this.elementName.equals(elementName) || this.elementName.split("\\$")[0].equals(elementName);
	}

	public FPSymbolTable getChild(String name) {
		return children.get(name);
	}

	public Map<String, FPSymbolTable> getChildren() {
		return children;
	}

	public FPSymbolTable getParent() {
		return parent;
	}

	public void setParent(FPSymbolTable parent) {
		this.parent = parent;
	}

	public int getLevel() {
		return level;
	}

	public String getElementSymbol() {
		return elementName;
	}

	public String getElementSymbolWithNamespace() {
		String namespace = this.element.getAttribute("namespace");
		return namespace == null ? elementName : namespace + "." + elementName;
	}

	/**
	 * Drops everything from the first "$", so "ns.port$1" becomes "ns.port".
	 */
	public String getElementNameWithNamespace() {
		return getElementSymbolWithNamespace().split("\\$")[0];
	}

	public String getElementType() {
		return elementType;
	}

	public FPElement getElement() {
		return element;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		recursion(this, 0, sb);
		return sb.toString();
	}

	private void recursion(FPSymbolTable st, int depth, StringBuilder sb) {
		StringBuilder indent = new StringBuilder("\n");
		for (int i = 0; i < depth; i++) {
			indent.append("   ");
		}
		sb.append(indent + "name: " + st.elementName);
		sb.append(", " + st.elementType);
		sb.append(st.element.getAttribute("type") == null ? "" : ", " + st.element.getAttribute("type"));
		for (FPSymbolTable child : st.children.values()) {
			recursion(child, depth + 1, sb);
		}
	}

	/**
	 * judge whether the element is in current symbol table or not
	 * 
	 * @param element
	 *            the element to be searched
	 * @return true when found, false otherwise
	 * @throws FPParserException
	 */
	public boolean containsElement(String element) throws FPParserException {
		return containsElement(children, element);
	}

	private boolean containsElement(Map<String, FPSymbolTable> children, String element) throws FPParserException {
		// An empty remainder counts as found, so "a." is true whenever key "a" exists.
		if (element.length() == 0) {
			return true;
		}
		if (element.contains(".")) {
			// Prefix segments must equal keys exactly. Only the last segment may also match the
			// part before "$".
			String prefix = element.contains(".") ? element.substring(0, element.indexOf(".")) : element;
			if (!children.containsKey(prefix)) {
				return false;
			}
			return containsElement(children.get(prefix).children, element.substring(element.indexOf(".") + 1));
		}
		for (String key : children.keySet()) {
			if (key.split("\\$")[0].equals(element)) {
				return true;
			}
		}
		return children.containsKey(element);
	}

	/**
	 * Returns the dotted ancestor path below root, with a trailing dot: "ns.sys." for an element
	 * under ns.sys. It returns "" when the element is not found or sits directly under root. The
	 * search runs through the whole tree, so the last exact match wins.
	 */
	public String getParent(String elementName) {
		StringBuilder sb = new StringBuilder();
		List<String> paths = new ArrayList<>();
		paths.add("");
		getParent(this, elementName, sb, paths);
		return paths.get(0);
	}

	private void getParent(FPSymbolTable st, String elementName, StringBuilder sb, List<String> paths) {
		if (st.elementName.equals(elementName)) {
			paths.set(0, sb.toString());
			return;
		}
		for (FPSymbolTable child : st.children.values()) {
			if (!st.elementName.equals("root")) {
				sb.append(st.elementName + ".");
			}
			getParent(child, elementName, sb, paths);
			if (!st.elementName.equals("root")) {
				// Removes exactly what was appended before the recursive call, restoring sb for
				// the next sibling.
				sb.delete(sb.length() - st.elementName.length() - 1, sb.length());
			}
		}
	}

	/**
	 * get the depth below current symbol table at which the element is found
	 * 
	 * @param elementName
	 *            the element's symbol
	 * @return rank, or -1 when not found
	 */
	public int rank(String elementName) {
		return rank(this, elementName, 0);
	}

	/**
	 * Depth counts from this node, where 0 means a direct child. The search is depth-first, so the
	 * first hit in iteration order is returned, not the shallowest.
	 */
	private int rank(FPSymbolTable st, String element, int depth) {
		if (st.children.containsKey(element)) {
			return depth;
		}
		for (FPSymbolTable child : st.children.values()) {
			int rank = rank(child, element, depth + 1);
			if (rank != -1) {
				return rank;
			}
		}
		return -1;
	}

	/**
	 * get all the elements of a certain type
	 * 
	 * @param type
	 * @return a list of elements
	 */
	public List<FPElement> getElementByType(String type) {
		List<FPElement> elements = new ArrayList<>();
		getElementByType(this, type, elements);
		return elements;
	}

	/**
	 * Compares elementType, not the "type" attribute, and includes this node itself.
	 */
	private void getElementByType(FPSymbolTable st, String type, List<FPElement> elements) {
		if (st.elementType.equals(type)) {
			elements.add(st.element);
		}
		for (FPSymbolTable child : st.children.values()) {
			getElementByType(child, type, elements);
		}
	}
}

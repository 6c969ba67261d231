/* Stand-in for part of the Acme library (org.valrilor): base class of the Armani parse-tree nodes; each node is also the region of text it was parsed from */
package org.valrilor.armani.parser;

import org.valrilor.acme.core.resource.AcmeRegion;
import org.valrilor.armani.visitor.ArmaniParserVisitorException;

/**
 * A parse-tree node. Besides the tree links it holds a string value (the name, literal text or
 * operator the grammar stored for it, see Armani.jjt) and its first and last token. Its region
 * (0-based lines and columns, end column inclusive) is set when the parser closes the node.
 */
public class SimpleNode extends AcmeRegion implements Node {
    protected Node parent;
    protected Node[] children;
    protected int id;
    protected ArmaniParser parser;
    protected Token firstToken;
    protected Token lastToken;
    private String stringValue;

    public SimpleNode(int i) {
        id = i;
    }

    public SimpleNode(ArmaniParser p, int i) {
        this(i);
        parser = p;
    }

    public void jjtOpen() {
    }

    public void jjtClose() {
    }

    public void jjtSetParent(Node n) {
        parent = n;
    }

    public Node jjtGetParent() {
        return parent;
    }

    public void jjtAddChild(Node n, int i) {
        if (children == null) {
            children = new Node[i + 1];
        } else if (i >= children.length) {
            Node[] c = new Node[i + 1];
            System.arraycopy(children, 0, c, 0, children.length);
            children = c;
        }
        children[i] = n;
    }

    public Node jjtGetChild(int i) {
        return children[i];
    }

    public int jjtGetNumChildren() {
        return (children == null) ? 0 : children.length;
    }

    public int getId() {
        return id;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String value) {
        stringValue = value;
    }

    public Token jjtGetFirstToken() {
        return firstToken;
    }

    public void jjtSetFirstToken(Token token) {
        firstToken = token;
    }

    public Token jjtGetLastToken() {
        return lastToken;
    }

    /**
     * Called when the node is closed (its children are attached by then). An operator node is
     * opened at its operator, so it starts at its first child's first token if that comes earlier.
     */
    public void jjtSetLastToken(Token token) {
        lastToken = token;
        if (jjtGetNumChildren() > 0 && children[0] instanceof SimpleNode) {
            Token f = ((SimpleNode) children[0]).firstToken;
            if (f != null && (firstToken == null || before(f, firstToken))) {
                firstToken = f;
            }
        }
        if (firstToken == null) {
            return;
        }
        Token last = (lastToken == null || before(lastToken, firstToken)) ? firstToken : lastToken;
        setRegion(firstToken.beginLine - 1, firstToken.beginColumn - 1, last.endLine - 1, last.endColumn - 1);
    }

    private static boolean before(Token a, Token b) {
        return a.beginLine < b.beginLine || (a.beginLine == b.beginLine && a.beginColumn < b.beginColumn);
    }

    public Object jjtAccept(ArmaniParserVisitor visitor, Object data) throws ArmaniParserVisitorException {
        return visitor.visit(this, data);
    }

    public Object childrenAccept(ArmaniParserVisitor visitor, Object data) throws ArmaniParserVisitorException {
        if (children != null) {
            for (Node child : children) {
                child.jjtAccept(visitor, data);
            }
        }
        return data;
    }

    @Override
    public String toString() {
        String name = ArmaniParserTreeConstants.jjtNodeName[id];
        return stringValue == null ? name : name + " [" + stringValue + "]";
    }

    public String toString(String prefix) {
        return prefix + toString();
    }

    /** Prints the subtree, one node a line, indented by depth. */
    public void dump(String prefix) {
        System.out.println(toString(prefix));
        if (children != null) {
            for (Node child : children) {
                if (child instanceof SimpleNode) {
                    ((SimpleNode) child).dump(prefix + " ");
                }
            }
        }
    }
}

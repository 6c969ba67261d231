/* Stand-in for part of the Acme library (org.valrilor): sets the region of each parse node from its first and last token */
package org.valrilor.armani.visitor;

import org.valrilor.armani.parser.ArmaniParserDefaultVisitor;
import org.valrilor.armani.parser.SimpleNode;

/**
 * Sets the region of each node of a parse tree from its tokens, children first (so that an
 * operator node can start at its first child). The parser already does so when it closes a node;
 * this brings the regions up to date after a tree has been changed.
 */
public class BoundarySettingVisitor extends ArmaniParserDefaultVisitor {
    private static final BoundarySettingVisitor INSTANCE = new BoundarySettingVisitor();

    public static BoundarySettingVisitor instance() {
        return INSTANCE;
    }

    @Override
    public Object defaultVisit(SimpleNode node, Object data) throws ArmaniParserVisitorException {
        node.childrenAccept(this, data);
        node.jjtSetLastToken(node.jjtGetLastToken());
        return data;
    }
}

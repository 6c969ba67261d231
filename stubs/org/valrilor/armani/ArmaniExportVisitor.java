/* Stand-in for part of the Acme library (org.valrilor): writes models, elements and expressions as Armani text */
package org.valrilor.armani;

import java.io.OutputStream;
import java.io.PrintStream;

import org.valrilor.acme.element.IAcmeElementVisitor;
import org.valrilor.acme.rule.node.IExpressionNode;

public class ArmaniExportVisitor implements IAcmeElementVisitor {
    private PrintStream out;

    public ArmaniExportVisitor(OutputStream out) {
        this.out = new PrintStream(out);
    }

    public Object visitExpression(IExpressionNode node, Object data) throws Exception {
        throw new UnsupportedOperationException("not yet written");
    }
}

/* Stand-in for part of the Acme library (org.valrilor): a path over sets: self.components..ports : T..name */
package org.valrilor.acme.rule.node;

import java.util.ArrayList;
import java.util.List;

/**
 * A set followed by steps: each step maps every element of the set so far to its member of that
 * name, flattening sets, and keeps only the elements of the step's type if it names one.
 */
public class PathExpression implements IExpressionNode {
    private final SetReferenceNode start;
    private final List<String> members;
    private final List<TypeReferenceNode> types;

    /**
     * @param types the type of each step, null where a step names none
     */
    public PathExpression(SetReferenceNode start, List<String> members, List<TypeReferenceNode> types) {
        this.start = start;
        this.members = List.copyOf(members);
        this.types = new ArrayList<>(types);
    }

    public SetReferenceNode getStart() {
        return start;
    }

    public List<String> getMembers() {
        return members;
    }

    public List<TypeReferenceNode> getTypes() {
        return types;
    }
}

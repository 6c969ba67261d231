/*
 * Writes a parsed Armani/Acme syntax tree back out as text on a PrintStream that the caller passes
 * in as the visitor's data argument. The class holds no fields, so the output target travels only
 * in that argument and one instance can write to many streams. The compilation unit hands the same
 * stream to each child in turn, and an import declaration wraps its children's text in the import
 * keyword and a semicolon. Identifier, filename, string literal, path separator and the fallback
 * SimpleNode case print the node's string value, and a code literal is printed between double
 * quotes. Every other node type returns null without printing or visiting its children, so nothing
 * beneath such a node reaches the stream.
 */
package org.valrilor.armani;

import java.io.PrintStream;

import org.valrilor.armani.parser.ASTAcmeAttachmentDeclaration;
import org.valrilor.armani.parser.ASTAcmeBindingDeclaration;
import org.valrilor.armani.parser.ASTAcmeBindingsMapDeclaration;
import org.valrilor.armani.parser.ASTAcmeCompUnit;
import org.valrilor.armani.parser.ASTAcmeComponentBody;
import org.valrilor.armani.parser.ASTAcmeComponentDeclaration;
import org.valrilor.armani.parser.ASTAcmeComponentInstantiatedTypeRef;
import org.valrilor.armani.parser.ASTAcmeComponentTypeDeclaration;
import org.valrilor.armani.parser.ASTAcmeComponentTypeRef;
import org.valrilor.armani.parser.ASTAcmeConnectorBody;
import org.valrilor.armani.parser.ASTAcmeConnectorDeclaration;
import org.valrilor.armani.parser.ASTAcmeConnectorInstantiatedTypeRef;
import org.valrilor.armani.parser.ASTAcmeConnectorTypeDeclaration;
import org.valrilor.armani.parser.ASTAcmeConnectorTypeRef;
import org.valrilor.armani.parser.ASTAcmeDesignAnalysisDeclaration;
import org.valrilor.armani.parser.ASTAcmeDesignDeclaration;
import org.valrilor.armani.parser.ASTAcmeElementTypeRef;
import org.valrilor.armani.parser.ASTAcmeFamilyBody;
import org.valrilor.armani.parser.ASTAcmeFamilyDeclaration;
import org.valrilor.armani.parser.ASTAcmeFamilyInstantiationRef;
import org.valrilor.armani.parser.ASTAcmeFamilyRef;
import org.valrilor.armani.parser.ASTAcmeGenericElementBody;
import org.valrilor.armani.parser.ASTAcmeGenericElementTypeDeclaration;
import org.valrilor.armani.parser.ASTAcmeGroupBody;
import org.valrilor.armani.parser.ASTAcmeGroupDeclaration;
import org.valrilor.armani.parser.ASTAcmeGroupInstantiatedTypeRef;
import org.valrilor.armani.parser.ASTAcmeGroupTypeDeclaration;
import org.valrilor.armani.parser.ASTAcmeGroupTypeRef;
import org.valrilor.armani.parser.ASTAcmeImportDeclaration;
import org.valrilor.armani.parser.ASTAcmeInstanceRef;
import org.valrilor.armani.parser.ASTAcmeMembersBlock;
import org.valrilor.armani.parser.ASTAcmePortBody;
import org.valrilor.armani.parser.ASTAcmePortDeclaration;
import org.valrilor.armani.parser.ASTAcmePortInstantiatedTypeRef;
import org.valrilor.armani.parser.ASTAcmePortTypeDeclaration;
import org.valrilor.armani.parser.ASTAcmePortTypeRef;
import org.valrilor.armani.parser.ASTAcmePropertyBlock;
import org.valrilor.armani.parser.ASTAcmePropertyBlockEntry;
import org.valrilor.armani.parser.ASTAcmePropertyCompoundElement;
import org.valrilor.armani.parser.ASTAcmePropertyDeclaration;
import org.valrilor.armani.parser.ASTAcmePropertyElement;
import org.valrilor.armani.parser.ASTAcmePropertyRecord;
import org.valrilor.armani.parser.ASTAcmePropertyRecordEntry;
import org.valrilor.armani.parser.ASTAcmePropertyRecordFieldDescription;
import org.valrilor.armani.parser.ASTAcmePropertySequence;
import org.valrilor.armani.parser.ASTAcmePropertySet;
import org.valrilor.armani.parser.ASTAcmePropertyTypeAny;
import org.valrilor.armani.parser.ASTAcmePropertyTypeBoolean;
import org.valrilor.armani.parser.ASTAcmePropertyTypeDeclaration;
import org.valrilor.armani.parser.ASTAcmePropertyTypeDeclarationRef;
import org.valrilor.armani.parser.ASTAcmePropertyTypeDouble;
import org.valrilor.armani.parser.ASTAcmePropertyTypeEnum;
import org.valrilor.armani.parser.ASTAcmePropertyTypeFloat;
import org.valrilor.armani.parser.ASTAcmePropertyTypeInt;
import org.valrilor.armani.parser.ASTAcmePropertyTypeRecord;
import org.valrilor.armani.parser.ASTAcmePropertyTypeRef;
import org.valrilor.armani.parser.ASTAcmePropertyTypeSequence;
import org.valrilor.armani.parser.ASTAcmePropertyTypeSet;
import org.valrilor.armani.parser.ASTAcmePropertyTypeString;
import org.valrilor.armani.parser.ASTAcmePropertyValueDeclaration;
import org.valrilor.armani.parser.ASTAcmeRepresentationDeclaration;
import org.valrilor.armani.parser.ASTAcmeRoleBody;
import org.valrilor.armani.parser.ASTAcmeRoleDeclaration;
import org.valrilor.armani.parser.ASTAcmeRoleInstantiatedTypeRef;
import org.valrilor.armani.parser.ASTAcmeRoleTypeDeclaration;
import org.valrilor.armani.parser.ASTAcmeRoleTypeRef;
import org.valrilor.armani.parser.ASTAcmeSystemBody;
import org.valrilor.armani.parser.ASTAcmeSystemDeclaration;
import org.valrilor.armani.parser.ASTAcmeTypeRef;
import org.valrilor.armani.parser.ASTAcmeViewBody;
import org.valrilor.armani.parser.ASTAcmeViewDeclaration;
import org.valrilor.armani.parser.ASTAcmeViewInstantiatedTypeRef;
import org.valrilor.armani.parser.ASTAcmeViewTypeDeclaration;
import org.valrilor.armani.parser.ASTAcmeViewTypeRef;
import org.valrilor.armani.parser.ASTActualParams;
import org.valrilor.armani.parser.ASTCodeLiteral;
import org.valrilor.armani.parser.ASTDRAdditiveExpression;
import org.valrilor.armani.parser.ASTDRAndExpression;
import org.valrilor.armani.parser.ASTDREqualityExpression;
import org.valrilor.armani.parser.ASTDRIffExpression;
import org.valrilor.armani.parser.ASTDRImpliesExpression;
import org.valrilor.armani.parser.ASTDRMultiplicativeExpression;
import org.valrilor.armani.parser.ASTDRNegateExpression;
import org.valrilor.armani.parser.ASTDRNegativeExpression;
import org.valrilor.armani.parser.ASTDRRelationalExpression;
import org.valrilor.armani.parser.ASTDesignRule;
import org.valrilor.armani.parser.ASTDesignRuleExpression;
import org.valrilor.armani.parser.ASTDistinctVariableSetDeclaration;
import org.valrilor.armani.parser.ASTEnumIdentifier;
import org.valrilor.armani.parser.ASTFilename;
import org.valrilor.armani.parser.ASTFormalParam;
import org.valrilor.armani.parser.ASTIdentifier;
import org.valrilor.armani.parser.ASTLiteralConstant;
import org.valrilor.armani.parser.ASTLiteralRecordEntry;
import org.valrilor.armani.parser.ASTParentheticalExpression;
import org.valrilor.armani.parser.ASTPathExpression;
import org.valrilor.armani.parser.ASTPathExpressionContinuation;
import org.valrilor.armani.parser.ASTPathSeparator;
import org.valrilor.armani.parser.ASTQuantifiedExpression;
import org.valrilor.armani.parser.ASTRecordLiteralNode;
import org.valrilor.armani.parser.ASTReference;
import org.valrilor.armani.parser.ASTSequenceExpression;
import org.valrilor.armani.parser.ASTSequenceLiteralNode;
import org.valrilor.armani.parser.ASTSetConstructor;
import org.valrilor.armani.parser.ASTSetExpression;
import org.valrilor.armani.parser.ASTSetLiteralNode;
import org.valrilor.armani.parser.ASTSetReference;
import org.valrilor.armani.parser.ASTStringLiteral;
import org.valrilor.armani.parser.ASTTerminatedDesignRuleExpression;
import org.valrilor.armani.parser.ASTVariableSetDeclaration;
import org.valrilor.armani.parser.ArmaniParserVisitor;
import org.valrilor.armani.parser.SimpleNode;
import org.valrilor.armani.visitor.ArmaniParserVisitorException;

/**
 * Has no fields, so visits share no state apart from the stream in data. The stream is never
 * closed or flushed here; that stays with the caller. If data is not a PrintStream, the cast in
 * print throws ClassCastException at the first node that writes text.
 */
public class ArmaniParserExportVisitor implements ArmaniParserVisitor {

    // Private helper method for routing output through the PrintStream
    // object passed in as the visitor data.
    private void print(String s, Object data) {
	((PrintStream)data).print(s);
    }

    private void println(String s, Object data) {
	((PrintStream)data).println(s);
    }

    /**
     * Fallback for the base node type: it writes the node's own string value and does not call
     * childrenAccept, so any children of a node handled here add no text.
     */
    @Override
    public Object visit(SimpleNode node, Object data)
            throws ArmaniParserVisitorException {
	// The cast inside print is the only check on data; a null data would fail there with a
	// NullPointerException rather than being ignored.
	print(node.getStringValue(), data);
        // The return value carries no result; all output goes through the stream as a side effect.
        return null;
    }

    /**
     * Entry point for a whole parsed unit: it writes no text of its own, only visiting each child
     * in order with the same stream.
     */
    @Override
    public Object visit(ASTAcmeCompUnit node, Object data)
            throws ArmaniParserVisitorException {
	// Nothing is written between top-level children, so their output is joined directly; two
	// imports with values a and b come out as import a;import b; on one line. This is the only
	// visit whose result is childrenAccept's return value rather than null.
	return node.childrenAccept(this, data);
    }

    @Override
    public Object visit(ASTAcmeImportDeclaration node, Object data)
            throws ArmaniParserVisitorException {
	// Order matters: the keyword and its trailing space go out before the children and the
	// semicolon after them, so a single child whose string value is lib.acme yields import
	// lib.acme; and no line break.
	print("import ", data);
	// The value returned by childrenAccept is dropped here; this method returns null whatever the
	// children return.
	node.childrenAccept(this, data);
	// No newline follows the semicolon, so the next declaration's text begins on the same line.
	print(";", data);
        return null;
    }

    /**
     * Prints the stored string value as it is, adding no quote characters of its own, unlike the
     * code-literal visit; any quotes in the output come only from that value.
     */
    @Override
    public Object visit(ASTStringLiteral node, Object data)
            throws ArmaniParserVisitorException {
	// A leaf case: children, if any, are not visited.
	print(node.getStringValue(), data);
        return null;
    }

    
    /**
     * Same treatment as an identifier: the filename's string value is printed verbatim, which is
     * how an import's target reaches the stream when its child is a filename node.
     */
    @Override
    public Object visit(ASTFilename node, Object data)
    throws ArmaniParserVisitorException {
    	print(node.getStringValue(), data);
        return null;
    }

    
    /**
     * Prints the identifier's string value with no spacing added before or after it, so adjacent
     * identifiers printed by a parent would run together.
     */
    @Override
    public Object visit(ASTIdentifier node, Object data)
    throws ArmaniParserVisitorException {
	 print(node.getStringValue(), data);
        return null;
    }

    
    /**
     * The value is enclosed in a double-quote character on each side, so a code literal holding
     * abc is written as "abc"; characters inside the value are written unchanged.
     */
    @Override
    public Object visit(ASTCodeLiteral node, Object data)
    throws ArmaniParserVisitorException {
	 print("\"" + node.getStringValue() + "\"", data);
        return null;
    }

    
    /**
     * Writes the separator's own text; separators show up in the output only when a visit that
     * descends reaches them.
     */
    @Override
    public Object visit(ASTPathSeparator node, Object data)
    throws ArmaniParserVisitorException {
	 print(node.getStringValue(), data);
    	return null;
    }

    
    /**
     * From this method to the end of the class, each visit returns null at once, with no print and
     * no childrenAccept call, so the node and its whole subtree add no text.
     */
    @Override
    public Object visit(ASTAcmeFamilyDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeFamilyBody node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    /**
     * When a system declaration is a direct child of the compilation unit, it contributes nothing,
     * so the unit's output around it is just the text of its sibling imports run together.
     */
    @Override
    public Object visit(ASTAcmeSystemDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeSystemBody node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeDesignDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    /**
     * Type references land here and print nothing, even though the identifiers inside them print
     * their text when visited directly.
     */
    @Override
    public Object visit(ASTAcmeComponentTypeRef node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeComponentInstantiatedTypeRef node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeConnectorTypeRef node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeConnectorInstantiatedTypeRef node,
            Object data) throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePortTypeRef node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePortInstantiatedTypeRef node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeRoleTypeRef node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeRoleInstantiatedTypeRef node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeViewTypeRef node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeViewInstantiatedTypeRef node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeFamilyRef node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeFamilyInstantiationRef node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeElementTypeRef node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePropertyTypeDeclarationRef node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeInstanceRef node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeGenericElementTypeDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeGenericElementBody node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePortTypeDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    /**
     * Port declarations write nothing, and because children are not visited, port bodies and
     * property blocks below them are not reached through this method.
     */
    @Override
    public Object visit(ASTAcmePortDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePortBody node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeRoleTypeDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeRoleDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeRoleBody node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeComponentTypeDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeComponentDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeComponentBody node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeConnectorTypeDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeConnectorDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeConnectorBody node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeRepresentationDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeBindingsMapDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeBindingDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeAttachmentDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    /**
     * A property declaration neither prints nor descends, so its name, type and value never reach
     * the stream this way.
     */
    @Override
    public Object visit(ASTAcmePropertyDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePropertyValueDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    /**
     * When dispatch reaches this overload, the enum identifier's text is not written, whereas the
     * ASTIdentifier overload above prints its string value.
     */
    @Override
    public Object visit(ASTEnumIdentifier node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePropertyElement node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePropertyCompoundElement node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePropertySet node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePropertyRecordEntry node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePropertyRecord node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePropertySequence node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePropertyTypeRecord node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePropertyTypeSet node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePropertyTypeSequence node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePropertyTypeEnum node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePropertyRecordFieldDescription node,
            Object data) throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePropertyTypeRef node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePropertyTypeDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePropertyBlockEntry node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    /**
     * A property block writes nothing, and because it does not descend, none of its entries are
     * visited.
     */
    @Override
    public Object visit(ASTAcmePropertyBlock node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePropertyTypeInt node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePropertyTypeAny node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePropertyTypeFloat node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePropertyTypeString node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmePropertyTypeBoolean node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeViewDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeViewTypeDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeViewBody node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    /**
     * A design rule writes nothing, and the expression tree under it is not walked, so none of the
     * expression visits below are reached from here.
     */
    @Override
    public Object visit(ASTDesignRule node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTAcmeDesignAnalysisDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTFormalParam node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    /**
     * Top of a rule's expression tree; it returns null without visiting its operands, just like
     * the implies, iff, and, equality, relational, additive and multiplicative visits that follow.
     */
    @Override
    public Object visit(ASTDesignRuleExpression node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTDRImpliesExpression node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTDRIffExpression node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTDRAndExpression node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTDRNegateExpression node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTDREqualityExpression node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTDRRelationalExpression node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTDRAdditiveExpression node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTDRMultiplicativeExpression node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTDRNegativeExpression node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTParentheticalExpression node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTReference node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTSetReference node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTActualParams node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    /**
     * Unlike the string-literal visit, this one does not read getStringValue, so a literal
     * constant's text is not written.
     */
    @Override
    public Object visit(ASTLiteralConstant node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    /**
     * Returns null without touching the quantifier's variable sets or body, so the variable-set
     * visits below are not reached from here.
     */
    @Override
    public Object visit(ASTQuantifiedExpression node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTVariableSetDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTDistinctVariableSetDeclaration node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTSetExpression node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTSequenceExpression node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTSetLiteralNode node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    @Override
    public Object visit(ASTSetConstructor node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

    
    /**
     * Does not descend, so identifiers and path separators under a path expression are never
     * reached through it, even though their own visits print text.
     */
    @Override
    public Object visit(ASTPathExpression node, Object data)
    throws ArmaniParserVisitorException {
        return null;
    }

	/**
	 * Groups its behaviour with the group, members-block and record visits that follow: each
	 * returns null with no output and no traversal.
	 */
	@Override
	public Object visit(ASTAcmeTypeRef node, Object data)
			throws ArmaniParserVisitorException {
		return null;
	}

	@Override
	public Object visit(ASTAcmeGroupTypeRef node, Object data)
			throws ArmaniParserVisitorException {
		return null;
	}

	@Override
	public Object visit(ASTAcmeGroupInstantiatedTypeRef node, Object data)
			throws ArmaniParserVisitorException {
		return null;
	}

	@Override
	public Object visit(ASTAcmeGroupTypeDeclaration node, Object data)
			throws ArmaniParserVisitorException {
		return null;
	}

	@Override
	public Object visit(ASTAcmeGroupDeclaration node, Object data)
			throws ArmaniParserVisitorException {
		return null;
	}

	@Override
	public Object visit(ASTAcmeGroupBody node, Object data)
			throws ArmaniParserVisitorException {
		return null;
	}

	@Override
	public Object visit(ASTAcmeMembersBlock node, Object data)
			throws ArmaniParserVisitorException {
		return null;
	}

	/**
	 * A terminated rule expression produces no text here, and its inner expression is not visited.
	 */
	@Override
	public Object visit(ASTTerminatedDesignRuleExpression node, Object data)
			throws ArmaniParserVisitorException {
		return null;
	}

	/**
	 * Returns null with no output; path separators under a continuation are not visited from here
	 * either.
	 */
	@Override
	public Object visit(ASTPathExpressionContinuation node, Object data)
			throws ArmaniParserVisitorException {
		return null;
	}

	@Override
	public Object visit(ASTSequenceLiteralNode node, Object data)
			throws ArmaniParserVisitorException {
		return null;
	}

	@Override
	public Object visit(ASTLiteralRecordEntry node, Object data)
			throws ArmaniParserVisitorException {
		return null;
	}

	/**
	 * Record literal nodes write nothing, and their literal record entries are not visited from
	 * here.
	 */
	@Override
	public Object visit(ASTRecordLiteralNode node, Object data)
			throws ArmaniParserVisitorException {
		return null;
	}

	/**
	 * Returns null like its neighbours; within this class only the compilation-unit visit returns
	 * childrenAccept's result, and no visit here reads another visit's return value.
	 */
	@Override
	public Object visit(ASTAcmePropertyTypeDouble node, Object data)
			throws ArmaniParserVisitorException {
		return null;
	}
}

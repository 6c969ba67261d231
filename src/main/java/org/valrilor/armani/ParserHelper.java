/*
 * Converts between Armani text and in-memory Acme model objects, in both directions. The parsing
 * methods feed a string to ArmaniParser and take the syntax node for one start rule. An
 * AcmeBuilder visitor then builds model objects from that node, in several methods into a
 * throwaway holder element whose first child or member is returned. The printing methods build
 * text in one of two ways: by recursing over value, type and expression kinds, or by running an
 * ArmaniExportVisitor over an element or expression into a byte buffer. The builder's feedback
 * stores are set before each build and removed after it, and one shared instance is reachable
 * through instance().
 */
package org.valrilor.armani;

import java.io.ByteArrayOutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.valrilor.acme.ModelHelper;
import org.valrilor.acme.adagio.io.IArmaniFormatter;
import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.exception.BundledErrorException;
import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.core.globals.ExpressionOperator;
import org.valrilor.acme.core.resource.AcmeRegion;
import org.valrilor.acme.core.resource.IAcmeLanguageHelper;
import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.core.resource.RegionManager;
import org.valrilor.acme.core.type.IAcmeAliasType;
import org.valrilor.acme.core.type.IAcmeBooleanType;
import org.valrilor.acme.core.type.IAcmeBooleanValue;
import org.valrilor.acme.core.type.IAcmeDoubleType;
import org.valrilor.acme.core.type.IAcmeEnumType;
import org.valrilor.acme.core.type.IAcmeEnumValue;
import org.valrilor.acme.core.type.IAcmeFloatType;
import org.valrilor.acme.core.type.IAcmeFloatingPointValue;
import org.valrilor.acme.core.type.IAcmeIntType;
import org.valrilor.acme.core.type.IAcmeIntValue;
import org.valrilor.acme.core.type.IAcmeRecordField;
import org.valrilor.acme.core.type.IAcmeRecordType;
import org.valrilor.acme.core.type.IAcmeRecordValue;
import org.valrilor.acme.core.type.IAcmeSequenceType;
import org.valrilor.acme.core.type.IAcmeSequenceValue;
import org.valrilor.acme.core.type.IAcmeSetType;
import org.valrilor.acme.core.type.IAcmeSetValue;
import org.valrilor.acme.core.type.IAcmeStringType;
import org.valrilor.acme.core.type.IAcmeStringValue;
import org.valrilor.acme.core.type.IAcmeUnspecifiedType;
import org.valrilor.acme.element.IAcmeDesignAnalysisDeclaration;
import org.valrilor.acme.element.IAcmeDesignRule;
import org.valrilor.acme.element.IAcmeElement;
import org.valrilor.acme.element.IAcmeElementInstance;
import org.valrilor.acme.element.IAcmeElementType;
import org.valrilor.acme.element.property.IAcmeProperty;
import org.valrilor.acme.element.property.IAcmePropertyType;
import org.valrilor.acme.element.property.IAcmePropertyValue;
import org.valrilor.acme.environment.error.AcmeError;
import org.valrilor.acme.model.DefaultAcmeModel;
import org.valrilor.acme.model.util.UMDesignRule;
import org.valrilor.acme.rule.node.BinaryExpressionNode;
import org.valrilor.acme.rule.node.BooleanLiteralNode;
import org.valrilor.acme.rule.node.DesignAnalysisCallNode;
import org.valrilor.acme.rule.node.IExpressionNode;
import org.valrilor.acme.rule.node.NoOpGroupingNode;
import org.valrilor.acme.rule.node.NumericLiteralNode;
import org.valrilor.acme.rule.node.QuantifiedExpressionNode;
import org.valrilor.acme.rule.node.ReferenceNode;
import org.valrilor.acme.rule.node.SetConstructionCollectNode;
import org.valrilor.acme.rule.node.SetConstructionSelectNode;
import org.valrilor.acme.rule.node.SetLiteralNode;
import org.valrilor.acme.rule.node.SetReferenceNode;
import org.valrilor.acme.rule.node.StringLiteralNode;
import org.valrilor.acme.rule.node.TypeReferenceNode;
import org.valrilor.acme.rule.node.UnaryExpressionNode;
import org.valrilor.acme.rule.node.VariableSetNode;
import org.valrilor.armani.builder.AcmeBuilder;
import org.valrilor.armani.parser.ASTAcmeComponentBody;
import org.valrilor.armani.parser.ASTAcmeConnectorBody;
import org.valrilor.armani.parser.ASTAcmeFamilyBody;
import org.valrilor.armani.parser.ASTAcmePropertyValueDeclaration;
import org.valrilor.armani.parser.ASTAcmeSystemBody;
import org.valrilor.armani.parser.ASTDesignRule;
import org.valrilor.armani.parser.ArmaniBuildingError;
import org.valrilor.armani.parser.ArmaniParser;
import org.valrilor.armani.parser.Node;
import org.valrilor.armani.parser.ParseException;
import org.valrilor.basicmodel.element.AcmeComponent;
import org.valrilor.basicmodel.element.AcmeConnector;
import org.valrilor.basicmodel.element.AcmeDesignAnalysisDeclaration;
import org.valrilor.basicmodel.element.AcmeFamily;
import org.valrilor.basicmodel.element.AcmeSystem;
import org.valrilor.basicmodel.model.AcmeModel;

/**
 * This is a parser helper class for the Armani language resource
 */
public class ParserHelper implements IAcmeLanguageHelper {
    /**
     * Created when the class loads; instance() returns this object, so every caller of instance()
     * shares it and its visitorCache.
     */
    private static ParserHelper m_instance = new ParserHelper();

    /**
     * Per-thread slot read as an ArmaniExportVisitor by both expressionNodeToString overloads and
     * elementToString. When a visitor is present it is reused with its output pointed at a new
     * buffer; otherwise a new visitor is made for that call. The ThreadLocal is raw, so those
     * reads need an unchecked cast.
     */
    ThreadLocal visitorCache = new ThreadLocal();

    /**
     * Parses the text with the property-value-declaration start rule, lets the builder visit the
     * resulting node, and returns the first entry of the list passed as visit data. If the builder
     * adds nothing, LinkedList.getFirst throws NoSuchElementException, and the cast fails if the
     * first entry is not a property value.
     */
    @Override
    public IAcmePropertyValue propertyValueFromString(String propValue, RegionManager regionManager) throws Exception 
    {
        Reader reader = new StringReader(propValue);
        ArmaniParser ap = new ArmaniParser(reader);
        ASTAcmePropertyValueDeclaration pvd = ap.AcmePropertyValueDeclaration();
        AcmeBuilder visitor = new AcmeBuilder();
        LinkedList<Object> val = new LinkedList<Object>();
        // The list is the visitor's data argument, and the builder leaves its built value in it
        // for the return below.
        pvd.jjtAccept(visitor, val);
        return (IAcmePropertyValue)val.getFirst();
    }
    
    /**
     * Renders a full property declaration, "Property name : type = value << meta >>;". The type
     * part is skipped when it is null, inherited from a type, or the default unspecified type. For
     * example, a property load of type int with value 5 gives "Property load  : int = 5;" (two
     * spaces, because the name is already followed by a space).
     */
    @Override
    public String propertyToString(IAcmeProperty prop, RegionManager regionManager) {
        StringBuffer result = new StringBuffer("Property ");
        result.append(prop.getName() + " ");
        IAcmeType dataType = prop.getType();
        if ( dataType != null && !prop.isTypeInherited() && dataType != DefaultAcmeModel.defaultUnspecifiedType()) {
            result.append(" : ");
            result.append(propertyTypeToString(dataType, null));
        }
        if (prop.getValue() != null) {
            result.append(" = ");
            result.append(propertyValueToString(prop.getValue(), null));
        }
        // Each meta-property is rendered by blockPropertyToString, without the Property keyword,
        // and followed by a space inside the << >> pair.
        if (prop.getProperties().size() > 0) {
            result.append(" << ");
            for (IAcmeProperty metaProp : prop.getProperties()) {
                result.append(blockPropertyToString(metaProp, null));
                result.append(" ");
            } // for
            result.append(" >> ");
        }
        result.append(";");
        return result.toString();
    }

    /**
     * Same layout as propertyToString but without the leading keyword and without the
     * inherited-type test, so an inherited type is printed here. Nested meta-properties recurse
     * through this method with the same region manager.
     */
    @Override
    public String blockPropertyToString(IAcmeProperty prop, RegionManager regionManager) {
        StringBuffer result = new StringBuffer("");
        result.append(prop.getName() + " ");
        if (prop.getType() != null && prop.getType() != DefaultAcmeModel.defaultUnspecifiedType()) {
            result.append(" : ");
            result.append(propertyTypeToString(prop.getType(), null));
        }
        if (prop.getValue() != null) {
            result.append(" = ");
            result.append(propertyValueToString(prop.getValue(), null));
        }
        if (prop.getProperties().size() > 0) {
            result.append(" << ");
            for (IAcmeProperty metaProp : prop.getProperties()) {
                result.append(blockPropertyToString(metaProp, regionManager));
                result.append(" ");
            } // for
            result.append(" >> ");
        }
        result.append(";");
        return result.toString();
    }

    /**
     * Chooses the text by the runtime kind of the value and recurses into sets, sequences and
     * record fields. Kinds not matched fall through to the value's own toString.
     */
    @Override
    public String propertyValueToString(IAcmePropertyValue propValue, RegionManager regionManager) {
        if (propValue == null) {
            throw new IllegalArgumentException(
                    "ParserHelper.propertyValueToString will not accept a null property value.");
        }
        if (propValue instanceof IAcmeBooleanValue) {
            return (((IAcmeBooleanValue) propValue).getValue() ? "true" : "false");
        } else if (propValue instanceof IAcmeStringValue) {
            String value = ((IAcmeStringValue) propValue).getValue();
            // A string value holding null becomes empty text instead of being passed to
            // ModelHelper.massageForExport.
            if (value == null)
                return "";
            return ModelHelper.massageForExport(value);
        } else if (propValue instanceof IAcmeIntValue) {
            return Integer.toString(((IAcmeIntValue) propValue).getValue());
        } else if (propValue instanceof IAcmeFloatingPointValue) {
            return Double.toString(((IAcmeFloatingPointValue) propValue).getDoubleValue());
        } else if (propValue instanceof IAcmeEnumValue) {
            return ((IAcmeEnumValue) propValue).getValue();
        } else if (propValue instanceof IAcmeSetValue) {
            // Elements are comma-joined with no spaces, for example {1,2}; an empty set gives
            // "{}".
            StringBuffer result = new StringBuffer("{");
            Iterator<? extends IAcmePropertyValue> vals = ((IAcmeSetValue) propValue).getValues().iterator();
            for (/**/; vals.hasNext(); /**/) {
                result.append(propertyValueToString(vals.next(), regionManager));
                if (vals.hasNext()) {
                    result.append(",");
                }
            } // for
            result.append("}");
            return result.toString();
        } else if (propValue instanceof IAcmeSequenceValue) {
            // Same joining as sets but inside angle brackets, for example <1,2>.
            StringBuffer result = new StringBuffer("<");
            Iterator<? extends IAcmePropertyValue> vals = ((IAcmeSequenceValue) propValue).getValues().iterator();
            for (/**/; vals.hasNext(); /**/) {
                result.append(propertyValueToString(vals.next(), regionManager));
                if (vals.hasNext()) {
                    result.append(",");
                }
            } // for
            result.append(">");
            return result.toString();
        } else if (propValue instanceof IAcmeRecordValue) {
            // Every field ends in ";" with no separator between fields. Fields x:int=1 and y
            // (unspecified type) = 2 give "[x : int = 1;y = 2;]", because shouldPrintType drops
            // the y type.
            StringBuffer result = new StringBuffer("[");
            Iterator<? extends IAcmeRecordField> vals = ((IAcmeRecordValue) propValue).getFields().iterator();
            for (/**/; vals.hasNext(); /**/) {
                IAcmeRecordField field = vals.next();
                result.append(field.getName());
                IAcmeType ref = field.getType();
                if (shouldPrintType(ref)) {
                    result.append(" : ");
                    result.append(propertyTypeToString(ref, null));
                }
                result.append(" = ");
                result.append(propertyValueToString(field.getValue(), regionManager));
                result.append(";");
            } // for
            result.append("]");
            return result.toString();
        } else {
            return propValue.toString();
        }
    }

    @Override
    public String propertyTypeToString(IAcmePropertyType propertyType) {
        // Declaration form of a named property type, for example name T with an int structure
        // gives "Property Type T = int;". A null structure gives "Property Type T;".
        StringBuffer sb = new StringBuffer("Property Type ");
        sb.append(propertyType.getName());
        IAcmeType type = propertyType.getTypeStructure();
        if (type != null) {
            sb.append(" = ");
            sb.append(propertyTypeToString(type, null));
        }
        sb.append(";");
        return sb.toString();
    }

    /**
     * TODO should this be moved into model util?
     */
    public String propertyTypeToString(IAcmeType propType, RegionManager regionManager) {
        // Returns the type expression written after a ":". Alias and property types print only
        // their names, so named types stay references instead of being expanded. Primitives map to
        // keywords, and the three default singletons are matched by identity. The unspecified type
        // gives "", which is why callers test for it before appending " : ".
        if (propType instanceof IAcmeAliasType) {
            return ((IAcmeAliasType) propType).getAliasedTypeName();
        } else if (propType instanceof IAcmePropertyType) {
            return propType.getName();
        } else if (propType instanceof IAcmeBooleanType) {
            return "boolean";
        } else if (propType instanceof IAcmeStringType) {
            return "string";
        } else if (propType instanceof IAcmeIntType) {
            return "int";
        } else if (propType instanceof IAcmeFloatType) {
            return "float";
        } else if (propType instanceof IAcmeDoubleType) {
            return "double";
        } else if (propType == DefaultAcmeModel.defaultTypeType()) {
            return "type";
        } else if (propType == DefaultAcmeModel.defaultAnyType()) {
            return "any";
        } else if (propType == DefaultAcmeModel.defaultUnspecifiedType()) {
            return "";
        } else if (propType instanceof IAcmeEnumType) {
            // Values are comma-joined, for example "Enum {a,b}".
            StringBuffer result = new StringBuffer("Enum {");
            Iterator<String> vals = ((IAcmeEnumType) propType).getValues().iterator();
            for (/**/; vals.hasNext(); /**/) {
                result.append(vals.next());
                if (vals.hasNext()) {
                    result.append(",");
                }
            } // for
            result.append("}");
            return result.toString();
        } else if (propType instanceof IAcmeSetType) {
            // Set and sequence types recurse on their element type, giving for example "Set {int}"
            // or "Sequence <string>".
            StringBuffer result = new StringBuffer("Set {");
            result.append(propertyTypeToString(((IAcmeSetType) propType).getSetType(), null));
            result.append("}");
            return result.toString();
        } else if (propType instanceof IAcmeSequenceType) {
            StringBuffer result = new StringBuffer("Sequence <");
            result.append(propertyTypeToString(((IAcmeSequenceType) propType).getSequenceType(), null));
            result.append(">");
            return result.toString();
        } else if (propType instanceof IAcmeRecordType) {
            // Each field is written as "name : type; ", so fields a:int and b:string give "Record
            // [a : int; b : string; ]".
            StringBuffer result = new StringBuffer("Record [");
            Iterator<? extends IAcmeRecordField> vals = ((IAcmeRecordType) propType).getFields().iterator();
            for (/**/; vals.hasNext(); /**/) {
                IAcmeRecordField field = vals.next();
                result.append(field.getName());
                result.append(" : ");
                result.append(propertyTypeToString(field.getType(), null));
                result.append("; ");
            } // for
            result.append("]");
            return result.toString();
        } else if (propType instanceof IAcmeElementType) {
        	return propType.getName();
        }  else {
            // Any other type gives "UPT: " followed by the class name and the type name with no
            // separator between them.
            return "UPT: " + propType.getClass().getName() + propType.getName();
        }
    }

    /**
     * Returns the language helper instance.
     * @return the helper
     */
    public static ParserHelper instance() {
        return m_instance;
    }

    static class Formatter {
        private static final int lineLength = 80;

        private static final int currentIndent = 0;
    }

    /**
     * Pads the operator's pretty string with one space on each side. An operator whose pretty
     * string is X gives " X ", so a binary node renders as "left X right".
     */
    public String couchOperator(ExpressionOperator op) {
        return " " + op.toPrettyString() + " ";
    }

	@Override
	public String expressionNodeToString(IExpressionNode node) {
		if (node == null) return "";
		
		ArmaniExportVisitor.ExportData ed = new ArmaniExportVisitor.ExportData();
		ed.setRegionManager(new RegionManager());
		ed.setFormatter(new DefaultArmaniFormatter() {
			
			@Override
			public boolean newLineAfterSuchThat() {
				return false;
			}
			
		});
		
	   ByteArrayOutputStream baos = new ByteArrayOutputStream();
       // Reuses this thread's cached visitor if there is one, redirecting it to the new buffer, so
       // each call gets only its own output.
       ArmaniExportVisitor visitor = (ArmaniExportVisitor) visitorCache.get();
       if (visitor == null) {
           visitor = new ArmaniExportVisitor(baos);
       } else {
           visitor.setOutputStream(baos);
       }
       // An exception during the visit is thrown on, unchecked, so partial text is never returned.
       try {
			node.visit(visitor, ed);
		} catch (Exception e) {
			throw new IllegalStateException("Could not export the expression.", e);
		}
       // The visitor is flushed and closed before the buffer is read, so buffered text reaches
       // baos. ByteArrayOutputStream.toString decodes with the platform default charset.
       visitor.flushAndClose();
       
		return baos.toString();
	}
	
	/**
	 * Same export path as the one-argument form, but the caller supplies the formatter.
	 */
	public String expressionNodeToString(IExpressionNode node, IArmaniFormatter formatter) {
		ArmaniExportVisitor.ExportData ed = new ArmaniExportVisitor.ExportData();
		ed.setRegionManager(new RegionManager());
		ed.setFormatter(formatter);
		
	   ByteArrayOutputStream baos = new ByteArrayOutputStream();
       ArmaniExportVisitor visitor = (ArmaniExportVisitor) visitorCache.get();
       if (visitor == null) {
           visitor = new ArmaniExportVisitor(baos);
       } else {
           visitor.setOutputStream(baos);
       }
       // A failure during the visit is thrown on here too.
       try {
			node.visit(visitor, ed);
		} catch (Exception e) {
			throw new IllegalStateException("Could not export the expression.", e);
		}
       visitor.flushAndClose();
       
		return baos.toString();
	}
	
   /**
    * Renders an expression tree by hand, one branch per node class, recursing into children with
    * the same region manager. Branch order matters: the first instanceof match decides the text.
    */
   private String internalExpressionNodeToString(IExpressionNode node, RegionManager regions) {
        if (node instanceof BinaryExpressionNode) {
            BinaryExpressionNode ben = (BinaryExpressionNode) node;
            // Operands are joined by the padded operator with no parentheses added; grouping shows
            // only where a NoOpGroupingNode is present, which renders as "( inner )".
            return internalExpressionNodeToString(ben.getFirstChild(), regions) + couchOperator(ben.getOperator())
                    + internalExpressionNodeToString(ben.getSecondChild(), regions);
        } else if (node instanceof NoOpGroupingNode) {
            NoOpGroupingNode nogn = (NoOpGroupingNode) node;
            return "( " + internalExpressionNodeToString(nogn.getChild(), regions) + " )";
        } else if (node instanceof UnaryExpressionNode) {
            UnaryExpressionNode uen = (UnaryExpressionNode) node;
            return couchOperator(uen.getOperator()) + internalExpressionNodeToString(uen.getChild(), regions);
        } else if (node instanceof NumericLiteralNode) {
            NumericLiteralNode nln = (NumericLiteralNode) node;
            // Float is tested before double, and any other numeric literal is read as an int.
            if (nln.isFloat())
                return Float.toString(nln.evaluateAsFloat());
            if (nln.isDouble())
                return Double.toString(nln.evaluateAsDouble());
            // assume this is int
            return Integer.toString(nln.evaluateAsInt());
        } else if (node instanceof StringLiteralNode) {
            // The literal's string is wrapped in double quotes exactly as evaluated.
            return "\"" + ((StringLiteralNode) node).evaluateAsString() + "\"";
        } else if (node instanceof BooleanLiteralNode) {
            return Boolean.toString(((BooleanLiteralNode) node).getValue());
        } else if (node instanceof VariableSetNode) {
            // Names are comma-joined and followed by an optional qualified type and the source
            // set, for example "a,b : T in S".
            VariableSetNode vsn = (VariableSetNode) node;
            StringBuffer result = new StringBuffer("");
            boolean first = true;
            for (String label : vsn.getNamedVariables()) {
                if (!first) {
                    result.append(",");
                }
                first = false;
                
                result.append(label);
            } // for
            TypeReferenceNode trn = vsn.getTypeReference();
            if (trn != null) {
                result.append(" : ");
                result.append(trn.getReference().asQualifiedReference());
            }
            result.append(" in ");
            result.append(internalExpressionNodeToString(vsn.getSetExpression(), regions));
            return result.toString();
        } else if (node instanceof QuantifiedExpressionNode) {
            // Gives the quantifier's pretty string, the variable sets joined by ", ", then " | "
            // and the body expression.
            QuantifiedExpressionNode qen = (QuantifiedExpressionNode) node;
            StringBuffer result = new StringBuffer("");
            result.append(qen.getOperator().toPrettyString() + " ");
            boolean first = true;
            for (VariableSetNode vsn : qen.getVariableSets()) {
                if (!first) {
                    result.append(", ");
                }
                first = false;
                result.append(internalExpressionNodeToString(vsn, regions));
            } // for
            result.append(" | ");
            result.append(internalExpressionNodeToString(qen.getExpression(), regions));
            return result.toString();
        } else if (node instanceof SetReferenceNode) {
            SetReferenceNode srn = (SetReferenceNode) node;
            // Joins the reference path with dots and appends the set-reference type's toString, so
            // a path of sys and c gives "sys.c." followed by that text.
            return stringListToString(srn.getReference()) + "." + srn.getSetReferenceType().toString();
        } else if (node instanceof ReferenceNode) {
            ReferenceNode rn = (ReferenceNode) node;
            return rn.getReference().asQualifiedReference();
        } else if (node instanceof DesignAnalysisCallNode) {
            // Gives the qualified name with its parameters comma-joined, for example "f(a, b)"; a
            // call with no parameters gives "f()".
            DesignAnalysisCallNode dacn = (DesignAnalysisCallNode) node;
            StringBuffer result = new StringBuffer();
            result.append(dacn.getQualifiedName());
            result.append("(");
            boolean first = true;
            for (IExpressionNode exNode : dacn.getParams()) {
                if (!first) {
                    result.append(", ");
                }
                first = false;
                result.append(internalExpressionNodeToString(exNode, regions));
            } // for
            result.append(")");
            return result.toString();
        } else if (node instanceof SetLiteralNode) {
            SetLiteralNode sln = (SetLiteralNode) node;
            // Elements are comma-joined inside braces with no spaces, for example "{a,b}".
            StringBuffer result = new StringBuffer("{");
            boolean first = true;
            for (IExpressionNode value : sln.getValues()) {
                if (!first) {
                    result.append(",");
                }
                first = false;
                result.append(internalExpressionNodeToString(value, regions));
            } // for
            result.append("}");
            return result.toString();
        } else if (node instanceof SetConstructionSelectNode) {
            // The source set is rendered through the public export path, while the predicate
            // recurses through this method. The label type is added only when present.
            SetConstructionSelectNode scn = (SetConstructionSelectNode) node;
            StringBuffer result = new StringBuffer("{");
            result.append(scn.getSetConstructionType().toPrettyString());
            result.append(" ");
            result.append(scn.getLabel());
            TypeReferenceNode trn = scn.getLabelType();
            if (trn != null) {
                result.append(" : " + trn.getReference().asQualifiedReference());
            }
            result.append(" in ");
            result.append(expressionNodeToString(scn.getSourceSetNode()));
            result.append(" | ");
            result.append(internalExpressionNodeToString(scn.getPredicateExpression(), regions));
            result.append("}");
            return result.toString();
        } else if (node instanceof SetConstructionCollectNode) {
            SetConstructionCollectNode scn = (SetConstructionCollectNode) node;
            // Unlike the select form, the label here is rendered through the export path and the
            // label type is appended without a null test.
            StringBuffer result = new StringBuffer("{");
            result.append(scn.getSetConstructionType().toPrettyString());
            result.append(" ");
            result.append(expressionNodeToString(scn.getSubstructureLabel()));
            TypeReferenceNode trn = scn.getLabelType();
            result.append(" : " + trn.getReference().asQualifiedReference());
            result.append(" in ");
            result.append(expressionNodeToString(scn.getSourceSetNode()));
            result.append(" | ");
            result.append(internalExpressionNodeToString(scn.getPredicateExpression(), regions));
            result.append("}");
            return result.toString();
        } else {
            // An unhandled node class is named in the output instead of throwing, and a null node
            // shows as "null".
            return "NotYetImplementedNode: " + (node == null ? "null" : node.getClass().getCanonicalName());
        }
    }
   
   /**
    * Joins the parts with dots: the list a, b gives "a.b", and an empty list gives "".
    */
   private String stringListToString(List<String> stringList) {
	   StringBuffer res = new StringBuffer();
	   for (int i = 0; i < stringList.size(); i++) {
		   if (i > 0) {
			   res.append(".");
		   }
		   res.append(stringList.get(i));
	   }
	   return res.toString();
   }

    /**
     * Exports an element through the visitor with the default formatter. A null region manager is
     * replaced by a new, empty one for this call.
     */
    public String elementToString(IAcmeElement element, RegionManager regionManager) {
        if (regionManager == null) {
            regionManager = new RegionManager();
        }
        
        ArmaniExportVisitor.ExportData ed = new ArmaniExportVisitor.ExportData();
        ed.setRegionManager(regionManager);
        ed.setFormatter(new DefaultArmaniFormatter());
        
       ByteArrayOutputStream baos = new ByteArrayOutputStream();
       ArmaniExportVisitor visitor = (ArmaniExportVisitor) visitorCache.get();
       if (visitor == null) {
           visitor = new ArmaniExportVisitor(baos);
       } else {
           visitor.setOutputStream(baos);
       }
       // A failure while visiting the element is thrown on, unchecked, so partial text is never
       // returned.
       try {
			element.visit(visitor, ed);
		} catch (Exception e) {
			throw new IllegalStateException("Could not export the element.", e);
		}
       visitor.flushAndClose();
       
		return baos.toString();
    }
    
    /**
     * Builds a rule object from rule text. Errors that the parser collects instead of throwing are
     * raised together as one BundledErrorException carrying the text.
     */
    public IAcmeDesignRule designRuleFromString(String ruleText, RegionManager regionManager) throws Exception {
    	if (regionManager == null) {
    		regionManager = new RegionManager();
    	}
    	
        Reader reader = new StringReader(ruleText);
        ArmaniParser ap = new ArmaniParser(reader);
        ASTDesignRule node = ap.DesignRule();
        
        if (!ap.getParseErrors().isEmpty()) {
        	throw new BundledErrorException( ruleText + " did not parse.",ap.getParseErrors());
        } 

        UMDesignRule rule = new UMDesignRule();
        AcmeBuilder visitor = new AcmeBuilder();

        // The rule type defaults to heuristic and becomes invariant only when the parse node's
        // flag equals ASTDesignRule.INVARIANT.
        IAcmeDesignRule.DesignRuleType type = IAcmeDesignRule.DesignRuleType.HEURISTIC;
        if (node.getFlag() == ASTDesignRule.INVARIANT) 
        	type = IAcmeDesignRule.DesignRuleType.INVARIANT;
        rule.setDesignRuleType(type);
        
        // The feedback stores cover only the building of the rule's first child, its expression,
        // and building errors go into a list local to this call.
        visitor.setFeedbackStores(regionManager, new ArrayList<AcmeError>());
        Object expression = node.jjtGetChild(0).jjtAccept(visitor, null);
        visitor.removeFeedbackStores();
        
        
        rule.setDesignRuleExpression((IExpressionNode) expression);
        // The rule name is taken from the parse node's string value.
        rule.setName(node.getStringValue());

        return rule;
    }

    /**
     * Picks the body to parse from the text's first word, matched case-insensitively after
     * trimming. "  PORT p ..." parses as a component body, "role r ..." as a connector body, and
     * anything else as a system body.
     */
    public IAcmeElement elementFromString(String elementAsString, RegionManager regionManager, IAcmeResource resource) throws Exception {
    	 AcmeCategory category = AcmeCategory.ACME_SYSTEM;
    	 String lc = elementAsString.trim().toLowerCase();
    	 if (lc.startsWith("port")) {
    		 category = AcmeCategory.ACME_COMPONENT;
    	 } else if (lc.startsWith("role")) {
    		 category = AcmeCategory.ACME_CONNECTOR;
    	 }
    	 // Wrapping in braces makes the declaration text read as the body of the chosen holder
    	 // element.
    	 elementAsString = "{" + elementAsString + "}"; // NOTE we are making the substring into a system/family code so it parses properly
         Reader reader = new StringReader(elementAsString);
         ArmaniParser ap = new ArmaniParser(reader);
         AcmeBuilder visitor = new AcmeBuilder();
         // The region manager is passed as given here, without the null replacement used in
         // designRuleFromString.
         visitor.setFeedbackStores(regionManager, new ArrayList<AcmeError>());
         IAcmeElementInstance holder;
         switch (category) {
         case ACME_COMPONENT:
        	 ASTAcmeComponentBody componentBody = ap.AcmeComponentBody();
        	 // Each holder is created on the resource's model, which must be an AcmeModel or the
        	 // cast throws ClassCastException.
        	 holder = new AcmeComponent(resource,(AcmeModel)(resource.getModel()),"elementFromComponent");
        	 componentBody.jjtAccept(visitor, holder);
        	 break;
         case ACME_CONNECTOR:
        	 ASTAcmeConnectorBody connectorBody = ap.AcmeConnectorBody();
        	 holder = new AcmeConnector(resource,(AcmeModel)(resource.getModel()),"elementFromComponent");
        	 connectorBody.jjtAccept(visitor, holder);
        	 break;
         default:
        	 ASTAcmeSystemBody systemBody = ap.AcmeSystemBody();
        	 holder = new AcmeSystem(resource,(AcmeModel)(resource.getModel()),"elementFromSystem");
        	 systemBody.jjtAccept(visitor, holder);
         }
         visitor.removeFeedbackStores();
         // The holder only receives the parsed declaration, and its first child is the element
         // returned. No child, or a first child that is not an IAcmeElement, gives null.
         if (holder.getChildren().isEmpty()) {
        	 return null;
         }
         if (holder.getChildren().get(0) instanceof IAcmeElementInstance) {
        	 return (IAcmeElementInstance)(holder.getChildren().get(0));
         }
         if (holder.getChildren().get(0) instanceof IAcmeElement) {
        	 return (IAcmeElement)(holder.getChildren().get(0));
         }
         return null;
    }
    
    
    /**
     * Parses type text as a family body, raises collected parse errors together, and builds it
     * into a temporary AcmeFamily before picking one member to return.
     */
    public IAcmeElement elementTypeFromString(String typeAsString, RegionManager regionManager, IAcmeResource resource) throws Exception {
    	typeAsString = "{" + typeAsString + "}"; // NOTE we are making the substring into a system/family code so it parses properly
    	Reader reader = new StringReader(typeAsString);
        ArmaniParser ap = new ArmaniParser(reader);
        ASTAcmeFamilyBody body = ap.AcmeFamilyBody();
        if (!ap.getParseErrors().isEmpty()) {
            throw new BundledErrorException( typeAsString + " did not parse.",ap.getParseErrors());
        } 
        AcmeBuilder visitor = new AcmeBuilder();
        visitor.setFeedbackStores(regionManager, new ArrayList<AcmeError>());
        AcmeFamily holder = new AcmeFamily(resource,(AcmeModel)(resource.getModel()),"typeFromFamily");
        body.jjtAccept(visitor, holder);
        visitor.removeFeedbackStores();
        // With no children, the lookup order is: the first design analysis, then the first child
        // of the family prototype, then the first property type, each taken only if it is an
        // IAcmeElement.
        if (holder.getChildren().isEmpty()) {
        	if (!holder.getDesignAnalyses().isEmpty() && holder.getDesignAnalyses().iterator().next() instanceof IAcmeElement) {
        		return holder.getDesignAnalyses().iterator().next();
        	}
        	if (!holder.getPrototype().getChildren().isEmpty() && holder.getPrototype().getChildren().get(0) instanceof IAcmeElement) {
        		return holder.getPrototype().getChildren().get(0);
        	}
        	if (!holder.getPropertyTypes().isEmpty() && holder.getPropertyTypes().iterator().next() instanceof IAcmeElement) {
        		return holder.getPropertyTypes().iterator().next();
        	}
        }
        // Otherwise the family's first child is returned; null results when nothing matches.
        if (!holder.getChildren().isEmpty() && holder.getChildren().get(0) instanceof IAcmeElement) {
        	return holder.getChildren().get(0);
        }
        
        return null;
    }
    
    /**
     * Parses a bare rule expression and returns the built expression node. A ParseException is
     * rethrown as a new ParseException carrying the message text of an ArmaniBuildingError made
     * from it.
     */
    public IExpressionNode designRuleExpressionFromString(String expression, RegionManager regionManager) throws Exception {
    	// The start rule expects a terminated expression, so "a > 1" is passed on as "a > 1;",
    	// while text already ending in ";" after trimming is left alone.
    	if (!expression.trim().endsWith(";")) {
    		expression = expression + ";";
    	}
    	Reader reader = new StringReader(expression);
        ArmaniParser ap = new ArmaniParser(reader);
        try {
        	Node n = ap.TerminatedDesignRuleExpression();
        	if (!ap.getParseErrors().isEmpty()) {
        		throw new BundledErrorException( expression + " did not parse.",ap.getParseErrors());
        	} 
        	AcmeBuilder visitor = new AcmeBuilder();
        	visitor.setFeedbackStores(regionManager, new ArrayList<AcmeError>());
        	IExpressionNode result = (IExpressionNode) n.jjtAccept(visitor, null);
        	visitor.removeFeedbackStores();
        	// Records the parse node as the source region of the built node. The regionManager
        	// must be non-null here, because addRegion is called on it directly.
        	regionManager.addRegion(result, (AcmeRegion) n);
        	return result;
        } catch (ParseException e) {
        	// rethrow with the message text of a building error made from the parse exception
        	AcmeError err = new ArmaniBuildingError(e);
    		throw new ParseException(err.getMessageText());
        }
    }


    /**
     * Parses an analysis declaration, raises collected parse errors together, and builds it into a
     * new declaration on the resource's model, which is returned even if building added nothing.
     */
    public IAcmeDesignAnalysisDeclaration designAnalysisFromString(String analysis, RegionManager regionManager, IAcmeResource resource) throws Exception {
    	Reader reader = new StringReader(analysis);
        ArmaniParser ap = new ArmaniParser(reader);
        Node n = ap.AcmeDesignAnalysisDeclaration();
        if (!ap.getParseErrors().isEmpty()) {
       	 throw new BundledErrorException( analysis + " did not parse.",ap.getParseErrors());
        } 
        AcmeBuilder visitor = new AcmeBuilder();
        visitor.setFeedbackStores(regionManager, new ArrayList<AcmeError>());
        AcmeDesignAnalysisDeclaration decl = new AcmeDesignAnalysisDeclaration(resource, (AcmeModel)(resource.getModel()));
        n.jjtAccept(visitor, decl);
        visitor.removeFeedbackStores();
        return decl;
    }
    
    /**
     * False for null or an unspecified type, so record fields without a declared type print only
     * "name = value".
     */
    private boolean shouldPrintType(IAcmeType type) {
   		if (type == null || type instanceof IAcmeUnspecifiedType) {
   			return false;
   		}
   		return true;
   	}
}

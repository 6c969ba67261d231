/*
 * Turns a model element's top-level subelements into XML documents and writes each to its own
 * file. generate calls buildXMLDoc, which first records a file name for every top-level element in
 * defFiles and only then builds documents, so imports emitted by searchReference can point at
 * elements that appear later in the same model. Components, port types, enums and data types give
 * one document each, a system gives one per topology, and other types give none. All builders
 * render attributes through generateAttributes, directly or via the recursive generateElement.
 */
package edu.cmu.mse.converter;

import edu.cmu.mse.common.FPConstants;
import edu.cmu.mse.common.error.FPErrorCode;
import edu.cmu.mse.common.error.FPException;
import edu.cmu.mse.model.FPElement;
import edu.cmu.mse.model.FPEnum;
import edu.cmu.mse.model.FPInstance;
import edu.cmu.mse.model.FPTopology;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Legacy xml file generator
 */
public class LegacyXMLGenerator {
    /**
     * Maps each top-level element's qualified name (namespace.name, the form the type checker gives
     * types) to the file name its definition is written to. Entries are kept across generate calls,
     * so a namespace finds the files of a namespace generated before it, and a repeated name keeps
     * the last file.
     */
    private Map<String, String> defFiles;

    public LegacyXMLGenerator() {
        defFiles = new HashMap<>();
    }


    /**
     * targetDirectory is prefixed to the file name as is, so it needs a trailing separator: out/
     * plus FooComponentAi.xml gives out/FooComponentAi.xml. One transformer writes every document
     * in order; a TransformerException stops the loop with earlier files already on disk. The
     * returned paths follow document order.
     */
    public List<String> generate(FPElement element, String targetDirectory) throws FPException, TransformerException {
        // write the content into xml files
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        Transformer transformer = transformerFactory.newTransformer();

        List<Document> docs = buildXMLDoc(element);

        List<String> files = new ArrayList<>();

        for (Document doc : docs) {
            DOMSource source = new DOMSource(doc);
            StreamResult result = null;

            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // Two spaces per nesting level, for transformers that honour this Apache output key.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");

            // The name is the one defFiles holds for the root element, named for its model type.
            Element root = doc.getDocumentElement();
            String filename = targetDirectory + defFiles.get(root.getAttribute(FPConstants.ATTR_NAMESPACE)
                    + FPConstants.DOT + root.getAttribute(FPConstants.ATTR_NAME));

            files.add(filename);
            result = new StreamResult(new File(filename));
            transformer.transform(source, result);
        }

        return files;
    }

    /**
     * Builds the file name from the element name plus a suffix fixed by type; other types get
     * their type with the first letter upper-cased and the rest lower-cased. Examples: Foo,
     * component gives FooComponentAi.xml; Foo, enum gives FooEnumAi.xml; Foo, data_type gives
     * FooData_typeAi.xml.
     */
    private String getFileName(String element, String elementType) {
        String filename;
        switch (elementType) {
            case FPConstants.SYSTEM:
                filename = element + "TopologyAppAi.xml";
                break;
            case FPConstants.PORT_TYPE:
                filename = element + "PortAi.xml";
                break;
            case FPConstants.COMPONENT:
                filename = element + "ComponentAi.xml";
                break;
            case FPConstants.DICTIONARY:
                filename = element + "Dict.xml";
                break;
            default:
                filename = element + elementType.substring(0, 1).toUpperCase() + elementType.substring(1).toLowerCase() + "Ai.xml";
                break;
        }
        return filename;
    }

    /**
     * Two passes over the same subelements: the first fills defFiles completely before the second
     * builds any document, so a port whose type is declared after its component still gets an
     * import. Only ParserConfigurationException is caught, and it is rethrown as an FPException
     * with code PARSER_EXCEPTION.
     */
    private List<Document> buildXMLDoc(FPElement fpelement) throws FPException {
        DocumentBuilderFactory docFactory = null;
        DocumentBuilder docBuilder = null;

        List<Document> docs = new ArrayList<>();

        try {
            docFactory = DocumentBuilderFactory.newInstance();
            docBuilder = docFactory.newDocumentBuilder();

            // add to list
            for (FPElement e : fpelement.getSubelements()) {
                String name = e.getAttribute(FPConstants.ATTR_NAME);
                String type = e.getElementType();
                // Example: namespace Ref, name Foo, type component stores Ref.Foo mapped to
                // FooComponentAi.xml.
                defFiles.put(e.getAttribute(FPConstants.ATTR_NAMESPACE) + FPConstants.DOT + name, getFileName(name, type));
            }

            for (FPElement e : fpelement.getSubelements()) {
                docs.addAll(generateDocs(docBuilder, e));
            }

        } catch (ParserConfigurationException exp) {
            throw new FPException(FPErrorCode.PARSER_EXCEPTION, exp.getMessage());
        }

        return docs;
    }

    /**
     * Enum and data type share the generic builder; any other type returns an empty list, so it is
     * written to no file.
     */
    private List<Document> generateDocs(DocumentBuilder docBuilder, FPElement fpelement) {
        List<Document> docs = null;
        switch (fpelement.getElementType()) {
            case FPConstants.COMPONENT:
                docs = generateComponentDocs(docBuilder, fpelement);
                break;
            case FPConstants.PORT_TYPE:
                docs = generatePortTypeDocs(docBuilder, fpelement);
                break;
            case FPConstants.SYSTEM:
                docs = generateSystemDocs(docBuilder, fpelement);
                break;
            case FPConstants.ENUM:
            case FPConstants.DATA_TYPE:
                docs = generateElementDocs(docBuilder, fpelement);
                break;
            default:
                docs = new ArrayList<>();
                break;
        }
        return docs;
    }

    /**
     * Each topology gets its own assembly document, and each repeats the system's attributes, the
     * imports and all instances before that topology's own subelements, in that order.
     */
    private List<Document> generateSystemDocs(DocumentBuilder docBuilder, FPElement fpelement) {
        List<Document> docs = new ArrayList<>();

        List<FPTopology> fptopologies = (List<FPTopology>) fpelement.getSubelements(FPConstants.TOPOLOGY);

        for (FPElement topo : fptopologies) {
            Document doc = docBuilder.newDocument();

            Element system = doc.createElement("assembly");
            system = generateAttributes(doc, system, fpelement);

            List<FPInstance> fpinstances = (List<FPInstance>) fpelement.getSubelements(FPConstants.INSTANCE);

            // The imports come before the instances in the output.
            for (FPElement p : fpinstances) {
                // An instance whose type has no entry in defFiles gets no import but is still
                // written below.
                Element reference = searchReference(doc, p);
                if (reference != null) {
                    system.appendChild(reference);
                }
            }

            for (FPElement p : fpinstances) {
                system.appendChild(generateElement(doc, p));
            }

            for (FPElement p : topo.getSubelements()) {
                system.appendChild(generateElement(doc, p));
            }
            doc.appendChild(system);
            docs.add(doc);
        }
        return docs;
    }

    /**
     * Builds one interface document: its attributes, then an include_header per include, then the
     * args list, then the return.
     */
    private List<Document> generatePortTypeDocs(DocumentBuilder docBuilder, FPElement fpelement) {
        List<Document> docs = new ArrayList<>();

        Document doc = docBuilder.newDocument();
        Element element = doc.createElement("interface");
        element = generateAttributes(doc, element, fpelement);

        List<FPElement> fpargs = (List<FPElement>) fpelement.getSubelements(FPConstants.ARGUMENT);
        List<FPElement> fprets = (List<FPElement>) fpelement.getSubelements(FPConstants.RETURN);
        List<FPElement> fpincludes = (List<FPElement>) fpelement.getSubelements(FPConstants.INCLUDE);

        for (FPElement p : fpincludes) {
            // Include elements are renamed include_header; their children keep tags from their own
            // types.
            element.appendChild(generateElement(doc, p, "include_header"));
        }

        // A port type without args gets an empty args element.
        element.appendChild(generateListElement(doc, fpargs, "args"));

        // Only the first return is written; any further ones are dropped.
        if (fprets.size() > 0) {
            element.appendChild(generateElement(doc, fprets.get(0)));
        }

        doc.appendChild(element);
        docs.add(doc);

        return docs;
    }

    /**
     * Builds one component document. Imports and the ports element appear only when the component
     * has at least one port; each port's kind, direction and type are rendered by hand and the
     * rest go through generateAttributes.
     */
    private List<Document> generateComponentDocs(DocumentBuilder docBuilder, FPElement fpelement) {
        Document doc = docBuilder.newDocument();

        List<Document> docs = new ArrayList<>();

        Element component = doc.createElement("component");
        component = generateAttributes(doc, component, fpelement);

        List<FPElement> fpports = (List<FPElement>) fpelement.getSubelements(FPConstants.PORT);

        if (fpports.size() > 0) {
            for (FPElement p : fpports) {
                Element reference = searchReference(doc, p);
                if (reference != null) {
                    component.appendChild(reference);
                }
            }

            Element ports = doc.createElement("ports");
            component.appendChild(ports);

            for (FPElement p : fpports) {
                Element port = doc.createElement("port");
                // Kind, direction and type are taken off the model port here and rendered by hand,
                // so generateAttributes does not copy them again; searchReference above has
                // already read the type.
                String kind = p.removeAttribute(FPConstants.ATTR_KIND);
                String direction = p.removeAttribute(FPConstants.ATTR_DIRECTION);
                // Direction is matched case-insensitively: in with kind Sync gives sync_input, in
                // with an empty kind gives input, out gives output whatever the kind, and any
                // other direction sets no kind.
                if (direction.toLowerCase().equals("in")) {
                    if (!kind.isEmpty()) {
                        port.setAttribute(FPConstants.ATTR_KIND, kind.toLowerCase() + "_input");
                    } else {
                        port.setAttribute(FPConstants.ATTR_KIND, "input");
                    }
                } else if (direction.toLowerCase().equals("out")) {
                    port.setAttribute(FPConstants.ATTR_KIND, "output");
                }

                String type = p.removeAttribute(FPConstants.ATTR_TYPE);

                if (!type.isEmpty()) {
                    // replaceAll takes a regex, hence the escaped dot: type Ref.Cmd is written as
                    // data_type Ref::Cmd.
                    port.setAttribute(FPConstants.DATA_TYPE, type.replaceAll("\\.", "::"));
                }

                port = generateAttributes(doc, port, p);
                ports.appendChild(port);
            }
        }

        doc.appendChild(component);
        docs.add(doc);
        return docs;
    }

    /**
     * Used for enums and data types: the root tag is the element's own type, with its subelements
     * nested by generateElement and, for an FPEnum, its items appended after them.
     */
    private List<Document> generateElementDocs(DocumentBuilder docBuilder, FPElement fpelement) {
        List<Document> docs = new ArrayList<>();
        Document doc = docBuilder.newDocument();
        Element element = generateElement(doc, fpelement);
        if (fpelement instanceof FPEnum) {
            // An enum's items are a map, not subelements: each is written as <item name="A">0</item>.
            for (Map.Entry<String, String> item : ((FPEnum) fpelement).getItems().entrySet()) {
                Element itemE = doc.createElement(FPConstants.ENUM_ITEM);
                itemE.setAttribute(FPConstants.ATTR_NAME, item.getKey());
                itemE.setTextContent(item.getValue());
                element.appendChild(itemE);
            }
        }
        doc.appendChild(element);
        docs.add(doc);
        return docs;
    }

    private Element generateElement(Document doc, FPElement fpelement) {
        return generateElement(doc, fpelement, fpelement.getElementType());
    }

    /**
     * Renders one element under the given tag and recurses into every subelement, each tagged by
     * its own type, so the whole subtree is written depth-first. Child order is the value text,
     * the comment element, then subelements.
     */
    private Element generateElement(Document doc, FPElement fpelement, String tag) {
        Element element = doc.createElement(tag);
        element = generateAttributes(doc, element, fpelement);

        for (FPElement child : fpelement.getSubelements()) {
            element.appendChild(generateElement(doc, child));
        }

        return element;
    }

    private Element generateListElement(Document doc, List<FPElement> fpelements, String parentTag) {
        // The first element's type names every child tag.
        return generateListElement(doc, fpelements, parentTag,
                fpelements.isEmpty() ? parentTag : fpelements.get(0).getElementType());
    }

    /**
     * Every child gets the same tag whatever its own type: two arg elements give an args element
     * holding two arg children, and an empty list gives an empty args element.
     */
    private Element generateListElement(Document doc, List<FPElement> fpelements, String parentTag, String tag) {
        Element elements = doc.createElement(parentTag);
        for (FPElement p : fpelements) {
            elements.appendChild(generateElement(doc, p, tag));
        }
        return elements;
    }

    /**
     * Writes value, type and comment of fpelement in their own forms and copies every other attribute
     * verbatim. fpelement keeps its attributes, so a later document can write it again. Callers
     * must remove any attribute they render differently before calling.
     */
    private Element generateAttributes(Document doc, Element element, FPElement fpelement) {
        // Removing from this copy is what marks value, type and comment as handled so the final
        // loop skips them.
        Map<String, String> attributes = new HashMap<>(fpelement.getAttributes());
        // Objects.toString with a default treats a missing key like an empty value, and both are
        // skipped.
        String value = Objects.toString(attributes.remove(FPConstants.ATTR_VALUE), "");
        if (!value.isEmpty()) {
            Text textNode = doc.createTextNode(value);
            element.appendChild(textNode);
        }

        String type = Objects.toString(attributes.remove(FPConstants.ATTR_TYPE), "");
        if (!type.isEmpty()) {
            // Example: type Ref.Foo is written as Ref::Foo.
            element.setAttribute(FPConstants.ATTR_TYPE, type.replaceAll("\\.", "::"));
        }

        String comment = Objects.toString(attributes.remove(FPConstants.ATTR_COMMENT), "");
        if (!comment.isEmpty()) {
            Element commentE = doc.createElement(FPConstants.ATTR_COMMENT);
            commentE.setTextContent(comment);
            element.appendChild(commentE);
        }

        // Everything left, such as name and namespace, is copied unchanged; generate later reads
        // these two back from the root to find the file name.
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            element.setAttribute(entry.getKey(), entry.getValue());
        }

        return element;
    }

    /**
     * Only instances and ports whose type names a registered top-level element get an import. Call
     * this before a port's type is removed.
     */
    private Element searchReference(Document doc, FPElement fpelement) {
        // The type attribute must match a defFiles key exactly, as namespace.name: a port of type
        // Ref.Foo finds the file stored for Ref.Foo in buildXMLDoc.
        String file = defFiles.get(fpelement.getAttribute(FPConstants.ATTR_TYPE));
        Element imp = null;
        if (file != null && !file.isEmpty()) {
            // Element types other than instance and port give null even when a file is found.
            switch (fpelement.getElementType()) {
                case FPConstants.INSTANCE:
                    imp = doc.createElement("import_component_type");
                    break;
                case FPConstants.PORT:
                    imp = doc.createElement("import_port_type");
                    break;
                default:
                    break;
            }
            if (imp != null) {
                imp.setTextContent(file);
            }
            return imp;
        }
        return null;
    }
}

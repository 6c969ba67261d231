package edu.cmu.mse.parser;

import edu.cmu.mse.common.error.FPParserException;
import edu.cmu.mse.common.logger.LoggerHelper;
import edu.cmu.mse.model.FPElement;
import edu.cmu.mse.model.FPEnum;
import edu.cmu.mse.model.FPNamespace;

import java.io.File;
import java.util.List;
import java.util.Map;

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

/**
 * The representation language generator generates the reference language presentation of a FPtect model.
 * So far, the generator is able to store a model into an Xml file.
 *
 */
public class RepLangGenerator {


    /**
     * Store the model in XML format
     *
     * @param fpm FPtect model
     * @param path where it will be stored
     */
    public void generateXML(FPNamespace fpm, String path) throws FPParserException {

        try {

            // create transform factory, which is used to transform xml tree to file
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();

            // Generate DOM tree
            DOMSource source = new DOMSource(buildXMLDoc(fpm));

            StreamResult result = null;

            // pretty print
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");

            // write to file
            result = new StreamResult(new File(path));

            transformer.transform(source, result);
            LoggerHelper.getLogger().debug("File saved!" + path);

        } catch (TransformerException exp) {
            throw new FPParserException("XML_TRANSFORM_EXP", exp.getMessage());
        }
    }

    // build the xml representation
    private Document buildXMLDoc(FPNamespace fpm) throws FPParserException {
        DocumentBuilderFactory docFactory = null;
        DocumentBuilder docBuilder = null;
        Document doc = null;
        try {
            docFactory = DocumentBuilderFactory.newInstance();
            docBuilder = docFactory.newDocumentBuilder();

            // root element
            doc = docBuilder.newDocument();
            Element rootElement = generateBlockElementXMLTree(doc, fpm);
            doc.appendChild(rootElement);
        } catch (ParserConfigurationException exp) {
            throw new FPParserException("PARSER_EXCEPTION", exp.getMessage());
        }

        return doc;
    }

    // recursively generate the xml structure
    private Element generateBlockElementXMLTree(Document doc, FPElement model) {
        Element element = doc.createElement(model.getElementType());

        //process attributes
        Map<String, String> attrMap = model.getAttributes();
        for (Map.Entry<String, String> entry : attrMap.entrySet()) {
            element.setAttribute(entry.getKey(), entry.getValue());
        }

        List<FPElement> subelements = model.getSubelements();
        if (subelements != null && subelements.size() > 0) {
            for (FPElement subelement : subelements) {
                if (subelement.hasSubelements()) {
                    Element child = generateBlockElementXMLTree(doc, subelement);
                    element.appendChild(child);
                } else {
                    Element child = generateElementXMLTree(doc, subelement);
                    element.appendChild(child);
                }
            }
        }

        return element;
    }

    // generate the xml node for an element without subelements; enums also get their items
    private Element generateElementXMLTree(Document doc, FPElement subelement) {
        Element childElement = doc.createElement(subelement.getElementType());
        Map<String, String> attrMap = subelement.getAttributes();
        for (Map.Entry<String, String> entry : attrMap.entrySet()) {
            childElement.setAttribute(entry.getKey(), entry.getValue());
        }
        switch (subelement.getElementType().toLowerCase()) {

            case "enum":
                if (subelement instanceof FPEnum) {
                    FPEnum enumChild = (FPEnum) subelement;
                    for (String enumItem : enumChild.getItems().keySet()) {
                        Element itemChild = doc.createElement("item");
                        itemChild.setAttribute("name", enumItem);
                        itemChild.setTextContent(enumChild.getItems().get(enumItem));
                        childElement.appendChild(itemChild);
                    }
                }
                break;
        }

        return childElement;
    }
}

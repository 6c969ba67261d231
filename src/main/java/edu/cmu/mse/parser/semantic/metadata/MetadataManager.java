package edu.cmu.mse.parser.semantic.metadata;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * Holds the metadata of the element types, read once from the resource
 * {@value #METADATA_FILE}: an {@code element} per element type, with a
 * {@code property} per attribute whose other XML attributes are its rules.
 */
public class MetadataManager {
    private static final String METADATA_FILE = "metadata.xml";
    private static MetadataManager instance;

    private final Map<String, FPElementMetadata> elements = new HashMap<>();

    private MetadataManager() {
        try (InputStream in = MetadataManager.class.getClassLoader().getResourceAsStream(METADATA_FILE)) {
            NodeList elementNodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("element");
            for (int i = 0; i < elementNodes.getLength(); i++) {
                Element elementNode = (Element) elementNodes.item(i);
                FPElementMetadata elementMeta = new FPElementMetadata();
                NodeList propertyNodes = elementNode.getElementsByTagName("property");
                for (int j = 0; j < propertyNodes.getLength(); j++) {
                    Element propertyNode = (Element) propertyNodes.item(j);
                    FPPropertyMetadata propertyMeta = new FPPropertyMetadata();
                    NamedNodeMap rules = propertyNode.getAttributes();
                    for (int k = 0; k < rules.getLength(); k++) {
                        if (!"name".equals(rules.item(k).getNodeName())) {
                            propertyMeta.getPropertyMap().put(rules.item(k).getNodeName(), rules.item(k).getNodeValue());
                        }
                    }
                    elementMeta.getProperties().put(propertyNode.getAttribute("name"), propertyMeta);
                }
                elements.put(elementNode.getAttribute("name"), elementMeta);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read metadata file " + METADATA_FILE, e);
        }
    }

    public static synchronized MetadataManager getInstance() {
        if (instance == null) {
            instance = new MetadataManager();
        }
        return instance;
    }

    /**
     * @param elementType the element type, e.g. "component"
     * @return its metadata, or null when it has none
     */
    public FPElementMetadata getElementMetadata(String elementType) {
        return elements.get(elementType);
    }
}

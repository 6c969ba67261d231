/*
 * String constants naming the model's element tags, attribute keys, separators and whitespace used
 * when reading and writing the model. LegacyXMLGenerator switches on the element-type tags to pick
 * document shapes and file names, and FPError reads ATTR_NAME to label errors. Each value is a
 * compile-time constant, which is what lets these fields serve as switch case labels.
 */
package edu.cmu.mse.common;

/**
 * Constants for framework processor structure
 */
public class FPConstants {
    public static final String EMPTY_STRING = "";
    /**
     * NAMESPACE and ATTR_NAMESPACE hold the same text, so an element tag and an attribute key
     * named namespace cannot be told apart by value.
     */
    public static final String NAMESPACE = "namespace";
    public static final String COMPONENT = "component";
    public static final String PORT = "port";
    public static final String PORT_TYPE = "port_type";
    public static final String ARGUMENT = "arg";
    public static final String RETURN = "return";
    public static final String DATA_TYPE = "data_type";
    public static final String ENUM = "enum";
    /**
     * ENUM_ITEM and ITEM are both item; the generator writes each enum entry under ENUM_ITEM.
     */
    public static final String ENUM_ITEM = "item";
    public static final String SUB_PORT_TYPE = "sub_port_type";
    public static final String MEMBER = "member";

    public static final String INCLUDE = "include";
    public static final String IMPORT = "import";

    public static final String SYSTEM = "system";
    public static final String INSTANCE = "instance";
    public static final String SUBSYSTEM = "subsystem";
    public static final String TOPOLOGY = "topology";
    public static final String CONNECTION = "connection";
    public static final String CONNECTOR = "connector";
    public static final String SOURCE = "source";
    public static final String TARGET = "target";

    public static final String MAPPING = "mapping";
    public static final String MAP = "map";
    public static final String FROM = "from";
    public static final String TO = "to";

    public static final String SUB_PORT_INSTANCE = "sub_port_instance";
    public static final String CONSTANT = "constant";

    public static final String DICTIONARY = "dict";
    public static final String ITEM = "item";

    // attributes
    public static final String ATTR_NAME = "name";
    public static final String ATTR_TYPE = "type";
    public static final String ATTR_NAMESPACE = "namespace";
    public static final String ATTR_PATH = "path";
    public static final String ATTR_ELEMENT = "element";
    public static final String ATTR_INDEX = "index";
    public static final String ATTR_VALUE = "value";
    public static final String ATTR_KIND = "kind";
    public static final String ATTR_DIRECTION = "direction";
    public static final String ATTR_COMMENT = "comment";

    public static final String ATTR_VISIBILITY = "visibility";
    public static final String ATTR_MAX_NUMBER = "max_number";
    public static final String ATTR_ROLE = "role";

    public static final String ATTR_ID = "id";
    public static final String ATTR_BASE_ID = "base_id";

    /**
     * DOT joins namespace and name into the keys the generator looks up, and dots in type names
     * are rewritten to the DOUBLE_COLON form in output.
     */
    public static final String DOT = ".";
    public static final String DOUBLE_COLON = "::";

    public static final String INDENT = "  ";
    public static final String NEWLINE = "\n";
    public static final String TAB = "\t";

}

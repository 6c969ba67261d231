/* Stand-in for part of the Acme library (org.valrilor): the element behaviour that every element class shares */
package org.valrilor.acme.model.util;

import java.util.LinkedHashMap;
import java.util.Map;

import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.core.extension.IAcmeElementExtension;
import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.element.IAcmeElement;
import org.valrilor.acme.element.IAcmeElementVisitor;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.IAcmeModel;

/**
 * An element with a name, a parent, user data and a category. A UM element belongs to no
 * resource; an element of a model is bound to its resource and model with {@link #bind}.
 */
public class UMElement implements IAcmeElement {
    private String name;
    private IAcmeElement parent;
    private final AcmeCategory category;
    private IAcmeResource context;
    private IAcmeModel model;
    private final Map<String, IAcmeElementExtension> userData = new LinkedHashMap<>();

    public UMElement(String name) {
        this(name, null);
    }

    protected UMElement(String name, AcmeCategory category) {
        this.name = name;
        this.category = category;
    }

    /**
     * Ties the element to the resource and model it belongs to.
     */
    protected void bind(IAcmeResource context, IAcmeModel model) {
        this.context = context;
        this.model = model;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the names of the parents and this element joined by dots, e.g. "sys.client.p"
     */
    @Override
    public String getQualifiedName() {
        return parent == null ? name : parent.getQualifiedName() + "." + name;
    }

    @Override
    public IAcmeElement getParent() {
        return parent;
    }

    public void setParent(IAcmeElement parent) {
        this.parent = parent;
    }

    @Override
    public AcmeCategory getCategory() {
        return category;
    }

    @Override
    public IAcmeResource getContext() {
        return context;
    }

    @Override
    public IAcmeCommandFactory getCommandFactory() {
        return model == null ? null : model.getCommandFactory();
    }

    @Override
    public IAcmeElementExtension getUserData(String key) {
        return userData.get(key);
    }

    /**
     * Stores the extension under the key, or removes the key for null.
     *
     * @return the extension stored before
     */
    public IAcmeElementExtension setUserData(String key, IAcmeElementExtension extension) {
        return extension == null ? userData.remove(key) : userData.put(key, extension);
    }

    @Override
    public Object visit(IAcmeElementVisitor visitor, Object data) throws AcmeVisitorException {
        visitor.preVisit(this, data);
        visitor.postVisit(this, data);
        return null;
    }

    @Override
    public String toString() {
        return getQualifiedName();
    }
}

/* Stand-in for part of the Acme library (org.valrilor): a model of families and systems */
package org.valrilor.basicmodel.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.valrilor.acme.AcmeHelper;
import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.element.IAcmeElement;
import org.valrilor.acme.element.IAcmeElementInstance;
import org.valrilor.acme.element.IAcmeElementType;
import org.valrilor.acme.element.IAcmeElementVisitor;
import org.valrilor.acme.element.IAcmeFamily;
import org.valrilor.acme.element.IAcmeSystem;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.IAcmeModel;
import org.valrilor.acme.model.util.UMElementType;
import org.valrilor.acme.model.util.UMFamily;
import org.valrilor.acme.model.util.UMSystem;
import org.valrilor.basicmodel.core.AcmeObject;
import org.valrilor.basicmodel.element.AcmeFamily;
import org.valrilor.basicmodel.element.AcmeSystem;

/**
 * A model: families and systems, the names of the models it refers to, and the command factory
 * that edits it.
 */
public class AcmeModel implements AcmeObject, IAcmeModel {
    private final IAcmeResource resource;
    private final List<AcmeFamily> families = new ArrayList<>();
    private final List<AcmeSystem> systems = new ArrayList<>();
    private final Set<String> modelReferences = new LinkedHashSet<>();
    private final AcmeUnificationManager unificationManager = new AcmeUnificationManager();
    private final IAcmeCommandFactory commandFactory;

    /**
     * The local model behind this one: the model itself.
     */
    public final AcmeModel localDataSourceModel = this;

    /**
     * @param unified whether the model hands out a UnifiedModelCommandFactory over its local
     *        command factory, or the local one itself
     */
    public AcmeModel(IAcmeResource resource, boolean unified) {
        this.resource = resource;
        AcmeCommandFactory local = new AcmeCommandFactory(resource, this);
        this.commandFactory = unified ? new UnifiedModelCommandFactory(resource, this, local) : local;
    }

    @Override
    public IAcmeResource getContext() {
        return resource;
    }

    @Override
    public IAcmeCommandFactory getCommandFactory() {
        return commandFactory;
    }

    public AcmeUnificationManager getUnificationManager() {
        return unificationManager;
    }

    public Set<? extends IAcmeFamily> getFamilies() {
        return new LinkedHashSet<>(families);
    }

    public AcmeFamily getFamily(String name) {
        return families.stream().filter(f -> f.getName().equals(name)).findFirst().orElse(null);
    }

    public Set<? extends IAcmeSystem> getSystems() {
        return new LinkedHashSet<>(systems);
    }

    public AcmeSystem getSystem(String name) {
        return systems.stream().filter(s -> s.getName().equals(name)).findFirst().orElse(null);
    }

    void add(AcmeFamily family) {
        families.add(family);
    }

    void add(AcmeSystem system) {
        systems.add(system);
    }

    boolean remove(IAcmeElement element) {
        return families.remove(element) || systems.remove(element);
    }

    public Set<String> getModelReferences() {
        return modelReferences;
    }

    /**
     * @return the family or system of that name, or the element below one that the rest of the
     *         qualified name leads to through child elements, prototypes and element types, or
     *         null
     */
    public IAcmeElement findElement(String qualifiedName) {
        List<String> names = AcmeHelper.tokenizeName(qualifiedName);
        IAcmeElement element = getSystem(names.get(0)) != null ? getSystem(names.get(0)) : getFamily(names.get(0));
        for (String name : names.subList(1, names.size())) {
            element = element == null ? null : child(element, name);
        }
        return element;
    }

    private static IAcmeElement child(IAcmeElement parent, String name) {
        Collection<?> children = parent instanceof UMFamily ? ((UMFamily) parent).getTypes()
                : parent instanceof IAcmeElementType ? List.of(((IAcmeElementType<?, ?>) parent).getPrototype())
                : parent instanceof IAcmeElementInstance ? ((IAcmeElementInstance<?, ?>) parent).getChildren()
                : List.of();
        return children.stream().filter(c -> c instanceof IAcmeElement && name.equals(((IAcmeElement) c).getName()))
                .map(c -> (IAcmeElement) c).findFirst().orElse(null);
    }

    /**
     * @return the families whose types an element can use: the family it is declared in, or the
     *         families that the innermost system around it declares as its types, each followed
     *         by its super families
     */
    public List<AcmeFamily> getFamiliesInScope(IAcmeElement element) {
        List<String> names = new ArrayList<>();
        for (IAcmeElement e = element; e != null && names.isEmpty(); e = e.getParent()) {
            if (e instanceof UMFamily) {
                names.add(e.getName());
            } else if (e instanceof UMSystem) {
                names.addAll(((UMSystem) e).getDeclaredTypeNames());
                names.addAll(((UMSystem) e).getInstantiatedTypeNames());
            }
        }
        List<AcmeFamily> result = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            AcmeFamily family = getFamily(names.get(i));
            if (family != null && !result.contains(family)) {
                result.add(family);
                names.addAll(family.getSuperFamilyNames());
            }
        }
        return result;
    }

    /**
     * @param name a type name, or a family name and a type name joined by a dot
     * @return the element type or property type of that name that the element can use, or null
     */
    public IAcmeType findType(IAcmeElement scope, String name) {
        int dot = name.lastIndexOf('.');
        List<AcmeFamily> families = dot < 0 ? getFamiliesInScope(scope)
                : getFamily(name.substring(0, dot)) == null ? List.of() : getFamiliesInScope(getFamily(name.substring(0, dot)));
        String simpleName = name.substring(dot + 1);
        for (AcmeFamily family : families) {
            IAcmeType type = family.getType(simpleName);
            if (type != null) {
                return type;
            }
        }
        return null;
    }

    /**
     * @return the element type and all its super types, each super type before the types that
     *         name it
     */
    public List<UMElementType<?, ?>> getTypeHierarchy(UMElementType<?, ?> type) {
        List<UMElementType<?, ?>> result = new ArrayList<>();
        addTypeHierarchy(type, result);
        return result;
    }

    private void addTypeHierarchy(UMElementType<?, ?> type, List<UMElementType<?, ?>> result) {
        if (result.contains(type)) {
            return;
        }
        for (String superType : type.getSuperTypeNames()) {
            IAcmeType found = findType(type, superType);
            if (found instanceof UMElementType && found != type) {
                addTypeHierarchy((UMElementType<?, ?>) found, result);
            }
        }
        result.add(type);
    }

    /**
     * Visits the families, then the systems.
     */
    public Object visit(IAcmeElementVisitor visitor, Object data) throws AcmeVisitorException {
        for (AcmeFamily family : families) {
            family.visit(visitor, data);
        }
        for (AcmeSystem system : systems) {
            system.visit(visitor, data);
        }
        return null;
    }

    /**
     * Forgets the families, systems and model references.
     */
    public void dispose() {
        families.clear();
        systems.clear();
        modelReferences.clear();
    }
}

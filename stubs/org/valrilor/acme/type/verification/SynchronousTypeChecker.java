/* Stand-in for part of the Acme library (org.valrilor): the design-rule checker */
package org.valrilor.acme.type.verification;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.element.IAcmeDesignRule;
import org.valrilor.acme.element.IAcmeSystem;
import org.valrilor.acme.environment.error.AcmeError;
import org.valrilor.acme.model.IAcmeModel;
import org.valrilor.acme.model.util.UMElementInstance;
import org.valrilor.acme.model.util.UMElementType;
import org.valrilor.acme.model.util.UMSystem;
import org.valrilor.acme.type.IAcmeSynchronousTypeChecker;
import org.valrilor.basicmodel.element.AcmeFamily;
import org.valrilor.basicmodel.model.AcmeModel;

/**
 * Checks the design rules of the elements of the registered models' systems: the system, its
 * components and their ports, its connectors and their roles, its groups. The rules of an element
 * are its own and those of its types and their super types (of a system: of its families and
 * their super families), one per name. A rule holds when its expression, evaluated with
 * {@code self} bound to the element, is true; for each rule that does not hold (that is false or
 * cannot be evaluated), an error whose source is the element, caused by an error whose source is
 * the rule, is registered in the environment of the model's resource.
 */
public class SynchronousTypeChecker implements IAcmeSynchronousTypeChecker {
    private final List<IAcmeModel> models = new ArrayList<>();

    @Override
    public void registerModel(IAcmeModel model) {
        models.add(model);
    }

    @Override
    public void typecheckAllModelsNow() {
        for (IAcmeModel m : models) {
            AcmeModel model = (AcmeModel) m;
            ExpressionEvaluator evaluator = new ExpressionEvaluator(model);
            for (IAcmeSystem system : model.getSystems()) {
                List<Object> elements = new ArrayList<>(List.of(system));
                for (Object child : system.getChildren()) {
                    elements.add(child);
                    elements.addAll(((UMElementInstance<?, ?>) child).getChildren());
                }
                for (Object element : elements) {
                    check(model, evaluator, (UMElementInstance<?, ?>) element);
                }
            }
        }
    }

    private static void check(AcmeModel model, ExpressionEvaluator evaluator, UMElementInstance<?, ?> element) {
        for (IAcmeDesignRule rule : rules(model, element)) {
            String failure;
            try {
                failure = Boolean.TRUE.equals(evaluator.evaluate(rule.getDesignRuleExpression(), Map.of("self", element)))
                        ? null : "is false";
            } catch (RuntimeException e) {
                failure = "cannot be evaluated: " + e.getMessage();
            }
            if (failure != null) {
                AcmeError error = new AcmeError(element, element.getQualifiedName() + " breaks design rule " + rule.getName());
                error.getCausedByList().add(new AcmeError(rule, "Design rule " + rule.getName() + " " + failure));
                model.getContext().getEnvironment().registerError(error);
            }
        }
    }

    /**
     * @return the rules that apply to the element, its own first; rules of the same name (or,
     *         unnamed, of the same expression) count once
     */
    private static Collection<IAcmeDesignRule> rules(AcmeModel model, UMElementInstance<?, ?> element) {
        List<IAcmeDesignRule> rules = new ArrayList<>(element.getDesignRules());
        if (element instanceof UMSystem) {
            for (AcmeFamily family : model.getFamiliesInScope(element)) {
                rules.addAll(family.getPrototype().getDesignRules());
            }
        } else {
            Set<String> typeNames = new LinkedHashSet<>(element.getDeclaredTypeNames());
            typeNames.addAll(element.getInstantiatedTypeNames());
            for (String name : typeNames) {
                IAcmeType type = model.findType(element, name);
                if (type instanceof UMElementType) {
                    for (UMElementType<?, ?> t : model.getTypeHierarchy((UMElementType<?, ?>) type)) {
                        rules.addAll(t.getPrototype().getDesignRules());
                    }
                }
            }
        }
        Map<Object, IAcmeDesignRule> unique = new LinkedHashMap<>();
        for (IAcmeDesignRule rule : rules) {
            if (rule.getDesignRuleExpression() != null) {
                unique.putIfAbsent(rule.getName() != null ? rule.getName() : rule.getDesignRuleExpression(), rule);
            }
        }
        return unique.values();
    }
}

package edu.cmu.mse.parser.preprocessor;

import edu.cmu.mse.common.error.FPParserException;
import edu.cmu.mse.model.FPConnector;
import edu.cmu.mse.model.FPNamespace;
import edu.cmu.mse.model.FPPipe;
import edu.cmu.mse.model.FPSymbolTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Find the connectors without index specified and add values for them.
 */
public class MissingIndexProcessor {
    /**
     * Traverse all pipes and get endpoints. Calculate index for each endpoint.
     * @param namespace namespace object
     * @param st symbol table
     * @throws FPParserException parser exception in parser
     */
    public static void process(final FPNamespace namespace, final FPSymbolTable st) throws FPParserException {
        // Get all pipes and organize them by the endpoints
        List<FPPipe> pipes = namespace.getPipes();
        Map<String, List<FPConnector>> map = new HashMap<>();
        for (FPPipe pipe : pipes) {
            String source = pipe.getSourceConnector().getConnectorId();
            List<FPConnector> sourceConnectors = map.getOrDefault(source, new ArrayList<>());
            sourceConnectors.add(pipe.getSourceConnector());
            map.put(source, sourceConnectors);

            String target = pipe.getTargetConnector().getConnectorId();
            List<FPConnector> targetConnectors = map.getOrDefault(target, new ArrayList<>());
            targetConnectors.add(pipe.getTargetConnector());
            map.put(target, targetConnectors);
        }

        // Add index
        for (Map.Entry<String, List<FPConnector>> item : map.entrySet()) {
            int max = item.getValue().size();

            for (FPConnector con : item.getValue()) {
                max = Math.max(max, Integer.parseInt(con.getAttribute("index")));
            }

            boolean[] indices = new boolean[max + 1];

            // -1 marks a connector without an explicit index
            for (FPConnector con : item.getValue()) {
                int index = Integer.parseInt(con.getAttribute("index"));
                if (index != -1) {
                    indices[index] = true;
                }
            }

            int i = 0;
            for (FPConnector con : item.getValue()) {
                int index = Integer.parseInt(con.getAttribute("index"));
                if (index == -1) {
                    for (; indices[i]; i++) { }

                    con.addAttribute("index", String.valueOf(i++));
                }
            }
        }
    }
}

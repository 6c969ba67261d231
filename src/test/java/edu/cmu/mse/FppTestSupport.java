package edu.cmu.mse;

import edu.cmu.mse.common.error.FPError;
import edu.cmu.mse.model.FPNamespace;
import edu.cmu.mse.parser.FPParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

/**
 * Runs FPParser on .fpp sources written to a temporary folder.
 */
public final class FppTestSupport {
    private FppTestSupport() {
    }

    /**
     * Writes each source to its own file under dir/src and parses them into dir/out.
     */
    public static Set<FPError> parse(Path dir, String... sources) {
        try {
            Path src = Files.createDirectories(dir.resolve("src"));
            Path out = Files.createDirectories(dir.resolve("out"));
            for (int i = 0; i < sources.length; i++) {
                Files.writeString(src.resolve("f" + i + ".fpp"), sources[i]);
            }
            return FPParser.parse(new String[] {src.toString()}, out.toString(), false);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static FPNamespace namespace(String name) {
        return FPParser.getFPModel().stream().filter(n -> n.getName().equals(name)).findFirst().orElseThrow();
    }
}

/*
 * Checks a Logger from LoggerHelper by swapping System.out and System.err for in-memory buffers
 * before each test and putting the originals back after it. The first test expects info and debug
 * lines on stdout, the error line on stderr, and no line once debug or the whole logger is turned
 * off. The second test expects a log file that gains one line per message and is emptied by
 * deleteLogFile.
 */
package edu.cmu.mse.common.logger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoggerTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ByteArrayOutputStream err = new ByteArrayOutputStream();
    private PrintStream stdout;
    private PrintStream stderr;

    @TempDir
    Path dir;

    @BeforeEach
    void capture() {
        stdout = System.out;
        stderr = System.err;
        // Autoflush is on so each message reaches the buffer before the assertions read it.
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
    }

    @AfterEach
    void restore() {
        // Putting the originals back keeps later tests printing to the real console.
        System.setOut(stdout);
        System.setErr(stderr);
    }

    @Test
    void messagesGoToTheConsoleUnlessFiltered() {
        Logger logger = LoggerHelper.getNewLogger();
        logger.info("one");
        logger.debug("two");
        logger.error("three");
        logger.enableDebug(false);
        logger.debug("hidden");
        logger.enableLogger(false);
        logger.warn("off");

        // The \R pattern splits on any line break; the hidden and off messages add nothing, which
        // leaves exactly two lines.
        String[] lines = out.toString().split("\\R");
        assertEquals(2, lines.length);
        // The expected prefix is a timestamp of one four-digit field and five two-digit fields
        // joined by dots, then a space, the level name and a colon.
        assertTrue(lines[0].matches("\\d{4}\\.\\d\\d\\.\\d\\d\\.\\d\\d\\.\\d\\d\\.\\d\\d INFO: one"), lines[0]);
        assertTrue(lines[1].endsWith(" DEBUG: two"));
        assertTrue(err.toString().trim().endsWith(" ERROR: three"));
    }

    @Test
    void messagesAreAppendedToTheLogFileUntilItIsEmptied() throws Exception {
        Path file = dir.resolve("run.log");
        Logger logger = LoggerHelper.getNewLogger();
        logger.setOutputFile(file.toString());
        logger.enableFileWrite(true);
        logger.warn("first");
        logger.info("second");

        List<String> lines = Files.readAllLines(file);
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).endsWith(" WARNING: first"));

        logger.deleteLogFile();
        // A size of zero, not a missing file, shows that the log is emptied rather than deleted.
        assertEquals(0, Files.size(file));
    }
}

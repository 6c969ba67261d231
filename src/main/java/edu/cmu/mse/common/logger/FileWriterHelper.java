package edu.cmu.mse.common.logger;

import java.io.FileWriter;
import java.io.IOException;

// Writes log lines to the output file of the config
public class FileWriterHelper {
    private Config config;

    public FileWriterHelper(Config val) {
        this.config = val;
    }

    // append one line to the log file
    public void appendFile(String val) {
        write(val + System.lineSeparator(), true);
    }

    // empty the log file
    public void emptyFile() {
        write("", false);
    }

    private void write(String text, boolean append) {
        try (FileWriter writer = new FileWriter(this.config.getOutputFile(), append)) {
            writer.write(text);
        } catch (IOException e) {
            System.err.println("Cannot write log file " + this.config.getOutputFile() + ": " + e.getMessage());
        }
    }
}

/*
 * Mutable logger switches with defaults: logging and debug on, file output off, file name
 * fpparser.log. Nothing is cached, so a setter call takes effect on the next log call.
 */
package edu.cmu.mse.common.logger;

// Logger settings, read on every log call
public class Config {
    private boolean enabled = true;
    private boolean debug = true;
    private boolean writeToFile = false;
    /**
     * A relative path, resolved against the working directory; FileWriterHelper reads it on every
     * write, so changing it redirects only the lines written afterwards.
     */
    private String outputFile = "fpparser.log";

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isWriteToFile() {
        return writeToFile;
    }

    public void setWriteToFile(boolean writeToFile) {
        this.writeToFile = writeToFile;
    }

    public String getOutputFile() {
        return outputFile;
    }

    public void setOutputFile(String outputFile) {
        this.outputFile = outputFile;
    }
}

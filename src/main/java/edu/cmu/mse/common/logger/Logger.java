package edu.cmu.mse.common.logger;

// Logger Class
public class Logger {
    private LoggerImpl log;
    private Config config;

    // constructor
    public Logger() {
        // LoggerImpl holds this same Config, so the setters below change later log calls without
        // rebuilding anything.
        this.config = new Config();
        this.log = new LoggerImpl(this.config);
    }

    // enable/disable Logging
    public void enableLogger(boolean val) {
        this.config.setEnabled(val);
    }

    // set the log output file
    public void setOutputFile(String val) {
        this.config.setOutputFile(val);
    }

    // enable Debug
    public void enableDebug(boolean val) {
        // Debug messages are dropped unless this is on, even when logging is enabled.
        this.config.setDebug(val);
    }

    // enable file write
    public void enableFileWrite(boolean val) {
        this.config.setWriteToFile(val);
    }

    // delete log file
    public void deleteLogFile() {
        this.log.deleteLogFile();
    }

    // logger error
    public void error(String val) {
        this.log.error(val);
    }

    // logger warning
    public void warn(String val) {
        this.log.warn(val);
    }
    // logger info
    public void info(String val) {
        this.log.info(val);
    }
    // logger debug
    public void debug(String val) {
        this.log.debug(val);
    }

}

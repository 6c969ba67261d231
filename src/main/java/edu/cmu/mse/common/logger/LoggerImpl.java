package edu.cmu.mse.common.logger;

import java.text.SimpleDateFormat;
import java.util.Date;

// Logger Class
public class LoggerImpl {
    Config config;

    // constructor
    public LoggerImpl(Config val) {
        this.config = val;
    }

    // Log a message with the given prefix
    private void writeFunction(String preFix, String val, boolean isError, boolean isDebugMessage) {
        // Time stamp
        String timeStamp = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss").format(new Date());
        // Config is read on every call, so a setting change takes effect on the next message.
        boolean isEnabled = this.config.isEnabled();
        boolean isDebug = this.config.isDebug();
        boolean isWriteFile = this.config.isWriteToFile();

        // check if not printing debug logg
        if (isDebugMessage && !isDebug) {
            // Debug filtering comes first: a debug message is skipped whenever debug is off,
            // whatever the enabled flag says.
            return;
        }

        // Lines look like "<yyyy.MM.dd.HH.mm.ss> WARNING: text". Nothing is printed or written
        // while logging is disabled.
        if (isEnabled) {
            // format of logger message
            String message = timeStamp + " " + preFix + ": " + val;

            // system err and out
            if (isError) {
                // Only errors go to stderr; warnings, info and debug all go to stdout.
                System.err.println(message);
            } else {
                System.out.println(message);
            }

            if (isWriteFile) {
                // writing to a file
                FileWriterHelper fileHelper = new FileWriterHelper(this.config);
                fileHelper.appendFile(message);
            }
        }
    }

    // Logging errors
    public void error(String val) {
        this.writeFunction("ERROR", val, true, false);
    }

    // Logging warnings
    public void warn(String val) {
        this.writeFunction("WARNING", val, false, false);
    }

    // Logging any info
    public void info(String val) {
        this.writeFunction("INFO", val, false, false);

    }

    // Logging debugs
    public void debug(String val) {
        this.writeFunction("DEBUG", val, false, true);
    }

    // empty the log file
    public void deleteLogFile() {
        FileWriterHelper fileHelper = new FileWriterHelper(this.config);
        fileHelper.emptyFile();
    }
}

package edu.cmu.mse.common.error;

/**
 * Base exception of the processor: a message with an error code from
 * {@link FPErrorCode}
 */
public class FPException extends Exception {
    private final String errorCode;

    public FPException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}

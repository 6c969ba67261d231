/* Stand-in for part of the Acme library (org.valrilor): an error registered on an environment, with its source and causes */
package org.valrilor.acme.environment.error;

import java.util.ArrayList;
import java.util.List;

public class AcmeError {
    private final Object source;
    private final String messageText;
    private final List<AcmeError> causedBy = new ArrayList<>();

    public AcmeError(Object source, String messageText) {
        this.source = source;
        this.messageText = messageText;
    }

    /**
     * @return the element or rule the error is about
     */
    public Object getSource() {
        return source;
    }

    public String getMessageText() {
        return messageText;
    }

    /**
     * @return the errors that caused this one
     */
    public List<AcmeError> getCausedByList() {
        return causedBy;
    }
}

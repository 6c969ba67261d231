/* Stand-in for part of the Acme library (org.valrilor): exports a model as a token stream */
package org.valrilor.armani;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;

import org.valrilor.acme.ModelHelper;
import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.model.IAcmeModel;
import org.valrilor.armani.parser.ArmaniParserConstants;
import org.valrilor.armani.parser.ArmaniParserTokenManager;
import org.valrilor.armani.parser.SimpleCharStream;
import org.valrilor.armani.parser.Token;
import org.valrilor.basicmodel.model.AcmeModel;

/**
 * Exports a model as a linked stream of Armani tokens: the model's imports and the text the export
 * visitor writes, split by the parser's token manager, after an empty first token.
 */
public class ArmaniTokenExportVisitor {
    private TokenRegionManager feedbackStore;

    /**
     * @param feedbackStore is given the token range of each exported model
     */
    public void setFeedbackStore(TokenRegionManager feedbackStore) {
        this.feedbackStore = feedbackStore;
    }

    /**
     * @return the {@link TokenRange} of the model's tokens
     */
    public Object visitIAcmeModel(IAcmeModel model, Object data) throws AcmeVisitorException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        for (String reference : ((AcmeModel) model).getModelReferences()) {
            text.writeBytes(("import " + ModelHelper.massageForExport(reference) + ";\n").getBytes());
        }
        ArmaniExportVisitor exporter = new ArmaniExportVisitor(text);
        ((AcmeModel) model).visit(exporter, null);
        exporter.flushAndClose();
        ArmaniParserTokenManager tokens = new ArmaniParserTokenManager(
                new SimpleCharStream(new StringReader(text.toString())));
        Token first = new Token(ArmaniParserConstants.EOF, "");
        Token last = first;
        for (Token t = tokens.getNextToken(); t.kind != ArmaniParserConstants.EOF; t = tokens.getNextToken()) {
            last.next = t;
            last = t;
        }
        TokenRange range = new TokenRange(first, last);
        if (feedbackStore != null) {
            feedbackStore.addRange(model, range);
        }
        return range;
    }
}

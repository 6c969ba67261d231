/* Stand-in for part of the Acme library (org.valrilor): a region of source text (lines and columns start at 0) */
package org.valrilor.acme.core.resource;

public class AcmeRegion {
    private int beginLine;
    private int beginColumn;
    private int endLine;
    private int endColumn;

    public AcmeRegion() {
    }

    public AcmeRegion(int beginLine, int beginColumn, int endLine, int endColumn) {
        setRegion(beginLine, beginColumn, endLine, endColumn);
    }

    public void setRegion(int beginLine, int beginColumn, int endLine, int endColumn) {
        this.beginLine = beginLine;
        this.beginColumn = beginColumn;
        this.endLine = endLine;
        this.endColumn = endColumn;
    }

    public int getBeginLine() {
        return beginLine;
    }

    public int getBeginColumn() {
        return beginColumn;
    }

    public int getEndLine() {
        return endLine;
    }

    public int getEndColumn() {
        return endColumn;
    }
}

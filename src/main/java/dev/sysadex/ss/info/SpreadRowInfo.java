package dev.sysadex.ss.info;

import java.io.Serializable;

/**
 * One row of the result grid, a cell for each column.
 */
public class SpreadRowInfo implements Serializable {
    private String[] mRow;

    public String[] getRow() {
        return mRow;
    }

    public void setRow(String[] row) {
        this.mRow = row;
    }
}

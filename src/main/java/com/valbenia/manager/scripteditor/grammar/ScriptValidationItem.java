package com.valbenia.manager.scripteditor.grammar;

import com.onwbp.base.text.Severity;

/**
 * One validation result of a script: its position (zero-based row, column), its message and its
 * severity, as shown by the script editor.
 */
public final class ScriptValidationItem {

  /**
   * Zero-based row and column, stored as given with no range check.
   */
  private final int row;
  private final int column;
  private final String message;
  private final Severity severity;

  /**
   * All fields are final, so an item never changes after it is built.
   */
  public ScriptValidationItem(int aRow, int aColumn, String aMessage, Severity aSeverity) {
    super();
    this.row = aRow;
    this.column = aColumn;
    this.message = aMessage;
    this.severity = aSeverity;
  }

  public int getRow() {
    return row;
  }

  public int getColumn() {
    return column;
  }

  public String getMessage() {
    return message;
  }

  public Severity getSeverity() {
    return severity;
  }
}

/*
 * Base for a named workflow input built from the table-view selection; the name is fixed, while
 * the type stays null when the one-argument constructor is used.
 */
package com.valbenia.manager.workflowLauncher.launcherService;

import com.valbenia.workflowLauncher.definition.dataContext.widget.DataContextType;

public abstract class DataContextInput {

  private final String name;
  private DataContextType type;

  protected DataContextInput(String aName, DataContextType aType) {
    this.name = aName;
    this.type = aType;
  }

  protected DataContextInput(String aName) {
    this.name = aName;
  }

  public DataContextType getType() {
    return type;
  }

  public final String getName() {
    return name;
  }

}

/*
 * Workflow input holding a single string, either a literal request value or the name or path of
 * the selected dataspace, dataset or table; it is untyped when built with two arguments.
 */
package com.valbenia.manager.workflowLauncher.launcherService;

import com.valbenia.workflowLauncher.definition.dataContext.widget.DataContextType;

public final class SimpleDataContextInput extends DataContextInput {
  private String value;

  public SimpleDataContextInput(String aName, String aValue, DataContextType aType) {
    super(aName, aType);

    this.value = aValue;
  }

  public SimpleDataContextInput(String aName, String aValue) {
    super(aName);
    this.value = aValue;
  }

  public final String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

}

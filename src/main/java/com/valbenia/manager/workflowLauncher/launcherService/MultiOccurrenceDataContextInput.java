/*
 * Workflow input whose value is the query result of the selected records, a RequestResult that
 * WorkflowLauncher iterates and closes to launch one process per record.
 */
package com.valbenia.manager.workflowLauncher.launcherService;

import com.onwbp.adaptation.RequestResult;
import com.valbenia.workflowLauncher.definition.dataContext.widget.DataContextType;

public final class MultiOccurrenceDataContextInput extends DataContextInput {
  private RequestResult value;

  protected MultiOccurrenceDataContextInput(String aName, RequestResult aValue,
      DataContextType aType) {
    super(aName, aType);
    this.value = aValue;
  }

  public final RequestResult getValue() {
    return value;
  }

  public void setValue(RequestResult value) {
    this.value = value;
  }

}

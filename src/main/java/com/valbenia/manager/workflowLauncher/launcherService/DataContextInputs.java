/*
 * Collects the workflow inputs derived from the current table-view selection, one addAnInput call
 * per named input. A request value that parses to a DataContextType is replaced by the matching
 * part of the selection, and any other non-empty value is kept as a literal. RECORD is the only
 * type that produces a multi-occurrence input, and it raises the flag that WorkflowLauncher uses
 * to launch once per record.
 */
package com.valbenia.manager.workflowLauncher.launcherService;

import com.onwbp.base.misc.StringUtils;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceInitializeContext;
import com.valbenia.userservice.internal.UserServiceContextBridge;
import com.valbenia.workflowLauncher.definition.dataContext.widget.DataContextType;

import java.util.ArrayList;
import java.util.List;

public final class DataContextInputs {

  private boolean hasMultiOccurrenceInput = false;
  private final List<DataContextInput> inputs = new ArrayList<>();

  DataContextInputs() {
  }

  public final boolean hasMultiOccurrenceInput() {
    return hasMultiOccurrenceInput;
  }

  public final List<DataContextInput> getInputs() {
    return inputs;
  }

  final void addAnInput(
      final UserServiceInitializeContext<TableViewEntitySelection> aContext,
      String aName,
      String aValueFromRequest) {
    // Empty or null request values add nothing, so that input is absent from the list.
    if (StringUtils.isEmpty(aValueFromRequest)) {
      return;
    }
    DataContextType dataContextType = DataContextType.parse(aValueFromRequest);
    // Values that do not parse become untyped simple inputs carrying the raw request text.
    if (dataContextType == null) {
      inputs.add(new SimpleDataContextInput(aName, aValueFromRequest));
      return;
    }
    switch (dataContextType) {
      case DATASPACE:
        inputs.add(new SimpleDataContextInput(aName,
            ((TableViewEntitySelection) aContext.getEntitySelection()).getDataspace().getKey()
                .getName(),
            dataContextType));
        break;
      case DATASET:
        inputs.add(new SimpleDataContextInput(aName,
            ((TableViewEntitySelection) aContext.getEntitySelection()).getDataset()
                .getAdaptationName().getStringName(),
            dataContextType));
        break;
      case TABLE:
        inputs.add(new SimpleDataContextInput(aName,
            ((TableViewEntitySelection) aContext.getEntitySelection()).getTable().getTablePath()
                .format(),
            dataContextType));
        break;
      case RECORD:
        // The flag is set here, in the same branch that adds the input, so it is true whenever a
        // MultiOccurrenceDataContextInput is in the list.
        hasMultiOccurrenceInput = true;
        inputs.add(new MultiOccurrenceDataContextInput(aName,
            WorkflowLauncherUtils.getRequestOnSelectedRecords(
                UserServiceContextBridge.getUIBuilder(aContext),
                (TableViewEntitySelection) aContext.getEntitySelection()),
            dataContextType));
        break;
      // Any other parsed type adds no input.
      default:
        break;
    }
  }

}

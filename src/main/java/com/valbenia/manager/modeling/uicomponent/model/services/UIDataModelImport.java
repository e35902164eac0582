/*
 * Abstract base for data model import forms in the workspace; it gives each subclass the
 * import-processing message shown while a submit runs.
 */
package com.valbenia.manager.modeling.uicomponent.model.services;

import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;

public abstract class UIDataModelImport extends UIAbstractFormComponentInWorkspace {

  @Override
  protected UserMessage getWaitingMessageOnSubmit() {
    return DMAMessages.get_DataModel_Import_Processing_Text();
  }
}

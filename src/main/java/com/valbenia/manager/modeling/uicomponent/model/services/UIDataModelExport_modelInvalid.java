/*
 * Supplies the export title, the export validation-failed message and the documentation link to
 * the shared invalid-data-model page, which is shown when the export cannot go on.
 */
package com.valbenia.manager.modeling.uicomponent.model.services;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.modeling.uicomponent.model.UIAbstractDataModelInvalid;
import com.valbenia.ui.UIFormLabelSpec;

/**
 *
 * The data model is invalid, so the export cannot be done.
 */
public final class UIDataModelExport_modelInvalid extends UIAbstractDataModelInvalid {

  @Override
  protected UIFormLabelSpec getTitle(final ManagerContext aContext, final UIBuilder aBuilder, final boolean doEscapeHTML) {
    return new UIFormLabelSpec(DMAMessages.get_DataModel_Export_Title());
  }
  
  @Override
  protected UserMessage getErrorMessage() {
    // The message is returned as a UserMessage rather than a string, so localizing it is left to
    // the code that displays it.
    return DMAMessages.get_DataModel_Export_ValidationFailed_Text();
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(final DocumentationContext documentationContext) {
    return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ACTIONS_XSDIMPORTEXPORT;
  }

}

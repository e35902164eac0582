/*
 * Renders the result of the optimize-and-refactor run inside a text container. If there are global
 * errors, it shows the error messages recorded in the builder's validation context; otherwise it
 * shows a single success paragraph. The title is the service label, matching the form and wait
 * pages. Nothing is written when there is no head dataset.
 */
package com.valbenia.manager.data.uicomponent.instances;

import com.onwbp.base.text.Severity;
import com.onwbp.base.validation.ValidationItem;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.i18n.manager.DataMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.service.definition.builtin.UslTreeOptimizeAndRefactor;

import java.util.Iterator;
import java.util.List;

/**
 * Informs the user about successful completion of the tree optimization,
 * or displays an error returned by the tree optimization.
 */
public final class UIInstanceOptimizeAndRefactorExecuted extends UIAbstractFormComponentInWorkspace
{
  @Override
  protected UIFormLabelSpec getTitle(
    ManagerContext         managerContext,
    UIBuilder              uiBuilder,
    boolean                doEscapeHTML)
  {
    return new UIFormLabelSpec(uiBuilder.getDisplayPolicy().getServiceLabel(UslTreeOptimizeAndRefactor.SINGLETON));
  }
  
  @SuppressWarnings("unchecked")
  @Override
  protected void doResponseInWorkspaceFormContent(
    ManagerContext         managerContext,
    UIBuilder              uiBuilder)
  {
    
    DstDataset head = managerContext.getHead();
    if (head == null)
    {
      return;
    }
    
    uiBuilder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    
    // The branch depends only on the global-errors flag. ERROR-level items are listed only when
    // that flag is set.
    boolean isError = uiBuilder.getValidationContext().hasGlobalErrors();
    if (isError)
    {
      // Errors
      List<ValidationItem> errors = uiBuilder.getValidationContext().getItemsWithLevel(Severity.ERROR);
      Iterator<ValidationItem> iter = errors.iterator();
      while (iter.hasNext())
      {
        ValidationItem item = iter.next();
        uiBuilder.add("<p class=\"").add(UICSSCatalog.ERROR).add("\">");
        // Each error item becomes its own paragraph styled with the error CSS class, with its
        // message formatted for the builder's locale.
        uiBuilder.add(item.getMessage().formatMessage(uiBuilder.getLocale()));
        uiBuilder.add("</p>");
      }
    }
    else
    {
      // Success message
      uiBuilder.add("<p>");
      // The success text is added as returned, without the locale argument used for the error
      // messages.
      uiBuilder.add(DataMessages.get_DataSet_OptimizeAndRefactor_Success());
      uiBuilder.add("</p>");
      
    }
    
    uiBuilder.add("</div>");
  }
}

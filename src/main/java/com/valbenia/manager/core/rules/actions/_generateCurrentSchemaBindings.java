/*
 * Generates bindings for the schema of the current data set's content, and refuses when that
 * content has severe errors. After a successful run it adds a success message and a second message
 * that lists each generated type as an HTML bullet list.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.UowXsBindingGenerate;
import com.onwbp.base.misc.ValueToHTML_SafeString;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;

import java.util.Iterator;

public final class _generateCurrentSchemaBindings extends ManagerActionRule
{


  @Override
  public void execute(ActionContext context,
                      ManagerContext managerContext)
  {
    CfContent content=managerContext.getInstanceValues();
    // With no current content the action returns silently and adds no message.
    if (content==null)
      return;

    if (content.hasSevereError())
      {
        context.addErrorMessage(RulesMessages.get__generateCurrentSchemaBindings_Error());
        return;
      }

    UowXsBindingGenerate action=new UowXsBindingGenerate();
    action.setSchema(content.getSchema());

    managerContext.execute(action,context);

    // When generation fails, neither the success message nor the list is added.
    if (action.exec_hasFailed())
      return;
    context.addWarningMessage(RulesMessages.get__generateCurrentSchemaBindings_Success());

    StringBuilder sb=new StringBuilder();
    sb.append("<ul>");

    Iterator<String> ite=action.getGeneratedTypes().iterator();
    while (ite.hasNext())
      {
        String typeInfo=ite.next();

        sb.append("<li>");
        sb.append(typeInfo);
        sb.append("</li>");
      }

    sb.append("</ul>");

    // The list is wrapped as an HTML string so that its ul and li markup is kept in the message;
    // for example, two types produce two li entries.
    context.addWarningMessage(RulesMessages.get__generateCurrentSchemaBindings_Success_Detail(ValueToHTML_SafeString.newSafeString(sb.toString())));

  }


}

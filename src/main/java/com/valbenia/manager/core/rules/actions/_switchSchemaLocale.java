package com.valbenia.manager.core.rules.actions;

import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.text.DisplayPolicyHelper;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;

/**
 * This Java class clears the schema locales cache of the current dataset's schema, when its locales are manageable.
 */

public final class _switchSchemaLocale extends ManagerActionRule
{

  /**
   * The locale code only triggers the work here and is not itself stored. Missing input, no
   * current dataset or non-manageable schema locales leave the cache untouched.
   */
  @Override
  public void execute(ActionContext context, ManagerContext managerContext)
  {
    // the local parameter contains the new locale code
    String newLocaleString = context.getLocalParam(MainParameterNames.localeCode);

    if (newLocaleString == null)
    {
      return;
    }

    if (newLocaleString.length() == 0)
    {
      return;
    }

    DstDataset aHead = managerContext.getAdaptationTree(); // Find the current Adaptation Head
    if (aHead == null)
    {
      return;
    }
    if (!DisplayPolicyHelper.isSchemaLocalesManageable(aHead.getSchema().getSchemaName()))
    {
      return;
    }

    // Only the current schema's cache is cleared, unlike the manager locale switch, which clears
    // all of them.
    UIBuilder builder = _rulePackageBridge.getUIBuilder(context);
    if (builder != null)
    {
      builder.clearSchemaLocalesCache(aHead.getSchema()); // Re-clear the significant cache
    }

  }
}

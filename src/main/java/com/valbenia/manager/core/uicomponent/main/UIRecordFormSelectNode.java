/*
 * Builds the URL of a sub-session that selects nodes for the record currently selected in a table
 * form. It reads the selected node's selector and resolves its XPath against the record's
 * adaptation. It then picks a container reference and hands both, with the selected home key, to a
 * manager component. The URL that component produces also carries the initial request's
 * redirection URI.
 */
package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.uifacade.CfContentHolderForUpdate;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.association.SncCfSelectFunction;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractSubSessionComponent;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;

public final class UIRecordFormSelectNode extends UIAbstractSubSessionComponent
{
  @Override
  protected String getSubSessionUrl(ManagerContext context, UIBuilder uiBuilder)
  {
    TableManagerContext tableManagerContext = context.getTableManagerContext();
    CfNodeHolder selectedNode = tableManagerContext.getSelectedRecordNodeHolder();
    // Assumes the selected node's content holder is an update holder; any other holder type makes
    // this cast throw ClassCastException.
    Adaptation ada = ((CfContentHolderForUpdate) selectedNode.getContentHolder()).getAdaptation();
    SncCfSelectFunction selector = selectedNode.getTNode().getSelector();
    // The expression is resolved against the selected record's adaptation, not used as written on
    // the selector.
    String xpath = selector.getResolvedXPathExpression(ada);
    AdaptationName reference;
    // With no container reference on the selector, the adaptation name held by the context head is
    // used instead.
    if(selector.getContainerReference() == null)
    {
      reference = context.getHead().getAdaptation().getAdaptationName();
    }
    else
    {
      reference = selector.getContainerReference();
    }
    UIHttpManagerComponent factory = getManagerComponent(context, uiBuilder);
    factory.select(context.getSelectedHome().getKey(), reference, xpath);
    factory.setRedirectionURI(context.getInitialRequestRedirectionURI());
    return factory.getURIWithParameters();
  }

  private UIHttpManagerComponent getManagerComponent(ManagerContext context, UIBuilder builder)
  {
    // A new component is created on each call, bound to the context's session and the given
    // builder.
    UIHttpManagerComponent factory = UIHttpManagerComponentBridge.create(context.getSession(), builder);
    return factory;
  }
}

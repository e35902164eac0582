/*
 * Wraps a CfNodeHolder so that it prints through OToString, and gives a static helper that reads a
 * schema node's label from the builder's display policy. When asked, the helper shortens that
 * label to a limit that depends on the node kind.
 */
package com.valbenia.manager.core.component;

import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.base.misc.OToString;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.uicomponent.main.UICommonUtils;

public final class CfNodeDisplay {
  protected final CfNodeHolder cnode;

  public CfNodeDisplay(CfNodeHolder cnode) {
    this.cnode = cnode;
  }

  @Override
  public final String toString() {
    OToString oto = new OToString(this);
    oto.appendItem(this.cnode.toStringDetail());
    return oto.finish();
  }

  public static String getLabel(TNode tnode, boolean troncate, boolean escapeHtml, boolean setTitle, UIBuilder builder)
  {
    String label = builder.getDisplayPolicy().getSchemaNodeLabelOrName(tnode);
    
    if (troncate){
      // Table nodes take the group limit of 100 even when they are terminal values; every other
      // terminal node gets 50.
      if (!tnode.isTerminalValue() || tnode.isTableNode()){
        // tnode is a table or a group
        label = UICommonUtils.troncateString(label, 100, escapeHtml, setTitle);
      } else {
        label = UICommonUtils.troncateString(label, 50, escapeHtml, setTitle);
      }
    }
    return label; 
  }
}

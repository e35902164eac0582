/*
 * Renders the operator picker of one advanced-search criterion line, with the same output in
 * display and edit mode. It reads the line identifier from a sibling field, then runs the parent
 * structured search's matcher against the current table's root node to decide whether the chosen
 * criterion takes an operator. When it does not, it writes script that sets the line's operator to
 * null, and boolean fields also get a fixed "has value" label. Otherwise it adds a combo box bound
 * to this node and registers the box's prefixed path under the line identifier.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TNodeRoot;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.ui.javascript.JS;

public final class QSAOperatorWidget extends UIBeanEditor
{
  // //////////////////////////////////////////////////////////////////////////
  // CONFIGURATION
  // //////////////////////////////////////////////////////////////////////////
  private static final Path LINE_ID = Path.PARENT.add(QSAObject.Root.StructuredSearch.LINE_ID);

  // //////////////////////////////////////////////////////////////////////////
  // EVENTS HANDLING
  // //////////////////////////////////////////////////////////////////////////
  @Override
  public void addForDisplay(UIResponseContext aResponse)
  {
    this.addForEdit(aResponse);
  }

  @Override
  public void addForEdit(final UIResponseContext aResponse)
  {
    final String lineId = (String)aResponse.getValue(LINE_ID);
    if (!shouldDisplayOperator(aResponse))
    {
      // A null value leaves the line without an operator, and the early return keeps the combo box
      // out of the page.
      aResponse.addJS(JS.AdvancedSearchActions.selectOperator(new JS.AdvancedSearchActions.SelectOperatorParams().id(lineId).value(null)));
      return;
    }
    final UIComboBox widget = aResponse.newComboBox(Path.SELF);
    aResponse.addWidget(widget);
    // Registration pairs the line identifier with the combo box's prefixed path, so client script
    // can locate the box for this line.
    aResponse.addJS(JS.AdvancedSearchComponents.registerOperator(lineId, aResponse.getPrefixedPath(Path.SELF)));
  }

  // //////////////////////////////////////////////////////////////////////////
  // OPERATORS
  // //////////////////////////////////////////////////////////////////////////
  private static boolean shouldDisplayOperator(final UIResponseContext aResponse)
  {
    // The session is cast to SessionImpl because getManagerContext takes that type; the table
    // context supplies the table whose root node the criterion path is matched against.
    final ManagerContext managerContext = ManagerContext.getManagerContext((SessionImpl)aResponse.getSession());
    final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    final QSAStructuredSearch parent = (QSAStructuredSearch)aResponse.getValue(Path.PARENT);
    final TNodeRoot tableNode = tableManagerContext.getTable().getTableOccurrenceRootNode();
    // The Boolean returned by whichever case pathMatch selects decides the result: true shows the
    // combo box, false writes the clear-operator script.
    return parent.pathMatch(tableNode, new QSAStructuredSearch.OperatorMatcher<Boolean>()
    {
      @Override
      public Boolean caseField(TNode aNode)
      {
        final SchemaTypeName typeName = aNode.getXsTypeName();
        // Resource-typed fields always get the operator box, even if the enumeration test below
        // would match.
        if (SchemaTypeName.OSD_RESOURCE.equals(typeName))
        {
          return Boolean.TRUE;
        }
        if (SchemaTypeName.XS_BOOLEAN.equals(typeName))
        {
          // The label is written during matching, before addForEdit adds the clear-operator
          // script, so boolean lines show a fixed label instead of a choice.
          addBooleanOperator(aResponse);
          return Boolean.FALSE;
        }
        // Enumerated fields of any type other than resource or boolean show no operator.
        if (QSAStructuredSearch.isEnumerated(aNode))
        {
          return Boolean.FALSE;
        }
        return Boolean.TRUE;
      }

      @Override
      public Boolean caseValidation(Step aStep)
      {
        // Validation steps never take an operator.
        return Boolean.FALSE;
      }

      @Override
      public Boolean defaultValue()
      {
        // Anything the matcher does not dispatch to a specific case shows the operator box.
        return Boolean.TRUE;
      }
    });
  }

  // //////////////////////////////////////////////////////////////////////////
  // MESSAGES
  // //////////////////////////////////////////////////////////////////////////
  private static void addBooleanOperator(UIResponseContext aResponse)
  {
    aResponse.add("<span>");
    aResponse.add(EbxMessages.get_Filter_Ssf_Boolean_Label_HasValue());
    aResponse.add("</span>");
  }
}

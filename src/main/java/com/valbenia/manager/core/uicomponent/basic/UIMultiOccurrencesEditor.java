/*
 * Renders a multi-occurrence list node as an HTML ordered list inside a field decorator, and hands
 * each row to an occurrence editor for that row's indexed path. addForEdit, addForDisplay and
 * addList all call addOrderedList with an edit flag. In edit mode the row count is the current
 * value count plus a configured number of spare candidate rows, clamped by the node's min and max
 * occurs, and an add button and a JavaScript path-to-list mapping are emitted. In read-only mode
 * it declares a read-only JavaScript editor for the node and shows a placeholder when the list is
 * empty. The list id from buildListId is shared with UIOccurrenceEditor, which rebuilds it from
 * the parent web name to address this list from its delete buttons.
 */
package com.valbenia.manager.core.uicomponent.basic;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.OccurrenceState;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import org.apache.commons.text.StringEscapeUtils;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssErgonomicSettings;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.configuration.UIDecoratorOrchestraFieldVC;
import com.valbenia.manager.core.uicomponent.configuration.UIDisplayValueManagerVC;
import com.valbenia.schema.Path;
import com.valbenia.ui.JavaScriptFormNodesRegistery;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIComponentWriterBridge;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.widget.UIWidgetFactory;

import java.util.List;

public final class UIMultiOccurrencesEditor extends UIBeanEditor
{
  /**
   * These suffixes end the list id, so the same node rendered for edit and for display gets
   * different DOM ids.
   */
  private static final String READ_ONLY_SUFFIX = "reader_";
  private static final String WRITE_ENABLE_SUFFIX = "editor_";

  /**
   * Appended to the list id to give the id of the div that wraps the add button.
   */
  public static final String ADD_SUFFIX = "_add";

  private static final String OCCURENCE_PREFIX = UICSSCatalog.globalPrefix+"Occurence_";

  /**
   * When null, each row is rendered by the default occurrence editor instead of a widget from this
   * factory.
   */
  private final UIWidgetFactory<?> specificOccurrenceWidgetFactory;

  public UIMultiOccurrencesEditor()
  {
    this.specificOccurrenceWidgetFactory=null;
  }
  public UIMultiOccurrencesEditor(UIWidgetFactory<?> aSpecificWidgetFactoryForOccurence)
  {
    this.specificOccurrenceWidgetFactory=aSpecificWidgetFactoryForOccurence;
  }

  /**
   * Returns how many spare empty rows edit mode adds, read from the session's ergonomic settings
   * by type: one setting for simple types, one for complex types containing a nested complex list,
   * and one for other complex types. The cast assumes the response node is a TNode.
   */
  private static int getCandidateQty(UIResponseContext aResponse)
  {
    TNode tnode=(TNode)aResponse.getNode();
    Type type=tnode.getType();
    ManagerContext managerContext=ManagerContext.getManagerContext(UIContextBridge.getBuilder(aResponse));
    MssErgonomicSettings settings=managerContext.getSessionSettings().getErgonomicSettings();
    if (type.isSimpleType())
    {
      return settings.getListEditorCandidateQtySimpleType();
    }
    if (type.hasSubSubTypeComplexListType())
    {
      return settings.getListEditorCandidateQtyComplexTypeEmbedded();
    }
    return settings.getListEditorCandidateQtyComplexType();
  }

  public void addForEdit(UIResponseContext aResponse)
  {

    addOrderedList(true,aResponse);
  }

  public void addList(UIResponseContext aResponse)
  {
    // The mode comes from the response's rendering mode rather than being fixed, unlike the two
    // methods around it.
    addOrderedList(aResponse.getRenderingMode().isEdit(),aResponse);
  }

  public void addForDisplay(UIResponseContext aResponse)
  {
    addOrderedList(false,aResponse);
  }

  /**
   * The decorator is opened first and must be closed on both exit paths, the early empty-list
   * return and the normal end.
   */
  private void addOrderedList(boolean isEditionMode, UIResponseContext aResponse)
  {
    UIBuilder builder=UIContextBridge.getBuilder(aResponse);
    String id=builder.getNewUniqueId();

    UserMessage validationMessage=UIDecoratorOrchestraFieldVC.getValidationMessage(Path.SELF, builder);

    UIDecoratorOrchestraFieldVC.startDecorator(id,validationMessage, builder);
    // Read-only output still registers the node with the form's JavaScript registry, passing the
    // displayed value as the editor's arguments.
    if (!isEditionMode)
    {
      Path fullPath=UIContextBridge.getValidationContext(aResponse).resolveWith(Path.SELF);
      builder.addJS(JavaScriptFormNodesRegistery.buildJSEditorDeclarationForNode(fullPath, "EBX_FormNodeEditor_ReadOnly"));
      builder.addJS(JavaScriptFormNodesRegistery.buildIsAPVForNode(fullPath, false));
      builder.addJS(JavaScriptFormNodesRegistery.buildIsAjaxValueSynchForNode(fullPath, true));
      //Adding the JS arguments
      builder.addJS(JavaScriptFormNodesRegistery.buildJSEditorArgumentsForNode(fullPath, UIDisplayValueManagerVC.getValueToJavaScript(aResponse.getValue(), UIContextBridge.getValueWrapper(aResponse), builder)));
    }

    List<?> contexts=(List<?>)aResponse.getValue();
    // An empty or null value in display mode shows only the no-occurrence message. In edit mode an
    // empty list still renders, because candidate rows are added.
    if ((isEditionMode==false) && (contexts==null || contexts.size()==0))
    {
      aResponse.add("<span class=\"").add(UICSSCatalog.VALUE_ND).add("\">").add(UiMessages.get_UIComponent_UIMultiOccurrencesEditor_NoOccurrence()).add("</span>");
      UIDecoratorOrchestraFieldVC.endDecorator(Path.SELF, validationMessage, builder);
      return;
    }

    // this input redirects the focus to the first occurrence editor

    aResponse.add("<input type=\"text\" id=\"").add(aResponse.getWebName()).add("\" class=\"").add(UICSSConstants.WORKSPACE.FORM.INPUT_FOCUS_REDIRECTOR).add("\" onfocus=\"EBX_Form.focus('").add(aResponse.getWebNameForPath(aResponse.getPathForListOccurrence(0))).add("');\" tabindex=\"-1\" />");
    // The wrapper div holds both the list and, in edit mode, the add button, so it is closed only
    // after both.
    aResponse.add_cr().add("<div class=\"").add(UICSSConstants.WORKSPACE.FORM.OCCURRENCE_LIST_WRAPPER).add("\">");
    String listId=getListId(aResponse);
    aResponse.add_cr().add("<ol id=\"").add(listId).add("\" class=\"").add(UICSSCatalog.FORM.OCCURRENCE_LIST).add("\">");
    // This can exceed the value's size in edit mode, so the indexes beyond it address candidate
    // rows that have no stored value yet.
    int nbItemsDisplayed=getNbItemsDisplayed(aResponse);
    for(int i=0;i<nbItemsDisplayed;i++)
    {
      Path occurrencePath=aResponse.getPathForListOccurrence(i);
      if (this.specificOccurrenceWidgetFactory!=null)
      {
        UIComponentWriterBridge.addUIOccurrenceEditor(occurrencePath, this.specificOccurrenceWidgetFactory, aResponse);
      }
      else
      {
        aResponse.addUIOccurrenceEditor(occurrencePath, "");
      }
    }
    aResponse.add_cr().add("</ol>");
    if (isEditionMode)
    {
      int maxOccurs=getMaxOccurs(aResponse);
      // The add button appears when rows can still be added, or when a displayed row is still an
      // insert candidate, which UIOccurrenceEditor renders hidden and the button can reveal.
      // Example: max 3 with all 3 rows displayed shows the button only if one of them is a
      // candidate.
      if (nbItemsDisplayed<maxOccurs || isAtLeastOneItemIsCandidate(aResponse,nbItemsDisplayed))
      {
        addButtonAddOccurrence(aResponse);
      }
      // Maps the node's prefixed path to the list id in JavaScript. Both strings are escaped for
      // ECMAScript string literals.
      aResponse.addJS("EBX_MultiOccurrences.pathToListId[\"").addJS(StringEscapeUtils.escapeEcmaScript(aResponse.getPrefixedPath(Path.SELF).format())).addJS("\"] = \"").addJS(StringEscapeUtils.escapeEcmaScript(listId)).addJS("\";");
    }
    aResponse.add_cr().add("</div>");
    UIDecoratorOrchestraFieldVC.endDecorator(Path.SELF, validationMessage, builder);
  }

  /**
   * Example in edit mode: 2 values, 3 candidates, min 1, max 4 gives 5, clamped to 4. With 6
   * values and max 4, the max clamp gives 4, then the last step raises it back to 6, so no stored
   * value is hidden. Display mode uses the value count, with null counted as 0.
   */
  private static int getNbItemsDisplayed(UIResponseContext aResponse)
  {

    int nbItems=0;
    int contextSize=0;
    List<?> contexts=(List<?>)aResponse.getValue();
    if (contexts!=null)
    {
      contextSize=contexts.size();
    }
    if(aResponse.getRenderingMode().isEdit())
    {
      nbItems=getCandidateQty(aResponse);
      nbItems+=contextSize;
      if (getMinOccurs(aResponse)>nbItems)
      {
        nbItems=getMinOccurs(aResponse);
      }
      if (nbItems>getMaxOccurs(aResponse))
      {
        nbItems=getMaxOccurs(aResponse);
      }
      if (nbItems<contextSize)
      {
        nbItems=contextSize;
      }
    }
    else
    {
      nbItems=contextSize;
    }
    return nbItems;
  }

  /**
   * Emits the add button in its own div, then tells the JavaScript the max. An unbounded maxOccurs
   * (Integer.MAX_VALUE) is sent as -1.
   */
  private static void addButtonAddOccurrence(UIResponseContext aResponse)
  {
    String listId=getListId(aResponse);
    aResponse.add("<div id=\"").add(listId).add(ADD_SUFFIX).add("\">");
    UIButtonSpecJSAction addButton=new UIButtonSpecJSAction(UiMessages.get_UIComponent_UIMultiOccurrencesEditor_AddOccurrence(), "EBX_MultiOccurrences.addAnOccurrence('"+listId+"');");
    addButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
    addButton.setCssClass(UICSSConstants.WORKSPACE.FORM.ADD_OCCURRENCE_BUTTON);
    addButton.setRelief(UIButtonRelief.FLAT);
    aResponse.addButtonJavaScript(addButton);
    aResponse.add("</div>");
    int maxOccurs=getMaxOccurs(aResponse);
    String maxOccursStr=String.valueOf((maxOccurs==Integer.MAX_VALUE?-1:maxOccurs));
    aResponse.addJS("EBX_MultiOccurrences.setMaxOccurenceAllowed(\"").addJS(listId).addJS("\", ").addJS(maxOccursStr).addJS(");");
  }

  private static int getMinOccurs(UIResponseContext aResponse)
  {
    return aResponse.getNode().getMinOccurs();
  }

  private static int getMaxOccurs(UIResponseContext aResponse)
  {
    return aResponse.getNode().getMaxOccurs();
  }

  /**
   * Checks the first nbItemsDisplayed occurrence paths and returns on the first insert candidate.
   * With zero rows it returns false.
   */
  private static boolean isAtLeastOneItemIsCandidate(UIResponseContext aResponse,int nbItemsDisplayed)
  {
    ValidationContext vw=UIContextBridge.getValidationContext(aResponse);
    for(int i=0;i<nbItemsDisplayed;i++)
    {
      OccurrenceState occurrenceState=vw.getValueWrapper(aResponse.getPathForListOccurrence(i)).getOccurrenceState();
      if (occurrenceState.isInsertCandidate())
      {
        return true;
      }
    }
    return false;
  }


  private static String getListId(UIResponseContext aResponse)
  {
    return buildListId(aResponse.getWebName(),aResponse.getRenderingMode().isEdit());
  }

  /**
   * Example: a web name w1 in edit mode gives the global occurrence prefix, then w1, then editor_.
   * UIOccurrenceEditor calls this with an empty web name to build read-only line ids.
   */
  protected static String buildListId(String aWebName, boolean isEditionMode)
  {
    return OCCURENCE_PREFIX + aWebName + (isEditionMode?WRITE_ENABLE_SUFFIX:READ_ONLY_SUFFIX);
  }

}

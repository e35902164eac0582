/*
 * Renders one occurrence of a multi-occurrence list as an li element, and reads that row's action
 * back when the form is submitted. When rendering, the row's occurrence state from the validation
 * context sets its CSS: insert candidates are hidden rows, and deleted rows have their content
 * hidden. In edit mode a hidden input carries the state as a parsable string, next to a
 * delete/undelete toggle whose JavaScript receives the parent list id and the line id. On submit,
 * shallValidateInput parses that input, stores the state on the current value wrapper, and skips
 * validation for deleted or candidate rows. Row content is a UI bean, a custom widget from the
 * optional factory, or the best-matching component.
 */
package com.valbenia.manager.core.uicomponent.basic;

import com.onwbp.base.misc.JavaBeanSpecification;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.validation.OccurrenceState;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValueWrapper;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.internal.WidgetFactoryContextImpl;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;

public final class UIOccurrenceEditor extends UIBeanEditor
{
  /**
   * ACTION_SUFFIX names the hidden state input, both when rendering and in
   * getIncomingRequestAction, so the two must stay in step.
   */
  private static final String LINE_SUFFIX      = "_" + UICSSCatalog.globalPrefix + "_occurrenceLine";
  public static final String  ACTION_SUFFIX    = "_" + UICSSCatalog.globalPrefix + "_action";
  public static final String  DELETE_SUFFIX    = "_" + UICSSCatalog.globalPrefix + "_delete";

  private final UIWidgetFactory<?> specificOccurrenceWidgetFactory;

  public UIOccurrenceEditor()
  {
    super();
    this.specificOccurrenceWidgetFactory=null;
  }

  public UIOccurrenceEditor(UIWidgetFactory<?> aSpecificOccurrenceWidgetFactory)
  {
    super();
    this.specificOccurrenceWidgetFactory=aSpecificOccurrenceWidgetFactory;
  }

  public void addForEdit(UIResponseContext aResponse)
  {
    addOccurrence(aResponse);
  }

  public void addForDisplay(UIResponseContext aResponse)
  {
    addOccurrence(aResponse);
  }

  private void addOccurrence(UIResponseContext aResponse)
  {
    ValidationContext vw=UIContextBridge.getValidationContext(aResponse);
    OccurrenceState occurrenceState=vw.getCurrentWrapper().getOccurrenceState();
    
    boolean isExpanded=vw.hasErrorsOnNode();

    // Rebuilt from the parent's web name so that it equals the id UIMultiOccurrencesEditor gives
    // the enclosing ol, which the delete and undelete JavaScript needs.
    String aNodeId=UIMultiOccurrencesEditor.buildListId(aResponse.getWebNameOfParent(), aResponse.getRenderingMode().isEdit());
    String lineId=buildLineId(aResponse);
    Object bean=aResponse.getValue();
    aResponse.add_cr();
    aResponse.add("<li");
    aResponse.addSafeAttribute("id",lineId);
    String liCssClass=UICSSCatalog.FORM.HIDING_CONTAINER.HIDING_CONTAINER;
    // Insert candidates start hidden, and the list's add button reveals them.
    if (occurrenceState.isInsertCandidate())
    {
      liCssClass=liCssClass+" "+UICSSCatalog.FORM.HIDING_CONTAINER.HIDING_CONTAINER_HIDDEN;
    }
    aResponse.addSafeAttribute("class",liCssClass);
    aResponse.add(">");
    addOccurrenceItem(aResponse.getNode(), bean,isExpanded,occurrenceState, aResponse);
    if (aResponse.getRenderingMode().isEdit())
    {
      // This hidden field, named with ACTION_SUFFIX, holds the row's state, and
      // getIncomingRequestAction reads it back on submit.
      aResponse.add("<input type=\"hidden\" name=\"").add(aResponse.getWebNameFor(ACTION_SUFFIX)).add("\" id=\"").add(aResponse.getWebNameFor(LINE_SUFFIX+ACTION_SUFFIX)).add("\" value=\"").add(occurrenceState.toParsableString()).add("\" />");
      UIButtonSpecJSActionToggle deleteOccurrence=new UIButtonSpecJSActionToggle(UiMessages.get_UIComponent_UIOccurrenceEditor_DeleteOccurrence(),"EBX_MultiOccurrences.deleteLine('"+aNodeId+"', '"+lineId+"');","EBX_MultiOccurrences.undeleteLine('"+aNodeId+"', '"+lineId+"');");
      deleteOccurrence.setId(lineId+DELETE_SUFFIX);
      // A row already in delete state starts with the toggle pressed, so the button offers
      // undelete.
      deleteOccurrence.setInitialState(occurrenceState.isDelete());
      deleteOccurrence.setButtonLayout(UIButtonLayout.ICON_ONLY);
      deleteOccurrence.setButtonIcon(UIButtonIcon.TRASHCAN);
      deleteOccurrence.setRelief(UIButtonRelief.FLAT);
      aResponse.addButtonJavaScriptToggle(deleteOccurrence);
    }
    aResponse.add("</li>");
  }

  /**
   * The content div is emitted even for deleted rows, with only an extra hiding class, so undelete
   * can show it again.
   */
  private void addOccurrenceItem(SchemaNode aNode,Object aBean,boolean isExpanded,OccurrenceState occurrenceState,UIResponseContext aResponse)
  {
    aResponse.add("<div class=\"").add(UICSSConstants.WORKSPACE.FORM.OCCURRENCE_EDITOR_CONTENT);
    if (occurrenceState.isDelete())
    {
      aResponse.add(" ").add(UICSSConstants.WORKSPACE.FORM.OCCURRENCE_EDITOR_CONTENT_HIDDEN_MODE);
    }
    aResponse.add("\">");

    Path valuePath=Path.SELF;
    Type type=((TNode)aNode).getType();
    JavaBeanSpecification spec=type.getUIBeanSpec();
    // A UI bean specification on the type takes precedence over any occurrence widget factory.
    if (spec!=null)
    {
      aResponse.addUIBean(valuePath, "");
    }
    else
    {
      if (this.specificOccurrenceWidgetFactory==null)
      {
        aResponse.addUIBestMatchingComponent(valuePath, "");
      }
      else
      {
        UIWidget newCustomWidgetInstance=getNewCustomWidgetInstanceForIndexedPath(aResponse);
        // A factory that returns null for this path falls back to the best-matching component.
        if (newCustomWidgetInstance==null)
        {
          aResponse.addUIBestMatchingComponent(valuePath, "");
        }
        else
        {
          aResponse.addWidget(newCustomWidgetInstance);
        }
      }
    }
    aResponse.add("</div>");
  }
  
  
  
  /**
   * The factory context uses the value wrapper's path, which here is the indexed path of this
   * occurrence.
   */
  private final UIWidget getNewCustomWidgetInstanceForIndexedPath(UIResponseContext aResponse)
  {
    ValueWrapper vw=UIContextBridge.getValueWrapper(aResponse);
    return this.specificOccurrenceWidgetFactory.newInstance(new WidgetFactoryContextImpl((Path)vw.getPath(), this.specificOccurrenceWidgetFactory));
  }

  /** The line Id has an interest in the DOM for all rendering mode
   */
  private String buildLineId(UIResponseContext aResponse)
  {
    // In edit mode the line id is the web name plus LINE_SUFFIX. Otherwise it is the read-only
    // list id prefix for an empty web name, followed by the web name.
    if (aResponse.getRenderingMode().isEdit())
    {
      return aResponse.getWebName()+LINE_SUFFIX;
    }
    return UIMultiOccurrencesEditor.buildListId("", false)+aResponse.getWebName();
  }

  /**
   * When parseString yields null, for example when the parameter is absent, the row is treated as
   * an insert candidate.
   */
  private OccurrenceState getIncomingRequestAction(UIRequestContext aRequest)
  {
    String value=aRequest.getOptionalRequestParameterValue(aRequest.getWebNameFor(ACTION_SUFFIX));
    OccurrenceState state=OccurrenceState.parseString(value);
    if (state==null)
    {
      return OccurrenceState.INSERT_CANDIDATE;
    }
    return state;
  }

  @Override
  public boolean shallValidateInput(UIRequestContext aContext)
  {
    // The state is stored on the wrapper before deciding, so skipped rows still carry their
    // submitted delete or candidate state.
    OccurrenceState state=getIncomingRequestAction(aContext);
    ValidationContext vw=UIContextBridge.getValidationContext(aContext);
    vw.getCurrentWrapper().setOccurrenceState(state);
    if (state.isDelete() || state.isInsertCandidate())
    {
      return false;
    }
    return super.shallValidateInput(aContext);
  }


}

/*
 * Renders one advanced-search criterion line as nested divs: a field cell holding the path widget,
 * an area with operator and values containers, and an actions cell with a remove button and the
 * activated widget. Operator and values widgets appear only once the criterion has a path. It then
 * registers the line with client script, passing the container ids and request links for fetching
 * values, creating the criterion and removing the line, each carrying the line identifier. addList
 * renders every occurrence of a list value.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.advancedSearch.common.constants.UIAdvancedSearchConstants;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.javascript.JS;

import java.util.ArrayList;
import java.util.List;

public final class QSAStructureSearchWidget extends UIBeanEditor
{
  // //////////////////////////////////////////////////////////////////////////
  // CONFIGURATION
  // //////////////////////////////////////////////////////////////////////////
  private static final Path PATH = Path.SELF.add(QSAObject.Root.StructuredSearch.PATH);
  private static final Path ACTIVATED = Path.SELF.add(QSAObject.Root.StructuredSearch.ACTIVATED);
  private static final Path OPERATOR = Path.SELF.add(QSAObject.Root.StructuredSearch.OPERATOR);
  private static final Path VALUES = Path.SELF.add(QSAObject.Root.StructuredSearch.VALUES);

  // //////////////////////////////////////////////////////////////////////////
  // EVENTS
  // //////////////////////////////////////////////////////////////////////////
  @Override
  public void addForDisplay(UIResponseContext aResponse)
  {
    this.addForEdit(aResponse);
  }

  /**
   * Adds one widget per occurrence, in list order, using each occurrence's path; an empty list
   * adds nothing.
   */
  public void addList(UIResponseContext aResponse)
  {
    // The value must be a non-null List, since its size is read directly.
    final List<?> list = (List<?>)aResponse.getValue();
    for (int i = 0; i < list.size(); i++)
    {
      aResponse.addWidget(aResponse.getPathForListOccurrence(i));
    }
  }

  @Override
  public void addForEdit(UIResponseContext aResponse)
  {
    final ValueContextForValidation valueContext = aResponse.getValueContext();
    final QSAStructuredSearch object = (QSAStructuredSearch)valueContext.getValue();
    // With no structured search, no markup and no script are written.
    if (object == null)
    {
      return;
    }
    final String lineId = object.getLineId();
    final String id = aResponse.getWebName();
    // Container ids append suffixes to the web name: a web name w yields w_content, w_operator,
    // w_values and w_actions, and the operator, values and actions ids are later handed to client
    // script.
    final String contentId = aResponse.getWebName() + "_content";
    final String operatorId = aResponse.getWebName() + "_operator";
    final String valuesId = aResponse.getWebName() + "_values";
    final String actionsId = aResponse.getWebName() + "_actions";
    aResponse.add("<div");
    aResponse.addSafeAttribute("id", id);
    aResponse.addSafeAttribute("class", UIAdvancedSearchConstants.STYLE.CRITERION_LINE);
    aResponse.add(">");
    aResponse.add("<div");
    aResponse.addSafeAttribute("class", UIAdvancedSearchConstants.STYLE.CRITERION_LINE_CONTENT);
    aResponse.add(">");
    aResponse.add("<div");
    aResponse.addSafeAttribute("class", UIAdvancedSearchConstants.STYLE.CRITERION_FIELD);
    aResponse.add(">");
    aResponse.addWidget(PATH);
    aResponse.add("</div>");
    aResponse.add("<div");
    aResponse.addSafeAttribute("id", contentId);
    aResponse.addSafeAttribute("class", UIAdvancedSearchConstants.STYLE.CRITERION_OPERATOR);
    aResponse.add(">");
    aResponse.add("<div");
    aResponse.addSafeAttribute("id", operatorId);
    aResponse.add(">");
    // Without a path the operator container is still written empty, so its id registered below
    // always exists in the page.
    if (object.getPath() != null)
    {
      aResponse.addWidget(OPERATOR);
    }
    aResponse.add("</div>");
    aResponse.add("<div");
    aResponse.addSafeAttribute("id", valuesId);
    aResponse.add(">");
    // Same rule as the operator: the values container is written, but left empty until a path is
    // set.
    if (object.getPath() != null)
    {
      aResponse.addWidget(VALUES);
    }
    aResponse.add("</div>");
    aResponse.add("</div>");
    aResponse.add("</div>");
    aResponse.add("<div");
    aResponse.addSafeAttribute("id", actionsId);
    final List<String> classes = new ArrayList<>();
    classes.add(UIAdvancedSearchConstants.STYLE.END_CRITERION_LINE);
    // Additional lines get the hide class on the actions cell, hiding the remove button and
    // activated widget.
    if (object.isAdditional())
    {
      classes.add(UIAdvancedSearchConstants.STYLE.DISPLAY_NONE);
    }
    // Classes are joined with spaces into one attribute, for example the end-of-line class alone,
    // or followed by the hide class.
    aResponse.addSafeAttribute("class", String.join(" ", classes));
    aResponse.add(">");
    aResponse.addButtonJavaScript(getRemoveButton(lineId));
    aResponse.addWidget(ACTIVATED);
    aResponse.add("</div>");
    aResponse.add("</div>");
    // Each request link carries the line identifier as a parameter, so the server can tell which
    // line the request concerns.
    final UIBuilder builder = UIContextBridge.getBuilder(aResponse);
    final String fetchValuesUrl = builder.getRequestLink(FSMFilters.EVENTS.AdvancedSearch_fetchValues, FSMFilters.PARAMETERS.AdvancedSearch_LineIdentifier,
      lineId);
    final String fetchOperatorUrl = builder.getRequestLink(FSMFilters.EVENTS.AdvancedSearch_create_criterion,
      FSMFilters.PARAMETERS.AdvancedSearch_LineIdentifier, lineId);
    // Registers the line's element and its operator and values containers together with both fetch
    // links.
    aResponse.addJS_cr(JS.AdvancedSearchComponents.registerLine(new JS.AdvancedSearchComponents.RegisterLineParams().lineId(lineId).elementId(id)
      .operatorContainerId(operatorId).valuesContainerId(valuesId).fetchValuesUrl(fetchValuesUrl).fetchOperatorUrl(fetchOperatorUrl)));
    final String removeLineUrl = builder.getRequestLink(FSMFilters.EVENTS.AdvancedSearch_remove_line, FSMFilters.PARAMETERS.AdvancedSearch_LineIdentifier,
      lineId);
    // The actions cell and remove link are registered separately, keyed by the same line
    // identifier.
    aResponse.addJS_cr(JS.AdvancedSearchComponents.registerEndOfLine(lineId, actionsId, removeLineUrl));
  }

  // //////////////////////////////////////////////////////////////////////////
  // UTILS
  // //////////////////////////////////////////////////////////////////////////
  private UIButtonSpecJSAction getRemoveButton(String aLineId)
  {
    // The same message serves as label and tooltip; as the button is icon-only, the tooltip is the
    // visible text, and clicking runs client-side removal for this line.
    final UIButtonSpecJSAction button = new UIButtonSpecJSAction(UiMessages.get_UICommon_Button_Remove(),
      JS.AdvancedSearchActions.removeCriterion(aLineId));
    button.setButtonLayout(UIButtonLayout.ICON_ONLY);
    button.setButtonIcon(UIButtonIcon.TRASHCAN);
    button.setTooltip(UiMessages.get_UICommon_Button_Remove());
    return button;
  }
}

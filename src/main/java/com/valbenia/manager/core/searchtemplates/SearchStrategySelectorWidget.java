/*
 * Renders the search strategy selector of one search template as HTML and JavaScript, and checks
 * the submitted choice. Its flags and access permission are copied in by the factory and must be
 * set before write runs, because write reads the access permission and both write and validate
 * read the flags. write wraps five parts in one container: a combo box, a label for the inherited
 * value, a client-side SearchTemplatesWidget object, an optional switch button and a hidden
 * checkbox. The combo box callback and the switch button both call methods on that client object,
 * whose variable name comes from the widget name. validate forces the value to "@Void" when the
 * checkbox is false, and rejects "@Void" for the default template of a primary key field.
 */
package com.valbenia.manager.core.searchtemplates;

import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.NomenclatureItem;
import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecJSActionSwitch;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UICheckBox;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.List;
import java.util.stream.Collectors;

/** Extension of {@link UISimpleCustomWidget} that provides the HTML and JS code of a single search template strategy selector. */
public final class SearchStrategySelectorWidget extends UISimpleCustomWidget
{
  /**
   * Closes the three divs opened in write and the hidden wrapper around the checkbox.
   */
  private static final String        CLOSE_DIV               = "</div>";

  private       boolean              isDefaultTemplate;
  private       boolean              isPrimaryKey;
  private       boolean              isOverwritten;
  /**
   * Written into the page only while the selector inherits, meaning isOverwritten is false.
   */
  private       UserMessage          inheritedStrategyKeyLabel;
  /**
   * Must be non-null when write runs, since isReadWrite is called on it.
   */
  private       AccessPermission     accessPermission;

  SearchStrategySelectorWidget(final WidgetFactoryContext aContext)
  {
    super(aContext);
  }

  final void setIsDefaultTemplate(final boolean isDefaultTemplate)
  {
    this.isDefaultTemplate = isDefaultTemplate;
  }

  final void setIsPrimaryKey(final boolean isPrimaryKey)
  {
    this.isPrimaryKey = isPrimaryKey;
  }

  final void setIsOverwritten(final boolean isOverwritten)
  {
    this.isOverwritten = isOverwritten;
  }

  final void setInheritedStrategyKeyLabel(final UserMessage inheritedStrategyKeyLabel)
  {
    this.inheritedStrategyKeyLabel = inheritedStrategyKeyLabel;
  }

  final void setAccessPermission(final AccessPermission accessPermission)
  {
    this.accessPermission = accessPermission;
  }

  @Override
  public void write(final WidgetWriter aWriter, final WidgetDisplayContext aContext)
  {
    // Both ids come from the widget name, so several selectors on one page get separate JavaScript
    // variables and containers; a widget named "x" gives "searchTemplate_x" and
    // "ebx-search-selector-x".
    final String searchTemplateWidgetId = "searchTemplate_" + aWriter.getWidgetName();
    final String widgetContainerId = "ebx-search-selector-" + aWriter.getWidgetName();

    aWriter.add("<div")
           .addSafeAttribute("id", widgetContainerId)
           .addSafeAttribute("class", "ebx-search-selector")
           .add(">");

    // When inheriting, the combo box is still written but its wrapper gets the extra hidden class.
    String className = "ebx-search-selector-combo-box";
    if (!this.isOverwritten)
    {
      className = className + " ebx-search-selector-combo-box-hidden";
    }
    aWriter.add("<div")
           .addSafeAttribute("class", className)
           .add(">");

    // The choices come from the enumeration of the value field, taken in the current value
    // context.
    final Nomenclature<String> nodeNomenclature = aContext.getNode()
                                                          .getNode(SearchTemplatesUserServiceHelper.FIELD_VALUE_PATH)
                                                          .getEnumerationNomenclature(aContext.getValueContext());

    addComboBox(aWriter, searchTemplateWidgetId, nodeNomenclature);

    aWriter.add(CLOSE_DIV);

    // This div is always written; it stays empty while the strategy is overwritten.
    aWriter.add("<div class='ebx-search-selector-inherited-value'>");
    if (!this.isOverwritten)
    {
      aWriter.add(this.inheritedStrategyKeyLabel);
    }
    aWriter.add(CLOSE_DIV);

    // Declares the JavaScript object that the combo box callback and the switch button call.
    createNewTemplateWidget(aWriter, searchTemplateWidgetId, widgetContainerId);

    // Only read-write users get the switch between overwriting and inheriting.
    if (this.accessPermission.isReadWrite())
    {
      addSwitchButton(aWriter, searchTemplateWidgetId);
    }

    addCheckBox(aWriter);

    aWriter.add(CLOSE_DIV);
  }

  private void addComboBox(final WidgetWriter aWriter, final String searchTemplateWidgetId, final Nomenclature<String> nodeNomenclature)
  {
    // The callback is only a forwarder to onValueChange; JavaScript resolves
    // searchTemplateWidgetId when the callback runs, so that variable can be declared later in
    // createNewTemplateWidget.
    final String comboBoxCallbackFn = "cbCallback" + aWriter.getWidgetName();
    final String js = String.format("var %s = function() { %s.onValueChange();};", comboBoxCallbackFn, searchTemplateWidgetId);
    aWriter.addJS(js);

    final UIComboBox uiComboBox = aWriter.newComboBox(SearchTemplatesUserServiceHelper.FIELD_VALUE_PATH);
    // With Ajax prevalidation and value sync off, the server sees the value only on submit, where
    // validate handles it.
    uiComboBox.setAjaxPrevalidationEnabled(false);
    uiComboBox.setAjaxValueSynchEnabled(false);
    uiComboBox.setActionOnAfterValueChanged(JsFunctionCall.on(comboBoxCallbackFn));
    // For the default template of a primary key field, "@Void" is removed from the choices, in
    // line with the error raised in validate; the items A, "@Void", B become A, B.
    if (this.isPrimaryKey && this.isDefaultTemplate)
    {
      final Nomenclature<String> specificNomenclature = new Nomenclature<>();
      final List<NomenclatureItem<String>> itemsWithoutVoid = nodeNomenclature.getItems()
                                                                              .stream()
                                                                              .filter(item -> !item.getValue().equals("@Void"))
                                                                              .collect(Collectors.toList());

      itemsWithoutVoid.forEach(specificNomenclature::addItem);

      uiComboBox.setSpecificNomenclature(specificNomenclature);
    }

    aWriter.addWidget(uiComboBox);
  }

  private void addCheckBox(final WidgetWriter aWriter)
  {
    // validate and the save logic read the checkbox value to tell inheriting from overwriting.
    final UICheckBox uiCheckbox = aWriter.newCheckBox(SearchTemplatesUserServiceHelper.FIELD_CHECK_PATH);
    uiCheckbox.setAjaxPrevalidationEnabled(false);
    uiCheckbox.setAjaxValueSynchEnabled(false);
    uiCheckbox.getActionOnAfterValueChanged();

    // The checkbox is hidden, so the user never sees it directly.
    aWriter.add("<div id='ebx-search-selector-checkbox' style= 'display:none'>");
    aWriter.addWidget(uiCheckbox);
    aWriter.add(CLOSE_DIV);
  }

  private void addSwitchButton(final WidgetWriter aWriter, final String searchTemplateWidgetId)
  {
    // The labels and JavaScript calls come in pairs, and both calls go to the client object named
    // by searchTemplateWidgetId.
    final UIButtonSpecJSActionSwitch switchButton = new UIButtonSpecJSActionSwitch(UiMessages.get_ExtensionSearch_OverwriteDefault(),
                                                                                   UiMessages.get_ExtensionSearch_InheritFromDefault(),
                                                                                   searchTemplateWidgetId + ".onClickSwitchToOverwritten()",
                                                                                   searchTemplateWidgetId + ".onClickSwitchToInherited()");
    switchButton.setId(aWriter.getWidgetName() + "_switch");
    switchButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
    switchButton.setButtonIcon(UIButtonIcon.EDIT);
    switchButton.setButtonIcon2(UIButtonIcon.NULL);
    // The starting state follows isOverwritten, so the button matches whether the combo box is
    // shown.
    switchButton.setInitialState(this.isOverwritten);
    aWriter.addButtonJavaScriptToggle(switchButton);
  }

  private void createNewTemplateWidget(final WidgetWriter aWriter, final String searchTemplateWidgetId, final String widgetContainerId)
  {
    // %b renders the flags as true or false, and the two prefixed paths let the client object find
    // the value and check inputs; with isDefaultTemplate true and isOverwritten false, the flag
    // arguments read "true, false".
    final String js = String.format("var %s = new SearchTemplatesWidget('%s', %b, %b, '%s', '%s');", searchTemplateWidgetId,
                                    widgetContainerId,
                                    this.isDefaultTemplate,
                                    this.isOverwritten,
                                    aWriter.getPrefixedPath(SearchTemplatesUserServiceHelper.FIELD_VALUE_PATH).format(),
                                    aWriter.getPrefixedPath(SearchTemplatesUserServiceHelper.FIELD_CHECK_PATH).format());
    aWriter.addJS(js);
  }

  @Override
  public void validate(final WidgetValidationContext aValidationContext)
  {
    final ValueContextForInputValidation valueContext = aValidationContext
        .getValueContext(SearchTemplatesUserServiceHelper.FIELD_VALUE_PATH);
    final ValueContextForInputValidation checkboxContext = aValidationContext
        .getValueContext(SearchTemplatesUserServiceHelper.FIELD_CHECK_PATH);
    // An unchecked box means inherit, so the value is replaced with "@Void" whatever the combo box
    // shows.
    if (checkboxContext.getValue().equals(Boolean.FALSE))
    {
      valueContext.setNewValue("@Void");
    }
    // The message is formatted in the session locale and attached to the value field.
    if (this.isPrimaryKey && this.isDefaultTemplate && valueContext.getValue().equals("@Void") && checkboxContext.getValue().equals(Boolean.TRUE))
    {
      valueContext.addError(UiMessages.get_ExtensionSearch_SearchStrategy_Error().formatMessage(aValidationContext.getSession().getLocale()));
    }
  }

}

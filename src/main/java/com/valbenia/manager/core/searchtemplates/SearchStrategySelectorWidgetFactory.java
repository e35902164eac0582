/*
 * Holds the selector settings and copies them into each new SearchStrategySelectorWidget, so the
 * setters must be called before newInstance. A static helper also writes two localized strings
 * into properties of a client-side controller.
 */
package com.valbenia.manager.core.searchtemplates;

import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.text.UserMessage;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;
import com.valbenia.userservice.UserServicePaneWriter;

/** Factory for {@link SearchStrategySelectorWidget} objects. */
public final class SearchStrategySelectorWidgetFactory implements UIWidgetFactory<SearchStrategySelectorWidget>
{
  /**
   * These mirror the widget's fields; the boolean flags default to false and the references to
   * null until their setters are called.
   */
  private boolean          isDefaultTemplate;
  private boolean          isPrimaryKey;
  private boolean          isOverwritten;
  private UserMessage      inheritedStrategyKeyLabel;
  private AccessPermission accessPermission;

  @Override
  public SearchStrategySelectorWidget newInstance(final WidgetFactoryContext aContext)
  {
    // Values are copied when the widget is created, so later setter calls affect only widgets
    // created afterwards.
    final SearchStrategySelectorWidget searchStrategySelectorWidget = new SearchStrategySelectorWidget(aContext);

    searchStrategySelectorWidget.setIsDefaultTemplate(this.isDefaultTemplate);
    searchStrategySelectorWidget.setIsPrimaryKey(this.isPrimaryKey);
    searchStrategySelectorWidget.setIsOverwritten(this.isOverwritten);
    searchStrategySelectorWidget.setInheritedStrategyKeyLabel(this.inheritedStrategyKeyLabel);
    searchStrategySelectorWidget.setAccessPermission(this.accessPermission);

    return searchStrategySelectorWidget;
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
  public void setup(final WidgetFactorySetupContext aContext)
  {
    // No actions to set up
  }

  /**
   * Each message is formatted in the writer's locale and escaped for a double-quoted JavaScript
   * literal, so a quote inside a translation cannot end the string early. The two assignments set
   * the controller's defaultStrategyForType and inheritedStrategy.
   */
  static void initializeDefaultsValues(final UserServicePaneWriter aWriter, final UserMessage defaultStrategyForType, final UserMessage inheritedStrategy)
  {

    // Set default strategy for type
    aWriter.addJS("DefaultTemplatesWidgetController.defaultStrategyForType = \""
                  + ValueToHTMLEscaping.JS_WITH_DOUBLE_QUOTES.escape(defaultStrategyForType.formatMessage(aWriter.getLocale()))
                  + "\";");

    // Set inherited strategy
    aWriter.addJS("DefaultTemplatesWidgetController.inheritedStrategy = \""
                  + ValueToHTMLEscaping.JS_WITH_DOUBLE_QUOTES.escape(inheritedStrategy.formatMessage(aWriter.getLocale()))
                  + "\";");
  }

}

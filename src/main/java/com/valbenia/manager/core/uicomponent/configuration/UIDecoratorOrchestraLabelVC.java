/*
 * Renders a form label, optionally wrapped in a documentation info panel, a sub-node link, a raw
 * label span and a span carrying the validation severity class. The two-argument doResponse
 * collects output in a fresh UIRichComponentAppender and then copies its HTML and JavaScript to
 * the builder. The three-argument doResponse computes the validation message and documentation
 * pane before the sub controller runs, opens the wrappers in order, lets the sub controller write
 * the label, and closes them in reverse order. The mandatory flag goes just before the validation
 * span closes, and the label id is registered in JavaScript afterwards. A component that is not a
 * UILabel is only passed to the sub controller.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.adaptation.CfContent;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.UIComponentOnOneAspect;
import com.onwbp.core.ui.component.UILabel;
import com.onwbp.core.ui.configuration.UIAbstractVC;
import com.onwbp.core.ui.configuration.UIDecoratorVC;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UIFormNodeDocumentationUtils;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.JavaScriptFormNodesRegistery;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIDocumentationPaneUtils;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;

/**
 * Decorator responsible of the final label.
 * @see FormLabelSpecUtils
 */
public final class UIDecoratorOrchestraLabelVC extends UIDecoratorVC {
  public UIDecoratorOrchestraLabelVC(UIAbstractVC aSubUIViewController) {
    super(aSubUIViewController);
  }

  @Override
  public final void doResponse(UIComponentOnOneAspect component, UIBuilder builder) {
    if(component.isDisableDecorator()) {
      getSubUIViewController().doResponse(component, builder);
    } else {
      // A new appender for each call; HTML is added after a line break, JavaScript through
      // addJS_cr, and nothing is added when either is empty.
      UIRichComponentAppender richComponentAppender = new UIRichComponentAppender();
      doResponse(component, builder, richComponentAppender);
      if(richComponentAppender.hasHTML()) {
        String html = richComponentAppender.getHTML();
        builder.add_cr().add(html);
      }
      if(richComponentAppender.hasJS())
        builder.addJS_cr(richComponentAppender.getJS());
    }
  }

  /**
   * Opening order is documentation, link, raw label span, validation span; closing order is the
   * reverse, so the tags nest properly.
   */
  public final void doResponse(UIComponentOnOneAspect component, UIBuilder builder, UIRichComponentAppender richComponentAppender) {
    UILabel label = null;
    if(component instanceof UILabel)
      label = (UILabel)component;
    UserMessage validationMessage = null;
    UIFormLabelSpec.DocumentationPane documentationPane = null;
    // The unique id ties together the documentation start, the documentation end and the
    // JavaScript label registration of this one label.
    final String labelId = builder.getNewUniqueId();
    // Starts from the label's own flag but can be switched off below when the pane holds only a
    // title.
    boolean isInfoPanelEnabled = label != null && label.isInfoPanelEnabled();

    // Gather validation message and computes label before calling sub view
    // controller which can carry its own
    // modifications (restriction info for instance) on these label.
    if(label != null) {
      // A manually set message takes precedence; otherwise it is computed from the label's value
      // wrapper.
      if(label.isManualValidationMessage()) {
        validationMessage = label.getValidationMessage();
      } else {
        validationMessage = builder.getValueWrapper(label).computeValidationMessage();
      }
      // In ajax mode the pane holds only the path and the advanced block flag; otherwise the full
      // pane is built now, and the mandatory indicator counts as shown unless it is explicitly
      // FALSE, so null counts as shown.
      if(label.isAjaxOnInfoPanelEnabled()) {
        documentationPane = new UIFormLabelSpec.DocumentationPane(label.getAspectPath(builder),
            label.isAdvancedBlockInInfoPanelEnabled());
      } else {
        documentationPane = UIFormNodeDocumentationUtils.getInstance().buildDocumentationPane(label.getAspectPath(builder), label.getAssociatedTNode(), builder, validationMessage,
            label.isMandatoryIndicatorDisplayed() != Boolean.FALSE, label.isAdvancedBlockInInfoPanelEnabled());
        UIDocumentationPaneUtils.addInternalDevelopmentInformation(label.getAssociatedTNode(),
            documentationPane);
      }
      // Hide info panel if only displaying title information in documentation
      // pane.
      // Do not hide if we have ajax on info panel.
      if(UIFormLabelSpecBridge.hasOnlyATitleAndIsNotAjax(documentationPane)) {
        isInfoPanelEnabled = false;
      }
      if(isInfoPanelEnabled) {
        addDocumentationStart(labelId, builder, richComponentAppender, documentationPane);
      }

      addSubNodeLinkStart(label, richComponentAppender);

      if(isInfoPanelEnabled) {
        // The raw label span exists only together with the info panel, and it is closed under the
        // same condition.
        richComponentAppender.appendHTML("<span class=\"").appendHTML(UICSSConstants.RAW_LABEL).appendHTML("\">");
      }

      CfContent cfContent = label.getCurrentRecord(builder);
      if(cfContent == null) {
        cfContent = label.getCurrentInstance(builder);
      }

      // Opened last, so the validation span is the innermost wrapper around the sub controller's
      // output.
      addValidationMessageStart(validationMessage, isInfoPanelEnabled, builder.getDisplayPolicy(), richComponentAppender);
    }

    // Runs for every component, including ones that are not labels, which get no wrappers.
    this.getSubUIViewController().doResponse(component, builder, richComponentAppender);

    if(label != null) {
      // The flag needs three things: an indicator not set to FALSE, a label that asks for the
      // flag, and the decorator being in charge of drawing it.
      if(label.isMandatoryIndicatorDisplayed() != Boolean.FALSE && label.shouldDisplayMandatoryFlag()) {
        if(label.isMandatoryDisplayedByDecorator()) {
          addMandatoryFlag(richComponentAppender);
        }
      }
      addValidationMessageEnd(validationMessage, richComponentAppender);
      if(isInfoPanelEnabled) {
        richComponentAppender.appendHTML("</span>");
      }
      addSubNodeLinkEnd(label, richComponentAppender);
      if(isInfoPanelEnabled) {
        addDocumentationEnd(builder, richComponentAppender, labelId, documentationPane);
        // The label id is registered only when the info panel was rendered.
        registerLabelIdForNode(builder, richComponentAppender, labelId, label);
      }
    }
  }

  /**
   * An empty link means no anchor; addSubNodeLinkEnd checks the same condition, so the a tags stay
   * balanced.
   */
  private final void addSubNodeLinkStart(UILabel label, UIRichComponentAppender richComponentAppender) {
    if(StringUtils.isEmpty(label.getSubNodeLink())) {
      return;
    }
    richComponentAppender.appendHTML("<a href=\"");
    richComponentAppender.appendHTML(label.getSubNodeLink());
    richComponentAppender.appendHTML("\">");
  }

  private final void addSubNodeLinkEnd(UILabel label, UIRichComponentAppender richComponentAppender) {
    if(StringUtils.isEmpty(label.getSubNodeLink())) {
      return;
    }
    richComponentAppender.appendHTML("</a>");
  }

  private final void addDocumentationStart(String labelId, UIBuilder builder, UIRichComponentAppender richComponentAppender, UIFormLabelSpec.DocumentationPane documentationPane) {

    UIFormNodeDocumentationUtils.getInstance().addDocumentedLabelStart(documentationPane, labelId, builder, richComponentAppender);
  }

  private final void addDocumentationEnd(UIBuilder builder, UIRichComponentAppender richComponentAppender, String labelId, UIFormLabelSpec.DocumentationPane documentationPane) {

    UIFormNodeDocumentationUtils.getInstance().addDocumentedLabelEnd(builder, documentationPane, richComponentAppender, labelId);
  }

  /**
   * The class follows the severity; the title attribute is added only when the formatted text is
   * not empty and the info panel is off. Double quotes become single quotes so the attribute is
   * not cut short: He said "x" gives title="He said 'x'".
   */
  private final void addValidationMessageStart(UserMessage validationMessage, boolean isInfoPanelEnabled, DisplayPolicy displayPolicy, UIRichComponentAppender richComponentAppender) {
    if(validationMessage == null) {
      return;
    }

    richComponentAppender.appendHTML("<span");
    richComponentAppender.appendHTML(" class=\"");
    if(validationMessage.isError()) {
      richComponentAppender.appendHTML(UICSSCatalog.ERROR);
    } else if(validationMessage.isWarning()) {
      richComponentAppender.appendHTML(UICSSCatalog.WARNING);
    } else if(validationMessage.isInfo()) {
      richComponentAppender.appendHTML(UICSSCatalog.INFO);
    }
    richComponentAppender.appendHTML("\"");

    String validationMessageStr = displayPolicy.formatUserMessage(validationMessage);
    // title attribute only when the info panel is disabled
    if(StringUtils.isEmpty(validationMessageStr) == false && isInfoPanelEnabled == false) {
      // build the html attribute version of the message content:
      String messageForHTMLAttribute = TextUtils.replaceDoubleQuoteBySingleQuote(validationMessageStr);
      richComponentAppender.appendHTML(" title=\"").appendHTML(messageForHTMLAttribute).appendHTML("\"");
    }
    richComponentAppender.appendHTML(">");
  }

  private final void addValidationMessageEnd(UserMessage validationMessage, UIRichComponentAppender richComponentAppender) {
    if(validationMessage == null) {
      return;
    }
    richComponentAppender.appendHTML("</span>");
  }

  private final void addMandatoryFlag(UIRichComponentAppender richComponentAppender) {
    richComponentAppender.appendHTML(FormLabelSpecUtils.getMandatoryFlag());
  }

  private void registerLabelIdForNode(UIBuilder builder, UIRichComponentAppender richComponentAppender, String labelId, UILabel label) {
    // Registers the unique HTML label id for the current node.
    Path path = label.getAspectPath(builder);
    // A label without an aspect path is not registered.
    if(path != null) {
      richComponentAppender.appendJS(JavaScriptFormNodesRegistery.buildLabelIdForNode(labelId, path));
    }
  }

  @Override
  public final void preValidate(UIComponentOnOneAspect component, UIBuilder builder, ValidationContext context) {
    // Validation passes straight to the sub controller.
    this.getSubUIViewController().preValidate(component, builder, context);
  }
}

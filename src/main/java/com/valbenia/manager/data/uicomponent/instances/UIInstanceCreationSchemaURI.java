/*
 * Renders the data set creation step in which the user types the URI of a schema. One text box is
 * bound to the schema URI path in DataSetCreationContext. Below it, a help block explains the
 * accepted forms, with fixed example URIs and relative paths placed between localized sentences.
 * Next fires the URI wait event, Back goes to the previous step, and Cancel leaves creation. The
 * documentation link appears only in the data category.
 */
package com.valbenia.manager.data.uicomponent.instances;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DataSetCreationContext;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormRowImpl;

/**
 * Component Page to create a data set from a schema URI (file system or http)
 */
public final class UIInstanceCreationSchemaURI extends UIAbstractFormComponentInWorkspace {
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext context, UIBuilder builder, boolean isDoEscapeHTMLContent) {
    return new UIFormLabelSpec(UiMessages.get_UIAdaptationTreeCreationSchemaURI_Title());
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(DocumentationContext context) {
    // Data category only; any other category gets null, so it has no help link.
    if (context.getFunctionalCategory().isData()) {
      return LinksToDocumentation.USER_DATA.USERDATA_CREATE;
    }
    return null;
  }

  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext context, UIBuilder builder) {
    UIComponentWriterInternal writer = new UIComponentWriterInternal(context, builder);
    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");
    
    writer.startTableFormRow();
    UIFormRowImpl schemaURI = new UIFormRowImpl(DataSetCreationContext._schemaURIPath);
    // A text box is passed explicitly, so the URI is free text rather than a choice from a list.
    writer.addFormRow(schemaURI, writer.newTextBox(DataSetCreationContext._schemaURIPath));
    writer.endTableFormRow();
    
    writer.add("</div>");
    // The help text is kept in its own container, after the form rows container has been closed.
    writer.add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");
    writer.add("<p>");
    writer.add(UiMessages.get_UIAdaptationTreeCreationSchemaURI_Comment_Detail1());
    writer.add("</p>");
    writer.add("<p>");
    writer.add(UiMessages.get_UIAdaptationTreeCreationSchemaURI_Comment_Detail2());
    writer.add("<br/>");
    writer.add("<code>");
    // The example URIs in the code blocks are literal markup and are not localized; only the
    // sentences around them come from UiMessages.
    writer.add("file:///C:/dev/mySchemas/test.xsd<br/>");
    writer.add("http://schemas.example/tutorials/gettingStarted.xsd");
    writer.add("</code>");
    writer.add("</p>");
    writer.add("<p>");
    writer.add(UiMessages.get_UIAdaptationTreeCreationSchemaURI_Comment_Detail3());
    writer.add("<br/>");
    writer.add("<code>");
    // The second example block shows relative paths, one of them starting with a property
    // placeholder; the localized sentence before it introduces these.
    writer.add("../dev/mySchemas/test.xsd<br/>");
    writer.add("${ebx.home}/ebxRepository/schemas/gettingStarted.xsd");
    writer.add("</code>");
    writer.add("</p>");
    writer.add("<p>");
    // The property name is passed already wrapped in code markup, so the localized message only
    // places it into its text.
    writer.add(UiMessages.get_UIAdaptationTreeCreationSchemaURI_Comment_Detail4("<code>ebx.home</code>"));
    writer.add("</p>");
    writer.add("</div>");
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext context, UIBuilder builder) {
    UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
    
    // Next fires the URI wait event, and the URI wait page then requests the creation.
    UIButtonSpecSubmit nextButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Next(),
        MainEventNames.dataSetCreationSchemaURIWait);
    nextButton.setDefaultButton(true);

    UIButtonSpecSubmit prevButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Back(),
        MainEventNames.dataSetCreation_back);

    // Cancel is a link spec, while Back and Next are submit specs; Back and Cancel go on the back
    // side and Next is the default forward button.
    UIButtonSpecLink cancelButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(),
        MainEventNames.cancelDataSetCreation);

    footer.addActionBack(prevButton, true);
    footer.addActionBack(cancelButton);
    footer.addActionForward(nextButton, true);
    
    return footer;
  }
}

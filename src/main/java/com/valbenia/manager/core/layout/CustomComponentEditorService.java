/*
 * Edits one layout component as a block workspace and saves it as a component definition.
 * setupObjectContext fixes the dataset and component name on the first display. setupDisplay then
 * shows either the editor page or a confirmation page, chosen by currentPage. A save first parses
 * the workspace XML and compares its parameters with those of the loaded component. If callers
 * could break, it lists the layouts and components that depend on this one and switches to the
 * confirmation page, where the user can still save or cancel. The last submitted XML is kept in
 * xml, so writeBlockRoot shows the edited blocks instead of the stored ones after any save
 * attempt.
 */
package com.valbenia.manager.core.layout;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.CfContent;
import org.jdom.Element;
import org.jdom.JDOMException;
import com.valbenia.i18n.LinksToDocumentationAdvanced;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIExtensionWebComponent;
import com.valbenia.ui.layout.blockly.BlocklyParser;
import com.valbenia.ui.layout.blockly.BlocklyWriter;
import com.valbenia.ui.layout.definition.Expression;
import com.valbenia.ui.layout.definition.LayoutDefinition;
import com.valbenia.ui.layout.definition.ParameterDeclaration;
import com.valbenia.ui.layout.persist.ComponentLoadSaveHelper;
import com.valbenia.ui.layout.persist.LayoutDefinitionPaths;
import com.valbenia.ui.layout.persist.LayoutDependencyHelper;
import com.valbenia.ui.layout.validation.ExpressionType;
import com.valbenia.ui.layout.validation.ExpressionValidator;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceAjaxContext;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;
import com.valbenia.userservice.UserServiceWriter;
import com.valbenia.userservice.internal.UserServiceContextBridge;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public final class CustomComponentEditorService extends AbstractLayoutEditorService implements UserService<RecordEntitySelection> {

  public static final ServiceKey SERVICE_KEY = ServiceKeyInternal.COMPONENT_EDITOR;

  /**
   * EDITOR shows the block workspace; CONFIRM shows the impact list before an impacting save is
   * written.
   */
  private enum Page {
    EDITOR,
    CONFIRM
  }

  private Page currentPage;
  /**
   * Remembers which editor button started the save, so the confirmation page offers save-and-close
   * or plain save to match.
   */
  private boolean isRequestSaveAndQuit;

  private Adaptation instance;
  /**
   * Stays null until the first save attempt; after that it holds the submitted XML, even when that
   * save failed or was held for confirmation.
   */
  private String xml = null;
  private String componentName = null;
  /**
   * Last saved definition; it is the baseline for impact analysis and is loaded lazily in
   * setupDisplayPageEditor.
   */
  private LayoutDefinition component;
  private ImpactAnalysisResult analysisResult;

  @Override
  public void setupObjectContext(final UserServiceSetupObjectContext<RecordEntitySelection> aContext,
      final UserServiceObjectContextBuilder aBuilder) {
    super.setupObjectContext(aContext, aBuilder);

    // The dataset and name are captured only once, so a later change of the selection during the
    // service does not change the target.
    if(aContext.isInitialDisplay()) {
      this.currentPage = Page.EDITOR;

      this.instance = aContext.getEntitySelection().getDataset();
      this.componentName = (String) aContext.getEntitySelection().getRecord().get(
          LayoutDefinitionPaths._Root_Components._Root_Components_Name);
    }
  }

  @Override
  public void setupDisplay(final UserServiceSetupDisplayContext<RecordEntitySelection> aContext,
      final UserServiceDisplayConfigurator aConfigurator) {
    // Any page other than CONFIRM, including a null page, falls through to the editor.
    switch(this.currentPage) {
      case CONFIRM:
        this.setupDisplayPageConfirm(aContext, aConfigurator);
        return;

      default:
        this.setupDisplayPageEditor(aContext, aConfigurator);
    }
  }

  private void setupDisplayPageConfirm(
      final UserServiceSetupDisplayContext<RecordEntitySelection> aContext,
      final UserServiceDisplayConfigurator aConfigurator) {
    final Locale locale = aContext.getSession().getLocale();

    // A single section, titled by the dependency warning, holds the result of the last analysis.
    final Map<String, ImpactAnalysisResult> impactSections = new HashMap<>();
    impactSections.put(
        UiMessages.get_CustomLayout_ComponentEditorService_DependencyWarning().formatMessage(locale),
        this.analysisResult);

    aConfigurator.setContent(new ImpactAnalysisPane(null, impactSections));
    aConfigurator.setLeftButtons(
        aConfigurator.newActionButton(
            UiMessages.get_UICommon_Button_Cancel(),
            e -> {
              // Cancel only returns to the editor; the submitted XML stays in xml, so the edited
              // blocks are shown again.
              this.currentPage = Page.EDITOR;
              return null;
            }));

    final UIButtonSpec saveButton;
    if (this.isRequestSaveAndQuit) {
          saveButton = aConfigurator.newSaveCloseButton(e -> {
            // Closes only when the write succeeded; otherwise the error stays visible on the
            // confirmation page.
            if (!this.save(e)) {
              return null;
            }
            return UserServiceNext.nextClose();
          });
        } else {
          // The plain save returns to the editor whether or not the write succeeded; a failure
          // shows up as the error added by save.
          saveButton = aConfigurator.newSaveButton(e -> {
            this.save(e);
            this.currentPage = Page.EDITOR;
            return null;
          });
        }

    saveButton.setDefaultButton(true);
    aConfigurator.setRightButtons(saveButton);
  }

  private void setupDisplayPageEditor(final UserServiceSetupDisplayContext<RecordEntitySelection> aContext,
      final UserServiceDisplayConfigurator aConfigurator) {
    aConfigurator.setURLForContextualHelp(LinksToDocumentationAdvanced.MODELS.CUSTOM_FORMS.getURL(
        aConfigurator,
        aContext));

    aConfigurator.setToolbar("ComponentForm", aContext.getEntitySelection().getRecord());
    aConfigurator.setContent(this);

    // Shared by both editor buttons; it returns TRUE only when the definition was actually
    // written, and FALSE when confirmation is needed or an error occurred.
    final Function<UserServiceEventContext, Boolean> saveCallback = e -> {
      // Stored before analysis, so the confirmation page and a redisplay both work on this
      // submission.
      this.xml = (String) e.getValueContext(OBJECT_KEY_FORM, PATH_FORM_XML).getValue();

      try {
        this.analysisResult = this.analyseImpacts();
        // With impacts, nothing is written yet; the confirmation page's save button calls save
        // later on the same xml.
        if (this.analysisResult.hasImpacts()) {
              this.currentPage = Page.CONFIRM;
              return Boolean.FALSE;
            }

        return this.save(e);
      } catch (final JDOMException | IOException ex) {
        ex.printStackTrace();
        e.addError(ex.getMessage());
      }

      return Boolean.FALSE;
    };

    // Read-only access is judged on the dataset's default layouts table; in that case only a close
    // button is offered and no save can run.
    if (UIExtensionWebComponent.getAccessPermission(
        aContext,
        this.getInstance().getTable(LayoutDefinitionPaths._Root_DefaultLayouts.getPathInSchema())).isReadOnly()) {

      final UIButtonSpecNavigation closeButton = aConfigurator.newCloseButton();
      closeButton.setRelief(UIButtonRelief.EMBOSSED);
      // Turned off because a read-only user cannot save, so a leave warning would only block the
      // way out.
      closeButton.setAskBeforeLeavingModifiedForm(false);

      aConfigurator.setLeftButtons(closeButton);
    } else {
      final UIButtonSpecSubmit saveButton = aConfigurator.newSaveButton(e -> {
        this.isRequestSaveAndQuit = false;
        saveCallback.apply(e);
        return null;
      });
      saveButton.setDefaultButton(true);

      aConfigurator.setLeftButtons(
          saveButton,
          aConfigurator.newSaveCloseButton(e -> {
            this.isRequestSaveAndQuit = true;
            // Closes only when the callback wrote the definition; if confirmation is needed, the
            // new page is shown instead.
            if (saveCallback.apply(e)) {
                  return UserServiceNext.nextClose();
                }
            return null;
          }),
          aConfigurator.newCloseButton());
    }

    // Loaded once per service instance; after that it changes only through a successful save.
    if(this.component == null) {
      this.component = ComponentLoadSaveHelper.loadComponent(this.instance, this.componentName);
    }
  }

  /**
   * Reports impacts only when a parameter becomes mandatory without a default. For example, an old
   * optional "title" that is now mandatory with no default counts, and so does a newly added
   * mandatory "size" with no default. A parameter that is removed does not count, nor does one
   * that was already mandatory without a default.
   */
  private ImpactAnalysisResult analyseImpacts() throws JDOMException, IOException {
    final ImpactAnalysisResult result = new ImpactAnalysisResult();

    final LayoutDefinition layoutDefinition = BlocklyParser.parseComponent(this.xml);

    // This list is changed by getAndRemoveParameter, so that after the loop it holds only the
    // parameters added by this edit.
    final List<ParameterDeclaration> newParameters = layoutDefinition.getParameters();

    boolean hasImpacts = false;

    for (final ParameterDeclaration oldParam : this.component.getParameters()) {
          final ParameterDeclaration newParameter = this.getAndRemoveParameter(newParameters, oldParam.getName());
          if (newParameter != null
              && newParameter.isMandatory()
              && newParameter.getDefaultValue() == null) {
                // Counts only a change: an old parameter that was already mandatory without a
                // default does not make a new impact.
                if (!oldParam.isMandatory() || oldParam.getDefaultValue() != null) {
                      hasImpacts = true;
                    }
              }

          // (parameters that have been removed are fine)
        }
    // Skipped once an impact is known, since the outcome is then already set.
    if (!hasImpacts) {
          for (final ParameterDeclaration newParam : newParameters) {
                // (all parameters remaining were added)
                if (newParam.isMandatory() && newParam.getDefaultValue() == null) {
                      hasImpacts = true;
                    }
              }
        }
    // Without impacts, the empty result lets the caller save at once.
    if (!hasImpacts) {
      return result;
    }

    // Dependents are looked up by the stored component name, and both layouts and components that
    // use this one are added to the result.
    LayoutDependencyHelper.streamLayoutsDependingOn((CfContent) this.instance, this.componentName).forEach(layout -> {
      final String layoutName = layout.getString(
          LayoutDefinitionPaths._Root_Metadata_LayoutDependencies._Root_Metadata_LayoutDependencies_Layout);

      result.addImpactedLayout(layoutName);
    });

    LayoutDependencyHelper.streamComponentsDependingOn((CfContent) this.instance, this.componentName).forEach(component -> {
      final String componentName = component.getString(
          LayoutDefinitionPaths._Root_Metadata_ComponentDependencies._Root_Metadata_ComponentDependencies_Component);

      result.addImpactedComponent(componentName);
    });

    return result;
  }

  /**
   * Removes only the first parameter with a matching name, so a duplicate name in the new list is
   * left behind and counted as added.
   */
  private ParameterDeclaration getAndRemoveParameter(final List<ParameterDeclaration> parameters, final String name) {
    final Iterator<ParameterDeclaration> iterator = parameters.iterator();
    while (iterator.hasNext()) {
      final ParameterDeclaration param = iterator.next();
      if (param.getName().equals(name)) {
            iterator.remove();
            return param;
          }
    }

    return null;
  }

  /**
   * Returns false after adding the parse or write failure as an error; this.component then stays
   * as before.
   */
  private boolean save(final UserServiceEventContext aContext) {
    try {
      final LayoutDefinition layoutDefinition = BlocklyParser.parseComponent(this.xml);
      ComponentLoadSaveHelper.saveAndOverwriteExistingComponent(
          layoutDefinition,
          (CfContent) this.instance,
          aContext.getSession());

      // Updated only after a successful write, so the next analysis compares against what is now
      // stored.
      this.component = layoutDefinition;
      return true;
    } catch (final Exception ex) {
      ex.printStackTrace();
      aContext.addError(ex.getMessage());
      return false;
    }
  }


  @Override
  public void validate(final UserServiceValidateContext<RecordEntitySelection> aContext) {
  }

  @Override
  public UserServiceEventOutcome processEventOutcome(
      final UserServiceProcessEventOutcomeContext<RecordEntitySelection> aContext,
      final UserServiceEventOutcome anEventOutcome) {
    // Outcomes pass through unchanged, so the button callbacks alone decide navigation.
    return anEventOutcome;
  }

  @Override
  protected ToolboxSpec getToolboxSpec() {
    return new ToolboxSpec();
  }

  @Override
  protected void writePreviewSettings(final UserServicePaneContext aPaneContext, final UserServicePaneWriter aWriter) {
  }

  @Override
  protected void writeBlockRoot(final UserServiceAjaxContext aContext, final UserServiceWriter aWriter) {
    // After any save attempt, the submitted XML is shown as it was, so edits are not lost when a
    // save fails or is held for confirmation.
    if (this.xml != null) {
      aWriter.add(this.xml);
      return;
    }

    // Otherwise a hidden workspace is built from the loaded definition, which
    // setupDisplayPageEditor has set by this point.
    final BlocklyWriter writer = new BlocklyWriter(true, UserServiceContextBridge.getUIBuilder(aContext));

    final Element root = new Element("xml");
    root.setAttribute("id", "workspaceBlocks");
    root.setAttribute("style", "display:none;");

    final Element block = new Element("block");
    block.setAttribute("type", "definition_component");
    block.setAttribute("id", "root");
    // The root component block cannot be deleted, so the workspace always keeps one component
    // definition.
    block.setAttribute("deletable", "false");

    writer.writeField(block, "name", this.component.getName());
    writer.writeStatement(block, "NAME", statement -> writer.writeParameterDeclarations(statement, this.component.getParameters()));
    writer.writeValueExpression(block, "body", this.component.getBody(), null);

    root.getChildren().add(block);

    this.writeElement(aWriter, root);
  }

  @Override
  protected Adaptation getInstance() {
    return this.instance;
  }

  @Override
  protected Map<String, Set<String>> getCustomComponentUses() {
    // Component uses are taken from the stored body, not from unsaved edits.
    return this.getCustomComponentUses(this.component.getBody());
  }

  @Override
  protected void setValidationContextVariables(final ExpressionValidator.Context context) {
  }

  @Override
  protected void writeFormContextPaths(final BlocklyWriter writer, final Element parent) {
  }

  @Override
  protected ExpressionType getExpectedType() {
    // A component body may have any type, so validation does not narrow it.
    return ExpressionType.Any();
  }

  @Override
  protected Expression parseXml(final String xml) throws JDOMException, IOException {
    final LayoutDefinition layout = BlocklyParser.parseComponent(xml);
    // Validation sees the component as a function over its declared parameters, so the parameter
    // names can be used inside the body.
    return new Expression.FunctionExpression(layout.getParameters(), layout.getBody());
  }

}

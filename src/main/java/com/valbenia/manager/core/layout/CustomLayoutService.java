/*
 * Renders a record form in a user service from a custom layout definition attached to the table.
 * setupDisplay looks up the table's layout and adds the @record and @page parameters to it. It
 * resolves the layout with a resolver context built from permissions and session display settings,
 * then installs the resolved body, scripts, breadcrumbs, action bar, help link, title and toolbar.
 * A visitor turns resolved buttons into configurator buttons. Save buttons run through
 * handleSubmitAction, where a manager-level customizer may replace the outcome. Previous and Next
 * change the instance's page counter, which the next resolution reads back as @page.
 */
package com.valbenia.manager.core.layout;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.base.text.DisplayPolicyFactory;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.session.ManagerDisplayContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentationBridge;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssErgonomicSettings;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.userservice.ServiceSubmitActionContext;
import com.valbenia.manager.userservice.UserServiceDisplayConfiguratorBridge;
import com.valbenia.schema.Path;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceKey;
import com.valbenia.tools.Lazy;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.ui.UIResourceLocator;
import com.valbenia.ui.form.FormSubmitActionCustomizer;
import com.valbenia.ui.layout.LayoutResolver;
import com.valbenia.ui.layout.LayoutUtils;
import com.valbenia.ui.layout.ResolutionResult;
import com.valbenia.ui.layout.ResolverContextImpl;
import com.valbenia.ui.layout.datamodelextension.CustomLayoutDataModelExtension;
import com.valbenia.ui.layout.definition.LayoutDefinition;
import com.valbenia.ui.layout.definition.Node;
import com.valbenia.ui.layout.definition.ParameterDeclaration;
import com.valbenia.ui.layout.definition.Type;
import com.valbenia.ui.layout.resolved.ResolvedActionBar;
import com.valbenia.ui.layout.resolved.ResolvedButton;
import com.valbenia.ui.layout.resolved.ResolvedLayout;
import com.valbenia.ui.layout.resolved.ResolvedToolbar;
import com.valbenia.ui.layout.visitor.ResolvedButtonVisitor;
import com.valbenia.ui.selection.TableEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceValidateContext;
import com.valbenia.userservice.internal.UserServiceContextBridge;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public abstract class CustomLayoutService<S extends TableEntitySelection> implements UserService<S>
{
  /**
   * Maps each resolved button kind to a configurator button with embossed relief and the layout's
   * default flag. When the layout gives no label, the configurator's own label stays. The Previous
   * and Next handlers change this instance's page field, so the visitor is tied to one service
   * instance.
   */
  private final ResolvedButtonVisitor<UserServiceDisplayConfigurator, UIButtonSpec> resolvedButtonToUiButtonSpec =
      new ResolvedButtonVisitor<UserServiceDisplayConfigurator, UIButtonSpec>()
      {
        @Override
        public UIButtonSpec visit(ResolvedButton.CloseButton button, UserServiceDisplayConfigurator param)
        {
          UIButtonSpecNavigation result = param.newCloseButton();
          result.setRelief(UIButtonRelief.EMBOSSED);
          result.setDefaultButton(button.isDefault());
          if (button.getLabel() != null)
          {
            result.setLabel(UserMessage.createInfo(button.getLabel()));
          }
          return result;
        }

        @Override
        public UIButtonSpec visit(ResolvedButton.RevertButton button, UserServiceDisplayConfigurator param)
        {
          UIButtonSpecNavigation result = param.newRevertButton();
          result.setRelief(UIButtonRelief.EMBOSSED);
          result.setDefaultButton(button.isDefault());
          if (button.getLabel() != null)
          {
            result.setLabel(UserMessage.createInfo(button.getLabel()));
          }
          return result;
        }

        @Override
        public UIButtonSpec visit(ResolvedButton.SaveAndCloseButton button, UserServiceDisplayConfigurator param)
        {
          // Save-and-close always goes through the private onSaveAndClose. Save at the next visit
          // goes to the subclass's onSave, so only plain save behavior is customizable.
          UIButtonSpecNavigation result = param.newSaveCloseButton(eventContext -> onSaveAndClose(eventContext));
          result.setRelief(UIButtonRelief.EMBOSSED);
          result.setDefaultButton(button.isDefault());
          if (button.getLabel() != null)
          {
            result.setLabel(UserMessage.createInfo(button.getLabel()));
          }
          return result;
        }

        @Override
        public UIButtonSpec visit(ResolvedButton.SaveButton button, UserServiceDisplayConfigurator param)
        {
          UIButtonSpecNavigation result = param.newSaveButton(CustomLayoutService.this::onSave);
          result.setRelief(UIButtonRelief.EMBOSSED);
          result.setDefaultButton(button.isDefault());
          if (button.getLabel() != null)
          {
            result.setLabel(UserMessage.createInfo(button.getLabel()));
          }
          return result;
        }

        @Override
        public UIButtonSpec visit(ResolvedButton.PreviousButton button, UserServiceDisplayConfigurator param)
        {
          // Returning a null outcome keeps the service open. The following setupDisplay resolves
          // the layout again with the decremented page passed as @page.
          UIButtonSpecNavigation result = param.newBackButton(e -> {
            page--;
            return null;
          });
          result.setRelief(UIButtonRelief.EMBOSSED);
          result.setDefaultButton(button.isDefault());
          if (button.getLabel() != null)
          {
            result.setLabel(UserMessage.createInfo(button.getLabel()));
          }
          return result;
        }

        @Override
        public UIButtonSpec visit(ResolvedButton.NextButton button, UserServiceDisplayConfigurator param)
        {
          // Moves forward one page the same way. For example, two clicks from the initial page
          // make @page resolve to 3.
          UIButtonSpecNavigation result = param.newNextButton(e -> {
            page++;
            return null;
          });
          result.setRelief(UIButtonRelief.EMBOSSED);
          result.setDefaultButton(button.isDefault());
          if (button.getLabel() != null)
          {
            result.setLabel(UserMessage.createInfo(button.getLabel()));
          }
          return result;
        }
      };

  /**
   * Called by the Save button. The creation subclass delegates to onSaveNewRecord.
   */
  protected abstract UserServiceEventOutcome onSave(UserServiceEventContext eventContext);

  /**
   * Saves the record registered under OBJECT_KEY_RECORD. Unless the save fails or a customizer
   * overrides the outcome, it then opens the default service on the record reread from its table,
   * which leaves the creation form.
   */
  protected static UserServiceEventOutcome onSaveNewRecord(UserServiceEventContext eventContext)
  {
    ProcedureResult procedureResult = eventContext.save(OBJECT_KEY_RECORD);
    return handleSubmitAction(eventContext, procedureResult, false, freshRecord -> UserServiceNext.nextService(ServiceKey.DEFAULT_SERVICE, freshRecord));
  }

  /**
   * Same save path as onSaveNewRecord, but flagged as closing, so the customizer's
   * after-submit-and-close hook runs and the default outcome closes the service.
   */
  private UserServiceEventOutcome onSaveAndClose(UserServiceEventContext eventContext)
  {
    ProcedureResult procedureResult = eventContext.save(OBJECT_KEY_RECORD);
    return handleSubmitAction(eventContext, procedureResult, true, record -> UserServiceNext.nextClose());
  }

  /**
   * Shared post-save step. It returns null, which leaves the user on the form, when the save
   * failed or the record cannot be found again by its primary key. Otherwise it gives the optional
   * customizer the reread record and returns the customizer's outcome if one was set, else
   * defaultOutcome applied to that record.
   */
  protected static UserServiceEventOutcome handleSubmitAction(UserServiceEventContext context, ProcedureResult procedureResult, boolean isClosingForm, Function<Adaptation, UserServiceEventOutcome> defaultOutcome)
  {
    if (procedureResult.hasFailed())
    {
      return null;
    }
    ValueContextForInputValidation valueContext = context.getValueContext(OBJECT_KEY_RECORD);
    // The form's record is used only to reach its container table. The lookup uses the value
    // context's primary key, so the outcome receives the stored record rather than the form copy.
    Adaptation record = (Adaptation)valueContext.getValue();
    AdaptationTable table = record.getContainerTable();
    Adaptation freshRecord = table.lookupAdaptationByPrimaryKey(valueContext);
    if (freshRecord == null)
    {
      return null;
    }
    UIBuilder uiBuilder = UserServiceContextBridge.getUIBuilder(context);
    ManagerContext managerContext = ManagerContext.getManagerContext(uiBuilder);
    FormSubmitActionCustomizer submitActionCustomizer = managerContext.getFormSubmitActionCustomizer();
    // The customizer is optional. isClosingForm picks which hook runs, and any outcome the hook
    // sets on the context takes precedence over defaultOutcome.
    if (submitActionCustomizer != null)
    {
      ServiceSubmitActionContext submitActionContext = new ServiceSubmitActionContext(uiBuilder, freshRecord, isClosingForm);
      if (isClosingForm)
      {
        submitActionCustomizer.executeActionAfterSubmitAndClose(submitActionContext);
      }
      else
      {
        submitActionCustomizer.executeActionAfterSubmit(submitActionContext);
      }
      UserServiceEventOutcome overriddenOutcome = submitActionContext.getEventOutcome();
      if (overriddenOutcome != null)
      {
        return overriddenOutcome;
      }
    }
    return defaultOutcome.apply(freshRecord);
  }

  protected static final ObjectKey OBJECT_KEY_RECORD = ObjectKey.forName("RECORD");

  private int page = 1;

  @Override
  public final void setupDisplay(UserServiceSetupDisplayContext<S> aContext, UserServiceDisplayConfigurator aConfigurator)
  {
    AdaptationTable table = aContext.getEntitySelection().getTable();
    SessionImpl session = (SessionImpl)aContext.getSession();
    ManagerContext managerContext = ManagerContext.getManagerContext(session);
    UIBuilder builder = UserServiceContextBridge.getUIBuilder(aContext);
    ResolverContextImpl resolverContext = getResolverContext(aContext, aConfigurator);
    LayoutDefinition layoutDefinition = getLayoutDefinition(aContext);
    // With no layout for the table, the form shows only a Close button and an empty content pane.
    if (layoutDefinition == null)
    {
      aConfigurator.setLeftButtons(aConfigurator.newCloseButton());
      aConfigurator.setContent((aPaneContext, aWriter) -> {});
      return;
    }
    // Declares @record and @page on the definition before resolution so the layout can refer to
    // them. The values come from getLayoutParameters under the same names.
    layoutDefinition.addParameter(new ParameterDeclaration("@record", Type.ComponentType.getInstance(), false, null));
    layoutDefinition.addParameter(new ParameterDeclaration("@page", Type.NumberType.getInstance(), false, null));
    // The resolver comes from the custom-layout extension of the table's schema, so resolution
    // follows that data model's configuration.
    LayoutResolver layoutResolver = CustomLayoutDataModelExtension.getInstance(((TNode)table.getTableNode()).getSchema()).getLayoutResolver();
    Map<String, Lazy<ResolutionResult<?>>> params = getLayoutParameters(aContext);
    ResolutionResult<ResolvedLayout> resolvedLayoutResult = layoutResolver.resolveLayout(layoutDefinition, params, resolverContext);
    ResolvedLayout resolvedLayout = resolvedLayoutResult.getValue();
    // Scripts produced by resolution become JavaScript dependencies of the page.
    for (String script : resolvedLayoutResult.getScripts())
    {
      UserServiceDisplayConfiguratorBridge.addJSDependency(aConfigurator, script);
    }
    aConfigurator.setContent(LayoutUtils.getUserServicePane(resolvedLayout.getBody(), aConfigurator, aContext.getSession().getLocale()));
    DisplayPolicy displayPolicy = DisplayPolicyFactory.getPolicyForSession(aContext.getSession());
    UIFormLabelSpec formLabelSpecOrNull = UIFormLabelSpecBridge.getFormLabelSpec((TNode)table.getTableNode(), displayPolicy);
    // Breadcrumbs appear only when the table has a form label spec. The label links to the table
    // only if navigating to the container table is allowed and a table manager context exists.
    // Otherwise it is shown without a link.
    if (formLabelSpecOrNull != null)
    {
      if (managerContext.isNavigateToContainerTableAllowed())
      {
        TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
        if (tableManagerContext != null)
        {
          Adaptation dataset = table.getContainerAdaptation();
          String link = builder.getLinkFactory().getLink(managerContext.getSelectedFunctionalCategory(), dataset.getHome().getKey(), (AdaptationReference)dataset.getAdaptationName(), managerContext.getSelectedInstanceContentType(), table.getTablePath().format());
          UIFormLabelSpecBridge.setHref(formLabelSpecOrNull, link);
        }
      }
      aConfigurator.setBreadcrumbs(formLabelSpecOrNull);
    }
    ResolvedActionBar actionBar = resolvedLayout.getActionBar();
    // Each action bar button is converted through the visitor, with the configurator as the
    // visitor parameter.
    LayoutUtils.setActionBar(aConfigurator, actionBar, button -> button.accept(resolvedButtonToUiButtonSpec, aConfigurator));
    // A help URL set by the layout wins. Otherwise the standard record-editing documentation link
    // is used.
    if (resolvedLayout.getContextualHelpUrl() != null)
    {
      aConfigurator.setURLForContextualHelp(resolvedLayout.getContextualHelpUrl());
    }
    else
    {
      aConfigurator.setURLForContextualHelp(LinkToDocumentationBridge.getURL(LinksToDocumentation.USER_DATA.USERDATA_EDITING_EDITRECORD, builder));
    }
    // Title and toolbar are subclass hooks. The toolbar hook receives the resolved toolbar even
    // when, as in creation mode, it ignores it.
    setupTitle(aContext, aConfigurator);
    setupToolbar(aContext, aConfigurator, resolvedLayout.getToolbar());
  }

  /**
   * Builds the flags and defaults the resolver uses to decide which buttons to emit. Revert, Save
   * and Save-and-close each need both write access (isWriteActionAllowed) and the display
   * context's matching switch, while Close needs only its switch. Default button labels come from
   * the root session's ergonomic settings, except Previous and Next, which use common UI messages.
   * The default resource module is the schema's module name, or null when the schema has none.
   */
  protected final ResolverContextImpl getResolverContext(UserServiceSetupDisplayContext<S> context, UIResourceLocator resourceLocator)
  {
    SessionImpl session = (SessionImpl)context.getSession();
    ManagerContext managerContext = ManagerContext.getManagerContext(session);
    ManagerDisplayContext displayContext = managerContext.getDisplayContext();
    MssErgonomicSettings settings = managerContext.getManagerContextInRootSession().getSessionSettings().getErgonomicSettings();
    TNode tableNode = (TNode)context.getEntitySelection().getTable().getTableNode();
    ModuleName moduleName = tableNode.getSchema().getModuleName();
    String defaultModuleForResources = moduleName != null ? moduleName.getStringName() : null;
    boolean isWriteAllowed = isWriteActionAllowed(context);
    ResolverContextImpl resolverContext = new ResolverContextImpl();
    resolverContext.setCanRevert(isWriteAllowed && displayContext.isDisplayingRevertButton());
    resolverContext.setCanSave(isWriteAllowed && displayContext.isDisplayingSubmitButton());
    resolverContext.setCanClose(displayContext.isDisplayingCloseButton());
    resolverContext.setCanSaveAndClose(isWriteAllowed && displayContext.isDisplayingSubmitAndCloseButton());
    resolverContext.setCreatingRecord(isCreatingRecord());
    resolverContext.setDuplicatingRecord(isDuplicatingRecord());
    resolverContext.setSession(session);
    resolverContext.setResourceLocator(resourceLocator);
    resolverContext.setDefaultModuleForResources(defaultModuleForResources);
    resolverContext.setButtonDefaultLabelSave(settings.getSaveAndStayButtonUserMessage());
    resolverContext.setButtonDefaultLabelClose(settings.getCloseButtonUserMessage());
    resolverContext.setButtonDefaultLabelSaveAndClose(settings.getSaveAndCloseButtonUserMessage());
    resolverContext.setButtonDefaultLabelRevert(settings.getRevertButtonUserMessage());
    resolverContext.setButtonDefaultLabelPrevious(UiMessages.get_UICommon_Button_Back());
    resolverContext.setButtonDefaultLabelNext(UiMessages.get_UICommon_Button_Next());
    return resolverContext;
  }

  /**
   * Both conditions must hold: read-write permission on the whole record (Path.SELF) and the
   * subclass's own check. The permission is tested first, so the subclass check runs only for
   * writable records.
   */
  private boolean isWriteActionAllowed(UserServiceSetupDisplayContext<S> context)
  {
    if (!context.getPermission(OBJECT_KEY_RECORD, Path.SELF).isReadWrite())
    {
      return false;
    }
    return isWriteAllowed(context);
  }

  protected abstract boolean isWriteAllowed(UserServiceSetupDisplayContext<S> aContext);

  protected final Map<String, Lazy<ResolutionResult<?>>> getLayoutParameters(UserServiceSetupDisplayContext<S> aContext)
  {
    Map<String, Lazy<ResolutionResult<?>>> params = new HashMap<>();
    params.put("@record", Lazy.of(() -> newNode(aContext::getValueContext, OBJECT_KEY_RECORD, ".")));
    params.put("@page", Lazy.of(() -> ResolutionResult.getInstance(page)));
    return params;
  }

  protected final LayoutDefinition getLayoutDefinition(UserServiceSetupDisplayContext<S> aContext)
  {
    return getLayoutForName((TNode)aContext.getEntitySelection().getTable().getTableNode());
  }

  protected abstract void setupTitle(UserServiceSetupDisplayContext<S> aContext, UserServiceDisplayConfigurator aConfigurator);

  protected abstract void setupToolbar(UserServiceSetupDisplayContext<S> aContext, UserServiceDisplayConfigurator aConfigurator, ResolvedToolbar aToolbar);

  protected abstract boolean isCreatingRecord();

  protected abstract boolean isDuplicatingRecord();

  /**
   * No service-level validation; the validate step is a no-op and cannot be overridden.
   */
  @Override
  public final void validate(UserServiceValidateContext<S> aContext)
  {
    /* Do nothing */
  }

  /**
   * Outcomes pass through unchanged, including null from the navigation and failed-save handlers.
   */
  @Override
  public final UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<S> aContext, UserServiceEventOutcome anEventOutcome)
  {
    return anEventOutcome;
  }

  /**
   * Wraps a node over the given object key and parsed path in a resolution result. The BiFunction
   * supplies value contexts when the node is read.
   */
  private static ResolutionResult<Node> newNode(BiFunction<ObjectKey, Path, ValueContext> aPaneContext, ObjectKey objectKey, String path)
  {
    return ResolutionResult.getInstance(new Node(aPaneContext, objectKey, Path.parse(path)));
  }

  /**
   * setupDisplay treats a null result as the table having no layout.
   */
  private static LayoutDefinition getLayoutForName(TNode aTableNode)
  {
    return CustomLayoutDataModelExtension.getLayoutForTable(aTableNode);
  }
}

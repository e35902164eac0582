/*
 * Edits an existing record through the custom layout service. On the first display the selected
 * record is registered under OBJECT_KEY_RECORD, and that same key is the one onSave later saves.
 * The display setup builds the title from the record's label, picks the top toolbar, and wires
 * previous/next buttons from the table cursor. Every setup step reads the ManagerContext obtained
 * from the session, so that context must already hold the current table's manager context. Writing
 * is refused for records that inherit their occurrence.
 */
package com.valbenia.manager.core.layout;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.TablePagedView;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.SchemaToolbarHolder;
import com.onwbp.base.schema.view.DefaultToolBarsProperties;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.manager.userservice.UserServiceDisplayConfiguratorBridge;
import com.valbenia.service.ProcedureResult;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.layout.resolved.ResolvedToolbar;
import com.valbenia.ui.layout.visitor.ResolvedToolbarVisitor;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;
import com.valbenia.ui.toolbar.internal.CtbDefaultToolbar;
import com.valbenia.ui.toolbar.internal.ToolbarImpl;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.internal.UserServiceContextBridge;
import com.valbenia.userservice.internal.UserServiceObjectContextBuilderBridge;

import java.util.Locale;

public final class CustomLayoutServiceDefault
  extends CustomLayoutService<RecordEntitySelection>
{
  @Override
  public void setupObjectContext(
    UserServiceSetupObjectContext<RecordEntitySelection> aContext,
    UserServiceObjectContextBuilder aBuilder)
  {
    // Later displays return here, so the record is bound only once, on the first display.
    if (!aContext.isInitialDisplay())
    {
      // initial display only
      return ;
    }
    // The selection's record becomes the edited object under OBJECT_KEY_RECORD; onSave saves
    // exactly this key.
    UserServiceObjectContextBuilderBridge
      .registerCurrentRecord(aBuilder, OBJECT_KEY_RECORD, aContext.getEntitySelection().getRecord());
  }
  
  @Override
  protected void setupTitle(
    UserServiceSetupDisplayContext<RecordEntitySelection> aContext,
    UserServiceDisplayConfigurator aConfigurator)
  {
    Adaptation record = aContext.getEntitySelection().getRecord();
    // compute title
    SessionImpl session = (SessionImpl) aContext.getSession();
    Locale locale = session.getLocale();
    final ManagerContext aManagerContext = ManagerContext.getManagerContext((SessionImpl) aContext.getSession());
    final TableManagerContext tableManagerContext = aManagerContext.getTableManagerContext();
    final CfContentHolder contentHolder = tableManagerContext.getContentHolder();
    final UIBuilder builder = UserServiceContextBridge.getUIBuilder(aContext);
    // The label spec combines the record's label, or its name, in the session locale with the
    // manager context, the UI builder and the table's content holder.
    final UIFormLabelSpec labelSpec = FormLabelSpecUtils.getFormLabelSpecForRecord(aManagerContext, builder, contentHolder, record.getLabelOrName(locale));

    aConfigurator.setTitle(labelSpec);
  }
  
  @Override
  protected void setupToolbar(
    final UserServiceSetupDisplayContext<RecordEntitySelection> aContext,
    final UserServiceDisplayConfigurator aConfigurator,
    final ResolvedToolbar aToolbar)
  {
    final Adaptation record = aContext.getEntitySelection().getRecord();
    final SessionImpl session = (SessionImpl) aContext.getSession();
    final ManagerContext managerContext = ManagerContext.getManagerContext(session);
        
    // With no resolved toolbar, no toolbar is chosen, but the cursor navigation below is still
    // configured.
    if (aToolbar != null)
    {
      // Exactly one of the two visit methods runs, depending on whether the resolved toolbar is
      // the default one or a named one.
      aToolbar.accept(new ResolvedToolbarVisitor<Void, Void>()
      {
        @Override
        public Void visit(ResolvedToolbar.DefaultToolbar aDefaultToolbar, Void aParam)
        {
          String customToolbarName = null;
          DefaultToolBarsProperties toolbars = managerContext.getTableManagerContext().getTableNode().getTNode().getTableFunction().getToolBarsProperties();
          // Null toolbar properties leave the name null, which falls through to the built-in
          // default below.
          if (toolbars != null) customToolbarName = toolbars.getRecordTop();
          
          // A non-empty record-top name from the table function wins; an empty or missing name
          // uses the default toolbar for RECORD_VIEW_TOP.
          if (StringUtils.isNotEmpty(customToolbarName))
          {
            aConfigurator.setToolbar(customToolbarName, record);
          }
          else
          {
            final CtbBeanToolbar toolbar = 
              CtbDefaultToolbar.getDefaultToolbarForLocation(ToolbarLocation.RECORD_VIEW_TOP, managerContext);
            aConfigurator.setToolbar(new ToolbarImpl(toolbar), record);
          }
          return null;
        }
  
        @Override
        public Void visit(ResolvedToolbar.NamedToolbar aNamedToolbar, Void aParam)
        {
          String name = aNamedToolbar.getName();          
          
          SchemaToolbarHolder toolbarHolder = 
            managerContext.getTableManagerContext().getTableNode().getTNode().getSchema().getToolbarHolder();
          // The name is resolved against the schema's toolbar holder; an unknown name gives null,
          // and then no toolbar is set.
          CtbBeanToolbar toolbar = toolbarHolder.lookupToolBar(name);
          
          if (toolbar != null)
          {
            // This is a substring test on the location string, so the toolbar is applied only when
            // its location text includes "RECORD_VIEW_TOP"; otherwise this visitor sets nothing.
            if (toolbar.getLocation().contains(ToolbarLocation.RECORD_VIEW_TOP.name()))
            {
              aConfigurator.setToolbar(name, record);
            }
          }
          return null;
        }
      }, null);
    }
    
    // Navigation is configured only when the table manager has a cursor; first/last buttons are
    // always hidden in that case.
    TablePagedView cursor = managerContext.getTableManagerContext().getCursor();
    if (cursor != null)
    {
      UserServiceDisplayConfiguratorBridge.setToolbarNavigationFirstLastButtonDisplayed(
        aConfigurator, false);
      CfOccurrence previousRow = cursor.getRowBeforeFocused();
      // Each callback is added only when a neighbouring row exists. For example, with focus on the
      // first row there is no previous row, so only the next callback is set.
      if (previousRow != null)
      {
        // The callback reopens the same service key on the neighbouring row, so stepping keeps the
        // user in this service.
        aConfigurator.setToolbarPreviousCallback(ctx -> UserServiceNext.nextService(
          aContext.getServiceKey(), previousRow));
      }
      CfOccurrence nextRow = cursor.getRowAfterFocused();
      if (nextRow != null)
      {
        aConfigurator.setToolbarNextCallback(ctx -> UserServiceNext.nextService(
          aContext.getServiceKey(), nextRow));
      }
    }
  }

  @Override
  protected boolean isCreatingRecord()
  {
    return false;
  }
  
  @Override
  protected boolean isDuplicatingRecord()
  {
    return false;
  }
  
  @Override
  protected UserServiceEventOutcome onSave(UserServiceEventContext eventContext)
  {
    // Only the single registered record key is saved, and the procedure result is passed on to
    // handleSubmitAction whatever its outcome.
    ProcedureResult procedureResult = eventContext.save(new ObjectKey[] { OBJECT_KEY_RECORD });
    return handleSubmitAction(eventContext, procedureResult, false, record -> null);
  }
  
  @Override
  protected boolean isWriteAllowed(UserServiceSetupDisplayContext<RecordEntitySelection> aContext)
  {
    // edit service available only if not occurrence inheriting
    return !aContext.getEntitySelection().getRecord().isOccurrenceInheriting();
  }
}

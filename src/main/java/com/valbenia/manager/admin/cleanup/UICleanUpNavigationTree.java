/*
 * Renders the left-hand navigation of the clean-up admin screens into a UIBuilder: a sub-header
 * title, a toolbar with a cancel button, and a tree of clean-up modes. What appears depends on the
 * FSM state the builder is moving to and on the mode stored in the administration clean-up
 * context. While that state belongs to the obsolete-blocks flow, the title changes and no mode
 * tree is drawn. Otherwise, once a mode is set, each tree entry links to the selectMode event
 * carrying its mode, and the entry for the current mode is flagged selected.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.admin.uicomponent.UIAdminCSSConstants;
import com.valbenia.manager.admin.uicomponent.layout.UIAdminNavigation;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.ui.UICSSCatalog;

@SuppressWarnings("deprecation")
final class UICleanUpNavigationTree
    extends UIAdminNavigation
{

  /**
   * Id of the div that holds the tree markup; the same value goes into the DOM-ready script call
   * at the end, so the two must match.
   */
  private final String treeDivId = UICSSCatalog.globalPrefix + "rtaNavigationTree";

  @Override
  protected void addNavigationSubHeader( ManagerContext managerContext, UIBuilder builder )
  {
    // The title tells the obsolete-blocks flow apart from the other deletion requests, using the
    // same state test that suppresses the tree.
    UserMessage title;
    if( isCleaningObsoleteBlocs(builder) )
    {
      title = AdminMessages.get_Admin_CleanUp_Title_ObsoleteBlocksCleanUpRequest();
    }
    else
    {
      title = AdminMessages.get_Admin_CleanUp_Title_DeletionRequests();
    }
    builder.add("<h2>")
           .add( title )
           .add("</h2>");
  }

  private boolean isCleaningObsoleteBlocs( UIBuilder builder )
  {
    // Tests the state being entered rather than the current one, so the header matches the page
    // about to be displayed.
    StatePath statePath = builder.getNewStateVertex().getStatePath();
    // True only for these six obsolete-blocks states; any other state gets the deletion-requests
    // title and the full mode tree.
    return FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs_selection.equals(statePath)
        || FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs.equals(statePath)
        || FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs_finish.equals(statePath)
        || FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs_changeSelection.equals(statePath)
        || FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs_summary.equals(statePath)
        || FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs_wait.equals(statePath);
  }

  @Override
  protected CtbUIToolbarImpl getSubHeaderToolbar( String toolbarId, ManagerContext managerContext, UIBuilder builder )
  {
    // The cancel button is placed at the right end; CleanUpToolbarUtils builds it from the same
    // context and builder.
    CtbUIToolbarImpl toolbar = CtbUIToolbarImpl.create(toolbarId);
    toolbar.addToolToTheRight( CleanUpToolbarUtils.getCleanUpCancelButton(managerContext, builder) );
    return toolbar;
  }


  @Override
  public void addNavigationTree( ManagerContext managerContext, UIBuilder builder )
  {

    // The obsolete-blocks flow offers no mode choice, so nothing is emitted at all.
    if( isCleaningObsoleteBlocs(builder) )
    {
      return;
    }

    CleanUpContext cleanUpContext = managerContext.getAdministrationContext().getCleanUpContext();

    CleanUpMode cleanUpMode = cleanUpContext.getCleanUpMode();

    // With no mode chosen yet the tree is omitted, which also keeps the isXxx calls below from
    // running on a null mode.
    if( cleanUpMode == null )
    {
      return ;
    }

    // The function name is derived from the div id; the script at the end passes it as fn so the
    // tree widget runs it.
    String functionJSToExecute = this.treeDivId + "_JSToExecute";
    // The HTML below is written through add and the function wrapper through addJS, so markup and
    // script go to separate outputs.
    builder.addJS("function ")
           .addJS( functionJSToExecute )
           .addJS("() {");
    {
      builder.add_cr().add( "<div id=\"" ).add( this.treeDivId ).add( "\">" );

        builder.add("<ul>");
        {
          builder.add("<li class=\"");
          builder.add( UICSSCatalog.FORM.FIELD_TYPE.GROUP );
          builder.add(" expanded\">");
          {
            builder.add( AdminMessages.get_Admin_CleanUp_Title_Dataspaces() );
            builder.add("<ul>");
            {
              // closed data spaces
              builder.add("<li class=\"");
              builder.add( UIAdminCSSConstants.DATASPACE_CLOSED_WITH_HISTORY );
              // Example: when the stored mode is closed dataspaces, this item's class becomes the
              // closed-with-history class, then the selected class, then expanded.
              if( cleanUpMode.isClosedDataSpaces()  )
              {
                builder.add(" ").add( UICSSCatalog.SELECTED );
              }
              builder.add(" expanded\">");
              {
                // Choosing an entry fires cleanUp_selectMode with cleanUp_mode set to the
                // formatted mode; this is how the stored mode changes.
                builder.add("<a href=\"").add(builder.getRequestLink( FSMCleanUp.EVENTS.cleanUp_selectMode,
                                                                      FSMCleanUp.PARAMETERS.cleanUp_mode,
                                                                      CleanUpMode.CLOSED_DATASPACES.format() ) )
                       .add("\">");
                builder.add( AdminMessages.get_Admin_CleanUp_Title_ClosedDataSpaces() );
                builder.add("</a>");
              }
              builder.add("</li>");

              // Open and deleted dataspace entries exist only when history is activated; without
              // it, Dataspaces lists only the closed entry.
              if( VM.getFeaturesActivation().getHistoryActivation().isEnabled() )
              {
                // opened data spaces
                builder.add("<li class=\"");
                builder.add( UIAdminCSSConstants.DATASPACE_WITH_HISTORY );
                if( cleanUpMode.isOpenedDataSpaces()  )
                {
                  builder.add(" ").add( UICSSCatalog.SELECTED );
                }
                builder.add(" expanded\">");
                {
                  builder.add("<a href=\"").add(builder.getRequestLink( FSMCleanUp.EVENTS.cleanUp_selectMode,
                                                                        FSMCleanUp.PARAMETERS.cleanUp_mode,
                                                                        CleanUpMode.OPENED_DATASPACES.format() ) )
                         .add("\">");
                  builder.add( AdminMessages.get_Admin_CleanUp_Title_OpenDataSpaces() );
                  builder.add("</a>");
                }
                builder.add("</li>");

                // deleted data space
                builder.add("<li class=\"");
                builder.add( UIAdminCSSConstants.HISTORY );
                if( cleanUpMode.isDeletedDataSpaces()  )
                {
                  builder.add(" ").add( UICSSCatalog.SELECTED );
                }
                builder.add(" expanded\">");
                {
                  builder.add("<a href=\"").add(builder.getRequestLink( FSMCleanUp.EVENTS.cleanUp_selectMode,
                                                                        FSMCleanUp.PARAMETERS.cleanUp_mode,
                                                                        CleanUpMode.DELETED_DATASPACES.format() ) )
                         .add("\">");
                  builder.add( AdminMessages.get_Admin_CleanUp_Title_DeletedDataSpaces() );
                  builder.add("</a>");
                }
                builder.add("</li>");
              }

            }
            builder.add("</ul>");

          }
          builder.add("</li>");

          // Mapped tables sit beside the Dataspaces group, not inside it, and are offered when
          // either relational mode or history is activated.
          if( VM.getFeaturesActivation().getRelationalModeActivation().isEnabled()
           || VM.getFeaturesActivation().getHistoryActivation().isEnabled() )
          {
            // Mapped tables
            builder.add("<li class=\"");
            builder.add( UICSSCatalog.FORM.FIELD_TYPE.GROUP );

            if( cleanUpMode.isMappedTables() )
            {
              builder.add(" ").add( UICSSCatalog.SELECTED );
            }
            builder.add(" expanded\">");
            {
              builder.add("<a href=\"").add(builder.getRequestLink( FSMCleanUp.EVENTS.cleanUp_selectMode,
                                                                    FSMCleanUp.PARAMETERS.cleanUp_mode,
                                                                    CleanUpMode.MAPPED_TABLES.format() ) )
                     .add("\">");
              builder.add( AdminMessages.get_Admin_CleanUp_Title_MappedTables() );
              builder.add("</a>");
            }
            builder.add("</li>");
          }

        }
        builder.add("</ul>");

      builder.add( "</div>" );
    }

    builder.addJS("}");
    // On DOM ready the shared helper builds the tree from the div's markup, given the div id and
    // the function declared above.
    builder.addJS("YAHOO.util.Event.onDOMReady(ebx_displayYUITreeFromMarkup, {")
           .addJS("treeDivId:\"").addJS( this.treeDivId ).addJS("\", ")
           .addJS("fn:").addJS( functionJSToExecute )
           .addJS("});");
  }



}

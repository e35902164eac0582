/*
 * Base form for the clean-up selection pages: it draws a tree of dataspaces and snapshots and puts
 * a purge checkbox next to each home a subclass accepts. Subclasses decide which homes are
 * selectable, where the tree starts, whether there is content even when nothing is selectable, and
 * the request parameter the checkboxes post under. The mode is read once from the clean-up context
 * at construction and steers the select-all button, the empty-state message, the icons, the
 * checkbox behaviour and the documentation link. One selectability test both decides whether
 * anything can be purged and prunes branches with nothing selectable from the tree.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationHomeBridge;
import com.onwbp.adaptation.AdaptationHomeSortPolicy;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentationAdvanced;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.instance.Repository;
import com.valbenia.manager.admin.uicomponent.UIAdminCSSConstants;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSComponents;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.manager.dataSpaces.uicomponent.UIDataSpaceCSSConstants;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.utils.ComparatorUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("deprecation")
abstract class UICleanUp_Abstract
  extends UIAbstractFormComponentInWorkspace
{


  /**
   * Id shared by the tree div and the DOM-ready script call that turns it into a tree.
   */
  protected final String treeDivId = UICSSCatalog.globalPrefix + "rtaRepositoryTree";

  /**
   * Emits the li items of the tree; it is called inside the ul of the tree div.
   */
  protected abstract void displayContent( ManagerContext managerContext, UIBuilder builder );

  /**
   * Decides whether a home gets a purge checkbox; it also drives tree pruning and the overall
   * something-to-purge test.
   */
  protected abstract boolean isToSelectForPurge( AdaptationHome aHome );

  /**
   * Captured at construction; later calls use this field and do not re-read the context.
   */
  protected final CleanUpMode cleanUpMode;

  protected final Repository repository;

  public UICleanUp_Abstract( ManagerContext managerContext, UIBuilder builder )
  {
    final CleanUpContext cleanUpContext = managerContext.getAdministrationContext().getCleanUpContext() ;
    this.cleanUpMode = cleanUpContext.getCleanUpMode();
    this.repository = managerContext.getRepository();
  }


  @Override
  protected void doResponseInWorkspaceFormContent( ManagerContext managerContext, UIBuilder builder )
  {
    // Computed once per response by walking the whole tree below the reference branch.
    final boolean hasSomethingToPurge = hasSomethingToPurge( managerContext,builder );
    
    final String functionJSToExecute = this.treeDivId + "_JSToExecute";
    builder.addJS("function ")
       .addJS( functionJSToExecute )
       .addJS("() {");
    {
      // Select-all is offered only when something is selectable and the mode is not mapped tables.
      if( hasSomethingToPurge
      && !this.cleanUpMode.isMappedTables() )
      {

        // "Select All" button
        builder.add("<div");
        builder.add(" id=\"").add( UIAdminCSSConstants.PURGE_BUTTON_SELECT_ALL_CONTAINER_ID ).add("\"");
        builder.add(">");
        {
          // The script finds checkboxes by the same parameter name that addCheckBox uses, so both
          // must come from getParameterName.
          final UIButtonSpec selectAll = new UIButtonSpecJSAction( EbxMessages.get__general_Select_SelectAll(),
                                                                   "ebx_selectAllCkbName(\"" + getParameterName().getName()
                                                                                             + "\", \""
                                                                                             + UIAdminCSSConstants.PURGE_BUTTON_SELECT_ALL_ID
                                                                                             + "\");" );
          selectAll.setId( UIAdminCSSConstants.PURGE_BUTTON_SELECT_ALL_ID );
          builder.addButton( selectAll );
        }
        builder.add("</div>");
      }

      // In closed and opened dataspace modes, displayable means purgeable; the subclass hook is
      // asked only in mapped tables and deleted dataspace modes.
      boolean hasSomethingToDisplay = hasSomethingToPurge;
      if( this.cleanUpMode.isMappedTables()
      || this.cleanUpMode.isDeletedDataSpaces() )
      {
        // We may have something to display even if hasSomethingToPurge returns false
        hasSomethingToDisplay = hasSomethingToDisplay(managerContext, builder);
      }

      // The message appears above the tree div, which is still written, so the script always finds
      // its div.
      if( !hasSomethingToDisplay )
      {
        builder.add_cr().add( "<div class=\"" ).add( UICSSClasses.CONTAINER_WITH_TEXT ).add("\">");
        {
          builder.add_cr().add( "<p>" );
          builder.add( getMessageForNoItemsToDisplay() );
          builder.add_cr().add( "</p>" );
        }
        builder.add_cr().add("</div>");
      }

      // Subclass items go inside this ul; the widget later turns the markup into a tree.
      builder.add_cr().add( "<div id=\"" ).add( this.treeDivId ).add( "\">" );
        builder.add_cr().add( "<ul>" );
        {
          displayContent( managerContext, builder );
        }
        builder.add_cr().add( "</ul>" );
      builder.add_cr().add( "</div>" );
    }
    builder.addJS("}");
    builder.addJS("YAHOO.util.Event.onDOMReady(ebx_displayYUITreeFromMarkup, {")
           .addJS("treeDivId:\"").addJS( this.treeDivId ).addJS("\", ")
           .addJS("fn:").addJS( functionJSToExecute )
           .addJS("});");

 

  }

  
  /**
   * Picks the no-items text for the current mode, checking the modes in this order; a mode
   * matching none falls back to a generic info message.
   */
  private UserMessage getMessageForNoItemsToDisplay()
  {
    if( this.cleanUpMode.isClosedDataSpaces() )
    {
      return AdminMessages.get_Admin_CleanUp_NoItems_ClosedDataspaces();
    }
    if( this.cleanUpMode.isOpenedDataSpaces() )
    {
      return AdminMessages.get_Admin_CleanUp_NoItems_OpenDataspaces();
    }
    if( this.cleanUpMode.isDeletedDataSpaces() )
    {
      return AdminMessages.get_Admin_CleanUp_NoItems_DeletedDataspaces();
    }
    if( this.cleanUpMode.isMappedTables() )
    {
      return AdminMessages.get_Admin_CleanUp_NoItems_MappedTables();
    }
    return UserMessage.createInfo("") ;
  }


  /**
   * Lets mapped tables and deleted dataspace modes show content even when no checkbox would be
   * drawn.
   */
  protected abstract boolean hasSomethingToDisplay( ManagerContext managerContext, UIBuilder builder )  ;


  /**
   * Draws one home and its descendants as nested li and ul items, and returns at once when no home
   * in the subtree is selectable, so empty branches are not shown.
   */
  protected void displayHome_recursive( AdaptationHome aHome
                                      , ManagerContext managerContext
                                      , UIBuilder builder )
  {
    final CleanUpContext cleanUpContext = managerContext.getAdministrationContext().getCleanUpContext() ;

    if( !hasDescendantToSelectForPurge(aHome, this.repository) )
    {
      return ;
    }

    // An initial version is not drawn; its first branch child is drawn in its place, so it must
    // have at least one branch child.
    if( aHome.isInitialVersion() )
    {
      displayHome_recursive((AdaptationHome) aHome.getBranchChildren().get( 0 ), managerContext, builder );
      return ;
    }

    builder.add_cr().add( "<li class=\"" ).add( UICSSCatalog.TREE_NODE_WITH_ICON )
                    .add(" ").add( getHomeCSSClass( aHome, cleanUpContext ) )
                    .add(" expanded\">");

    {

      _basicDisplayHome( aHome, managerContext, builder );

      // Versions hold branches and branches hold versions, so the tree alternates between the two
      // kinds of home.
      final List children;

      if( aHome.isVersion() )
      {
        children = aHome.getBranchChildren();
      }
      else
      {
        children = aHome.getVersionChildren();
      }

      if( !children.isEmpty() )
      {
        // Children are sorted before drawing, with a comparator built from this home's
        // branch-children sort policy, creation-ascending order and the display policy.
        Collections.sort( children
            , ComparatorUtils.getComparatorHomeByPolicy( AdaptationHomeSortPolicy
                                                            .getBranchChildrenPolicy( aHome )
                                                       , AdaptationHomeSortPolicy.SORT_BY_CREATION_ASC
                                                       , builder.getDisplayPolicy() ) );

        builder.add_cr().add( "<ul>" );
        for( Iterator iter = children.iterator(); iter.hasNext(); )
        {
          final AdaptationHome aChild = (AdaptationHome) iter.next();
          displayHome_recursive( aChild
              , managerContext
              , builder );
        }
        builder.add_cr().add( "</ul>" );
      }
    }

    builder.add_cr().add( "</li>" );
  }


  /**
   * Chooses the node icon class from the open state, the mode, the delete-history flag and whether
   * the home defines historized tables. Example: a closed snapshot without historized tables gets
   * the closed-snapshot class; with historized tables, and delete-history set in the context, it
   * gets closed-with-history.
   */
  private String getHomeCSSClass( AdaptationHome aHome, CleanUpContext aCleanUpContext )
  {

    if( aHome.isOpen() )
    {
      // In closed dataspaces mode, an open home holding historized tables gets the with-history
      // icon whatever its kind.
      if( this.cleanUpMode.isClosedDataSpaces()
      &&  AdaptationHomeBridge.basicGetHome(aHome).isDefiningHistorizedTablesInDataSets() )
      {
        return UIAdminCSSConstants.DATASPACE_WITH_HISTORY; // opened with history
      }

      if( aHome.isVersion() )
      {
        return UIDataSpaceCSSConstants.HOME_TREE_VERSION;
      }
      return UIDataSpaceCSSConstants.HOME_TREE_BRANCH; // open without history
    }

    // A closed home shows the with-history icon only when history deletion is requested.
    if( aCleanUpContext.isDeleteHistory() )
    {
      if( AdaptationHomeBridge.basicGetHome(aHome).isDefiningHistorizedTablesInDataSets() )
      {
        return UIAdminCSSConstants.DATASPACE_CLOSED_WITH_HISTORY; // closed with history
      }
    }

    if( aHome.isVersion() )
    {
      return UIAdminCSSConstants.DATASPACE_SNAPSHOT_CLOSED; // closed snapshot
    }
    return UIAdminCSSConstants.DATASPACE_CLOSED; // closed without history
   

  }

  /**
   * One tree row: an optional checkbox or read-only check icon, the home label, then the float
   * maintainer that closes the row's floats.
   */
  private void _basicDisplayHome( AdaptationHome aHome
                                , ManagerContext managerContext
                              , UIBuilder builder )
  {
    final CleanUpContext cleanUpContext = managerContext.getAdministrationContext().getCleanUpContext() ;

    // TREE ROW
    builder.add("<div>");
    {

      // purge checkbox
      final boolean isToSelectForPurge = isToSelectForPurge( aHome );
      if( isToSelectForPurge )
      {
        // A selectable home whose history purge leaves nothing to delete gets a read-only icon
        // instead of a live checkbox.
        if( isDisplayingCheckIcon( aHome ) )
        {
          addCheckIcon( builder );
        }
        else
        {
          addCheckBox( aHome, cleanUpContext, builder);
        }
      }

      // label
      builder.add("<span>");
      builder.add( FormLabelSpecUtils.getFormLabelSpecForHome( aHome, managerContext, builder) );
      builder.add("</span>");

      builder.add( UICSSComponents.DIV_LINE_FLOAT_ELEMENTS_MAINTAINER );

    }
    builder.add_cr().add( "</div>" );
  }



  /**
   * The checkbox posts the home key under the subclass parameter; its id and its ebx_childOf_
   * class, built from the parent branch key, let page scripts relate a checkbox to its parent
   * branch.
   */
  protected void addCheckBox( AdaptationHome aHome, CleanUpContext aCleanUpContext, UIBuilder builder)
  {

    builder.add("<div class=\"").add(UICSSConstants.WORKSPACE.TREE.NODE_ACTIONS).add("\">");
    builder.add("<input");
    {
      builder.add(" type=\"checkBox\"");
      builder.add(" name=\"").add(getParameterName().getName()).add("\"");
      final String value = aHome.getKey().format();
      builder.add(" value=\"").add(value).add("\"");

      // Homes already recorded as selected in the context are pre-checked, so the selection
      // survives a redisplay.
      if( aCleanUpContext.isHomeSelectedForCleanUp(value) )
      {
        builder.add(" checked=\"checked\"");
      }
      // Only closed dataspaces mode attaches the mark-for-purge click handler.
      if( this.cleanUpMode.isClosedDataSpaces() )
      {
        builder.add(" onclick=\"ebx_checkboxMarkForPurge(this);\"");
      }
      builder.add(" id=\"ebx_branch_").add(value).add("\"");
      if( aHome.getParentBranch() != null )
      {
        builder.add(" class=\"ebx_childOf_")
        .add(aHome.getParentBranch().getKey().format())
        .add("\"");
      }
    }
    builder.add("/>");

    builder.add("</div>");

  }


  protected abstract ParameterName getParameterName() ;


  /**
   * Draws the read-only check mark in the same node-actions container that addCheckBox uses, so
   * both line up.
   */
  protected static void addCheckIcon( UIBuilder builder )
  {
    builder.add("<div class=\"").add(UICSSConstants.WORKSPACE.TREE.NODE_ACTIONS).add("\">");
    {
      builder.add("<div class=\"").add( UICSSConstants.CHECKBOX_READ_ONLY ).add("\">");
      builder.add("</div>");

    }
    builder.add("</div>");
  }


  



  /**
   * True only in opened dataspaces mode, for a home marked for history purge whose count of HV
   * records left after marking is zero or less; every other case returns false.
   */
  protected boolean isDisplayingCheckIcon( AdaptationHome aHome )
  {
    if( this.cleanUpMode.isOpenedDataSpaces() )
    {
      if( aHome.isMarkedForHistoryPurge() )
      {
        final int hvRecordsAfterMarkingForHistoryPurge = AdaptationHomeBridge.getNbHvRecordsAfterMarkingForHistoryPurge( aHome );
        if( hvRecordsAfterMarkingForHistoryPurge <= 0 )
        {
          return true;
        }
      }
    }
    if( this.cleanUpMode.isClosedDataSpaces() )
    {
      return false;
    }
    return false;
  }

  /**
   * Starts the search for a selectable home at the reference branch of the manager context.
   */
  protected boolean hasSomethingToPurge( ManagerContext managerContext, UIBuilder builder )
  {
    final AdaptationHome reference = managerContext.getReferenceBranch();
    return hasDescendantToSelectForPurge( reference , managerContext.getRepository() );
  }
  
  /**
   * Depth-first search that stops at the first selectable home; a home with no children and no
   * selection returns false.
   */
  protected boolean hasDescendantToSelectForPurge( AdaptationHome aHome, Repository repository )
  {
    if( isToSelectForPurge( aHome )  )
    {
      return true;      
    }
    final List children;
    if( aHome.isVersion() )
    {
      children = aHome.getBranchChildren();
    }
    else
    {
      children = aHome.getVersionChildren();
    }
    for( Iterator iter = children.iterator(); iter.hasNext(); )
    {
      final AdaptationHome aChild = (AdaptationHome) iter.next();
      if( hasDescendantToSelectForPurge( aChild, repository ) )
      {
        return true; // something to purge found
      }
    }

    return false; // nothing has been found
  }


  @Override
  protected LinkToDocumentation getLinkToDocumentation( DocumentationContext documentationContext )
  {
    // Mapped tables mode has its own documentation page; every other mode shares the purge page.
    if( this.cleanUpMode.isMappedTables() )
    {
      return LinksToDocumentationAdvanced.ENGINE.REPOSITORY_ADMINISTRATION_PURGEMAPPEDTABLES ;
    }
    return LinksToDocumentationAdvanced.ENGINE.REPOSITORY_ADMINISTRATION_PURGE;
  }
}

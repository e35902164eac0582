/*
 * Writes the HTML wrapper of a POST form around a service's content, together with the script that
 * registers the form on the page. doResponseStart opens the form element, fixes its internal id,
 * emits the script and opens the body container and the optional margin container. doResponseEnd
 * closes those containers in reverse order, renders the bottom bar, closes the form and queues the
 * initial focus. The internal id stored on the shared form spec at the start is read again by the
 * script and at the end, so the start must run before the end.
 */
package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.utils.FormUtils;
import com.valbenia.ui.PaneUtils;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIFormSpecBridge;
import com.valbenia.ui.UIServiceFormRequest;

public final class UIServiceFormRequestImpl implements UIServiceFormRequest
{

  /**
   * Supplies id, action URL, multipart flag, margin flag, lost-modification flag and bottom bar,
   * and receives the internal id written during doResponseStart.
   */
  private final UIFormSpec formSpec;

  public UIServiceFormRequestImpl( UIFormSpec formSpec )
  {
    this.formSpec = formSpec;
  }

  public void doResponseStart( UIBuilder builder )
  {
    builder.add_cr().add( "<form" ) //
        .add( " method=\"post\"" );

    String id = UIFormSpecBridge.getId( formSpec );
    // Without a caller-given id a fresh unique one is generated. Storing it as the internal id
    // keeps the HTML attribute, the script and the focus task on the same value.
    if( id == null )
    {
      id = builder.getNewUniqueId();
    }
    UIFormSpecBridge.setInternalId( formSpec, id );
    builder.add( " id=\"" ).add( id ).add( "\"" );

    builder.add( " class=\"" ) //
        .add( UICSSConstants.WORKSPACE.FORM.FORM_2 ) //
        .add( "\"" );
    builder.add( " autocomplete=\"off\"" );
    
    // Without an action attribute the browser posts to the current document URL.
    if( UIFormSpecBridge.getUrlForAction( formSpec ) != null )
    {
      builder.add( " action=\"" ).add( UIFormSpecBridge.getUrlForAction( formSpec ) ).add( "\"" );
    }
    
    // The multipart encoding is what lets the form post file uploads.
    if( UIFormSpecBridge.isMultipart( formSpec ) )
    {
      builder.add( " enctype=\"multipart/form-data\"" );
    }

    builder.add( ">" );

    builder.add_cr();
    // Must follow setInternalId, because addJS reads the internal id back from the spec.
    addJS( builder );

    // Start of body container div
    builder.add_cr() //
        .add( "<div" ) //
        .add( " id=\"" ) //
        .add( UILayoutConstants.WORKSPACE.FORM.DIV_BODY ) //
        .add( "\"" ) //
        .add( " class=\"" ) //
        .add( UICSSCatalog.FORM.WORKSPACE_FORM_BODY_WITH_PADDING ) //
        .add( "\">" );

    // The same flag is checked again in doResponseEnd to close this div, so it must not change
    // between the two calls.
    if( UIFormSpecBridge.hasMarginForContent( formSpec ) )
    {
      builder.add_cr() //
          .add( "<div class=\"" ) //
          .add( UICSSClasses.CONTAINER_WITH_FORM_ROWS ) //
          .add( "\">" );
    }

  }

  private void addJS( UIBuilder builder )
  {
    String id = UIFormSpecBridge.getInternalId( formSpec );

    // Confirmation handling is bound to this form id before the id is published as the workspace
    // form id.
    UIFormJSUtils.bindAndInitConfirmationSystem( builder, id );

    // Declare WorkspaceFormId
    builder.addJS_cr( "EBX_Form.WorkspaceFormId = \"" ) //
        .addJS( id ) //
        .addJS( "\";" );

    // Detection of lost modification
    if( UIFormSpecBridge.isDetectionOfLostModificationDisabled( formSpec ) )
    {
      // Registers this form's id in the list of forms excluded from lost-modification detection.
      builder.addJS_cr( "EBX_Form.formIdsDetectionOfLostModificationDisabled.push(\"" )
          .addJS( id ).addJS( "\");" );
    }

    // Confirmation system for fields with a limit
    UIFormJSUtils.addTextAreaLimitConfirmationSystem( builder, id, formSpec );
  }

  public void doResponseEnd( UIBuilder builder )
  {
    // The margin div is nested inside the body div, so it has to be closed first.
    if( UIFormSpecBridge.hasMarginForContent( formSpec ) )
    {
      builder.add_cr().add( "</div>" );
    }

    PaneUtils.addWorkspaceFormBottomBarSpacer( builder );

    builder.add_cr().add( "</div>" ); // body container

    UIFormBottomBarSpec formBottomBarSpec = UIFormSpecBridge.getFormBottomBarSpec( formSpec );
    // A null or empty bottom bar renders nothing; otherwise it is written after the body container
    // but still inside the form.
    if( formBottomBarSpec != null && !formBottomBarSpec.isEmpty() )
    {
      UIFormBottomBarComponent bottomBar = new UIFormBottomBarComponent( formBottomBarSpec );
      bottomBar.doResponse( builder );
    }

    FormUtils.addJSLineToAddForFormAutoHeight( builder );

    // Form (End)
    builder.add_cr().add( "</form>" ).add_cr();

    // Initial focus
    FormUtils.addJSInitFocusTask( UIFormSpecBridge.getInternalId( formSpec ), builder );
  }
};

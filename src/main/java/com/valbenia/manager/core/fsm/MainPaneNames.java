/*
 * Declares the named panes used within the session, each built by a PaneName factory from a
 * resource file name and a content type. Two factories are used: PaneName.inWebProcess for
 * top-level panes, mail texts and scripts under jscripts/, and PaneName.inWebProcessForSubPane for
 * the fragments that close a modal, refresh a parent pane or update a combo box.
 */
package com.valbenia.manager.core.fsm;

import com.onwbp.core.ui.ContentTypeUtils;
import com.onwbp.core.ui.PaneName;

/**
 *
 * Interface grouping all pane names used within the session.
 *
 */
public interface MainPaneNames
{
  // Special pages

  public static final PaneName Pane_Manager = PaneName.inWebProcess(
    "_Manager.html",
    ContentTypeUtils.HTML );

  public static final PaneName Pane_closeUniqueModal = PaneName.inWebProcess(
    "ebx_closeUniqueModal.html",
    ContentTypeUtils.HTML );

  /**
   * The only pane here that uses the JSON content type; all others are HTML, mail, JavaScript or
   * null.
   */
  public static final PaneName Pane_HybridSession = PaneName.inWebProcess(
    "ebx_HybridSessionPane.json",
    ContentTypeUtils.JSON );

  public static final PaneName Pane_Error = PaneName.inWebProcess(
    "ebx_error.html",
    ContentTypeUtils.HTML );

  public static final PaneName Pane_OutOfSequence = PaneName.inWebProcess(
    "ebx_outOfSequence.html",
    ContentTypeUtils.HTML );

  public static final PaneName Pane_closeUserServiceModal = PaneName.inWebProcess(
    "ebx_closeUserServiceModal.html",
    ContentTypeUtils.HTML );

  public static final PaneName Pane_redirectUserService = PaneName.inWebProcess(
    "ebx_redirectUserService.html",
    ContentTypeUtils.HTML );

  /**
   * Same resource file as Pane_closeUniqueModal but built with the sub-pane factory, so the two
   * constants are separate pane names.
   */
  public static final PaneName Pane_closeUniqueModalInSubPane = PaneName.inWebProcessForSubPane(
    "ebx_closeUniqueModal.html",
    ContentTypeUtils.HTML );

  public static final PaneName Pane_comboBoxUpdate = PaneName.inWebProcessForSubPane(
    "ebx_comboBoxUpdate.html",
    ContentTypeUtils.HTML );

  public static final PaneName SubPane_globalRefresh = PaneName.inWebProcessForSubPane(
    "ebx_refreshParentPane.html",
    ContentTypeUtils.HTML );

  public static final PaneName SubPane_componentInPane = PaneName.inWebProcessForSubPane(
    "onComponentInPane.html",
    ContentTypeUtils.HTML );

  /**
   * Sub-pane variant of closing the modal that also refreshes the parent's filter; the next
   * constant does the same for the predicate editor.
   */
  public static final PaneName SubPane_refreshParentFilterPane = PaneName.inWebProcessForSubPane(
    "ebx_closeUniqueModalAndRefreshFilter.html",
    ContentTypeUtils.HTML );
  
  public static final PaneName SubPane_refreshParentPredicateEditorPane =  PaneName.inWebProcessForSubPane(
    "ebx_closeUniqueModalAndRefreshPredicateEditor.html",
    ContentTypeUtils.HTML );

  /**
   * Paired with the reject variant below; both close the unique modal through a sub-pane and
   * differ only in their resource file.
   */
  public static final PaneName Pane_acceptAndCloseUniqueModalInSubPane = PaneName.inWebProcessForSubPane(
    "ebx_acceptAndCloseUniqueModal.html",
    ContentTypeUtils.HTML );

  public static final PaneName Pane_rejectAndCloseUniqueModalInSubPane = PaneName.inWebProcessForSubPane(
    "ebx_rejectAndCloseUniqueModal.html",
    ContentTypeUtils.HTML );

  public static final PaneName Pane_notifyFilterSavingAndCloseUniqueModalInSubPane = PaneName.inWebProcessForSubPane(
    "ebx_notifyFilterSavingAndCloseUniqueModal.html",
    ContentTypeUtils.HTML );

  /**
   * Passes null as its content type, while the two mail texts that follow use
   * ContentTypeUtils.MAIL.
   */
  public static final PaneName Pane_mailCopyrightDisclosure = PaneName.inWebProcess(
    "mailCopyrightDisclosure.txt",
    null );

  public static final PaneName Pane_mailRemindLogin = PaneName.inWebProcess(
    "mailRemindLogin.txt",
    ContentTypeUtils.MAIL );

  public static final PaneName Pane_mailPasswordLost = PaneName.inWebProcess(
    "mailPasswordLost.txt",
    ContentTypeUtils.MAIL );

  /**
   * Resource path is relative and includes the jscripts/ folder, served with the JavaScript
   * content type like the localized messages pane below.
   */
  public static final PaneName Pane_JS_Constants = PaneName.inWebProcess(
    "jscripts/ebx_constants.js",
    ContentTypeUtils.JAVASCRIPT );

  public static final PaneName Pane_JS_LocalizedMessages = PaneName.inWebProcess(
    "jscripts/ebx_localized.js",
    ContentTypeUtils.JAVASCRIPT );
}

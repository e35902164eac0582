/*
 * Declares the contract a user service controller fulfils. initialize and processEvent return the
 * next display, and beforeDisplay is a hook with no result. The remaining methods supply the
 * header, breadcrumbs, title, help link, toolbar, bottom-bar buttons in three groups, pane and
 * form options, extra headers and the pane content written to a UI builder.
 */
package com.valbenia.manager.userservice;

import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.toolbar.internal.CtbUIToolbarBuilder;
import com.valbenia.userservice.internal.UserServiceControllerBase;

import java.util.List;

public interface UserServiceController extends UserServiceControllerBase {

  UserServiceNextDisplay initialize();

  UserServiceNextDisplay processEvent(ExpressionContext aContext, String anEventId);

  void beforeDisplay();

  boolean isHeaderDisplayed();

  List<UIFormLabelSpec> getBreadcrumbs();

  UIFormLabelSpec getTitle();

  String getURLForContextualHelp();

  boolean isToolbarInCorner();

  CtbUIToolbarBuilder getToolbarBuilder();

  boolean isBottomBarDisplayed();

  List<UIButtonSpec> getLeftButtons();

  List<UIButtonSpec> getCenterButtons();

  List<UIButtonSpec> getRightButtons();

  boolean isFormPane();

  boolean isPaddingEnabledOnPane();

  boolean isMultipartForm();

  boolean isDetectionOfLostModificationDisabled();

  boolean isAlwaysConfirmLeaveEnabled();

  void addContent(UIBuilder aBuilder);

  Iterable<? extends String> getAdditionalHeaders();

}

/*
 * Builds tabbed panes for user-service forms by wrapping a FormPaneWithTabs delegate, to which the
 * id, the selected tab and the root flags are forwarded. Tabs are made either from a pane the
 * caller supplies or from a schema path tied to an object key. A path is normalized against the
 * object's path, resolved in the builder's validation context, and turned into a pane that writes
 * either one widget or a whole group. newTabsFromPath walks a group's node tree and makes a tab
 * for each node whose display mode is TAB. No newTab method adds the tab it returns: callers pass
 * it to addTab or addAllTabs, and writePane then wraps the context and writer so the delegate can
 * hand them back to each tab's pane.
 */
package com.valbenia.manager.userservice;

import com.onwbp.base.repository.PathUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.uicomponent.UINodeFormDisplayUtils;
import com.valbenia.manager.core.uicomponent.form.UIGroupWriter;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.FormPaneWithTabs;
import com.valbenia.ui.form.UIFormNode;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.WritingContextWrapper;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceTab;
import com.valbenia.userservice.internal.UserServiceTabbedPaneBaseImpl;
import com.valbenia.userservice.internal.UserServiceWritingContextWrapper;

import java.util.ArrayList;
import java.util.List;

final class UserServiceTabbedPaneImpl extends UserServiceTabbedPaneBaseImpl {
  /**
   * Holds the tab list, the selected tab id and the root flags; every tab and selection method of
   * this class forwards here.
   */
  protected final FormPaneWithTabs<UserServicePane, UserServiceTabImpl> delegate;
  private final UserServiceInstanceImpl<?> userServiceInstance;
  private final UIBuilder builder;

  /**
   * Bridges the generic tabbed form to user-service panes. The cast in onWritePane relies on write
   * being given the UserServiceWritingContextWrapper built in writePane; any other wrapper type
   * raises ClassCastException.
   */
  private static final class Delegate
      extends FormPaneWithTabs<UserServicePane, UserServiceTabImpl> {
    public Delegate(final String id) {
      super(id);
    }

    @Override
    public void onWritePane(final UserServicePane pane, final WritingContextWrapper aContext) {
      final UserServiceWritingContextWrapper api = (UserServiceWritingContextWrapper) aContext;
      pane.writePane(api.getContext(), api.getWriter());
    }
  }

  public UserServiceTabbedPaneImpl(final String anId,
      final UserServiceInstanceImpl<?> aUserServiceInstance, final UIBuilder aBuilder) {
    this.userServiceInstance = aUserServiceInstance;
    this.builder = aBuilder;
    this.delegate = new Delegate(anId);
  }

  public void setIsSubRootTabbedPane(final boolean isSubRootTabbedPane) {
    this.delegate.setIsSubRootTabbedPane(isSubRootTabbedPane);
  }

  public void setRootTabbedPane(final boolean isRootTabbedPane) {
    this.delegate.setIsRootTabbedPane(isRootTabbedPane);
  }

  public boolean isRootTabbedPane() {
    return this.delegate.isRootTabbedPane();
  }

  @Override
  public final String getId() {
    return this.delegate.getId();
  }

  @Override
  public final String getSelectedTabId() {
    return this.delegate.getSelectedTabId();
  }

  @Override
  public final void selectTab(final String aTabId) {
    this.delegate.setSelectedTabId(aTabId);
  }

  @Override
  public void writePane(final UserServicePaneContext aContext,
      final UserServicePaneWriter aWriter) {
    final UserServiceWritingContextWrapper contextCtn =
        new UserServiceWritingContextWrapper(aContext, aWriter);
    this.delegate.write(aWriter, contextCtn);
  }

  /**
   * Creates an untitled tab around the given pane; as with every newTab overload, the tab is
   * returned but not added.
   */
  @Override
  public final UserServiceTab newTab(final UserServicePane aPane) {
    return newTab((UIFormLabelSpec) null, aPane);
  }

  /**
   * Terminal values are rejected unless they are association nodes, so groups and associations are
   * both accepted here, unlike in newTabsFromPath.
   */
  @Override
  public final UserServiceTab newTab(final ObjectKey anObjectKey, final Path aPath) {
    final Path pathToValue = normalizePath(anObjectKey, aPath);
    final SchemaNode node = getTNode(pathToValue);
    if (node.isTerminalValue() && !node.isAssociationNode()) {
      throw new IllegalArgumentException(
          "Internal error. The path shall be a group path (" + node.getPathInAdaptation() + ").");
    }
    final UserServiceTab tab = createTabPath(anObjectKey, pathToValue);
    return tab;
  }

  @Override
  public final void addTab(final UserServiceTab aTab) {
    // Only tabs built by this class's newTab methods are UserServiceTabImpl instances; any other
    // UserServiceTab implementation fails this cast.
    this.delegate.addTab((UserServiceTabImpl) aTab);
  }

  @Override
  public final void addAllTabs(final List<UserServiceTab> tabs) {
    for (final UserServiceTab tab : tabs) {
      addTab(tab);
    }
  }

  @Override
  public final void addAllTabs(final UserServiceTab... tabs) {
    for (final UserServiceTab tab : tabs) {
      addTab(tab);
    }
  }

  @Override
  public final UserServiceTab newTab(final String aTitle, final UserServicePane aPane) {
    final UserServiceTab spec = newTab((UIFormLabelSpec) null, aPane);
    spec.setTitle(aTitle);
    return spec;
  }

  @Override
  public final UserServiceTab newTab(final UserMessage aTitle, final UserServicePane aPane) {
    final UserServiceTab spec = newTab((UIFormLabelSpec) null, aPane);
    spec.setTitle(aTitle);
    return spec;
  }

  @Override
  public final UserServiceTab newTab(final UIFormLabelSpec aTitle, final UserServicePane aPane) {
    return new UserServiceTabImpl(aTitle, aPane);
  }

  @Override
  public final List<UserServiceTab> newTabsFromPath(final ObjectKey anObjectKey, final Path aPath) {
    Path pathToValue = normalizePath(anObjectKey, aPath);
    final TNode tNode = getTNode(pathToValue);
    // An instance root is replaced by the path of its first child before recursing; a root with no
    // children makes index 0 throw ArrayIndexOutOfBoundsException.
    if (tNode.isInstanceRootNode()) {
      pathToValue = pathToValue.add(tNode.getNodeChildren()[0].getPathInAdaptation().getLastStep());
    }
    return addTabsFromPathInner(anObjectKey, pathToValue, true);
  }

  /**
   * Depth-first pre-order walk: a node's own tab comes before its descendants' tabs, and nested
   * TAB groups yield both tabs. For example, TAB group /a holding TAB group /a/b and field /a/c
   * gives [a, b]. Only the starting call rejects a terminal node; deeper terminal nodes are
   * visited and add a tab only if their display mode is TAB.
   */
  private List<UserServiceTab> addTabsFromPathInner(final ObjectKey anObjectKey,
      final Path aPathToValue, final boolean isRoot) {
    final SchemaNode node = getTNode(aPathToValue);

    if (node.isTerminalValue() && isRoot) {
      throw new IllegalArgumentException(
          "Internal error. The path shall be a group path (" + node.getPathInAdaptation() + ").");
    }

    final List<UserServiceTab> result = new ArrayList<>();
    final UIFormNode.DisplayMode displayMode = getDisplayModeNormalizedPath(aPathToValue);
    if (displayMode.equals(UIFormNode.DisplayMode.TAB)) {
      final UserServiceTab added = createTabPath(anObjectKey, aPathToValue);
      result.add(added);

    }
    final SchemaNode[] nodeChildren = node.getNodeChildren();
    for (int i = 0; i < nodeChildren.length; i++) {
      final SchemaNode childNode = nodeChildren[i];
      final List<UserServiceTab> childTabs = addTabsFromPathInner(anObjectKey,
          aPathToValue.add(childNode.getPathInAdaptation().getLastStep()), false);
      result.addAll(childTabs);
    }
    return result;
  }

  /**
   * The label is the node's label resolved for the builder's session. The tab id is the object key
   * name concatenated with the node path's parameter name, with no separator.
   */
  private UserServiceTab createTabPath(final ObjectKey anObjectKey, final Path aPathToValue) {
    final SchemaNode node = getTNode(aPathToValue);
    final String labelStr = node.getLabel(this.builder.getSession());
    final UIFormLabelSpec label = new UIFormLabelSpec(labelStr);

    // Create a pane displaying the node

    final UserServicePane pane = new UserServicePane() {
      @Override
      public void writePane(final UserServicePaneContext aContext,
          final UserServicePaneWriter aWriter) {
        // The previous object key is saved and restored in finally, so writing this pane never
        // leaves the writer bound to this tab's object, even if writing throws.
        final ObjectKey oldKey = aWriter.getCurrentObjectKey();
        try {
          aWriter.setCurrentObject(anObjectKey);
          final SchemaNode rootNode =
              ((UserServiceWriterCommonImpl) aWriter).getTNode(aPathToValue);
          // A terminal node is shown as a single best-matching widget; a group is written as a
          // table form row that holds all its fields.
          if (rootNode.isTerminalValue()) {
            final MdwBestMatchingWidget widget =
                MdwBestMatchingWidget
                    .newInstance(aPathToValue);
            aWriter.addWidget(widget);
          } else {
            aWriter.startTableFormRow();
            UIGroupWriter.write(aPathToValue, aWriter);
            aWriter.endTableFormRow();
          }
        } finally {
          aWriter.setCurrentObject(oldKey);
        }
      }
    };

    final UserServiceTab newTab = newTab(label, pane);
    String id = anObjectKey.getName();
    id += ParameterName.forPath(node.getPathInAdaptation()).getName();
    newTab.setId(id);
    return newTab;
  }

  /**
   * Resolves nodes through the builder's validation context, so callers pass paths already
   * normalized by normalizePath.
   */
  private TNode getTNode(final Path aPathToValue) {
    return this.builder.getValidationContext().getTNode(aPathToValue);
  }

  /**
   * Resolves aPath relative to the path of the object behind anObjectKey, so one relative path can
   * serve different objects.
   */
  private Path normalizePath(final ObjectKey anObjectKey, final Path aPath) {
    return PathUtils.getNormalizedPath(this.userServiceInstance.getObjectPathNotNull(anObjectKey),
        aPath);
  }

  /**
   * Decides whether a node becomes its own tab; the recursive walk only creates a tab when this
   * returns TAB.
   */
  public UIFormNode.DisplayMode getDisplayModeNormalizedPath(final Path pathToValue) {
    return UINodeFormDisplayUtils.getDisplayMode(this.builder.getValidationContext(), pathToValue);
  }
}

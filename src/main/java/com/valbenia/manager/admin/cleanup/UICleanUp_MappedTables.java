/*
 * Builds and renders a tree of mapped tables that are disabled in their data model. The tree has a
 * relational branch and a history branch, each grouped by model and then by table path. Tables not
 * yet marked for purge get a checkbox, and already-marked tables get a check icon. getTree builds
 * the tree once, caches it in tableTreeToPurge, prunes leaves that are not table nodes, and sets
 * two flags as a side effect. hasSomethingToDisplay and hasSomethingToPurge call getTree first, so
 * their flags are always filled. displayTree then walks the cached tree recursively and emits
 * nested li and ul markup.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.instance.Repository;
import com.valbenia.manager.admin.uicomponent.UIAdminCSSConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSComponents;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.utils.UIObjectTree;
import com.valbenia.manager.core.uicomponent.utils.UIObjectTreeUtils;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.manager.data.uicomponent.UIDataCSSConstants;
import com.valbenia.mmd.MmdModel;
import com.valbenia.mmd.MmdTable;
import com.valbenia.mmd.Mmd_Helper;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * UI for mapped tables.
 */
final class UICleanUp_MappedTables extends UICleanUp_Abstract
{
   
   /**
    * Stays null until the first getTree call and is never reset here, so the tree is built once
    * per instance.
    */
   private UIObjectTree<NodeUI> tableTreeToPurge;
   /**
    * Set to true while building when any candidate table is not yet marked for purge; it decides
    * whether a bottom bar is offered.
    */
   private boolean atLeastOneTableCanBeMarkedForPurge;
   /**
    * Set to true while building when any table is either a candidate or already marked; this is
    * what hasSomethingToDisplay returns.
    */
   private boolean atLeastOneTableToDisplay;   
  
   
   /*************************
    * Classes               *
    *************************/   
   
   protected static final class NodeUI
   {
      
      // Dedicated constructor for string nodes
      public NodeUI(String step, String cssClass)
      {
         // A string node only carries a label; it has no model, table or checkbox.
         this(step, null, null, false, false, cssClass);
      }
      

      // Dedicated constructor for model nodes
      public NodeUI(MmdModel model, String cssClass)
      {
         // A model node is rendered by its xs path.
         this(null, model, null, false, false, cssClass);
      }

      
      // Dedicated constructor for table nodes
      public NodeUI(MmdTable table, boolean isTableForHistory, boolean isMarked, String cssClass)
      {
         // isTableForHistory chooses the checkbox parameter and the label variant. isMarked
         // replaces the checkbox with a check icon.
         this(null, null, table, isTableForHistory, isMarked, cssClass);
      }
      
      
      /**
       * Each public constructor sets exactly one of step, model or table. displayTree tests them
       * in that order, so at most one branch renders.
       */
      private NodeUI(String step, MmdModel model, MmdTable table, boolean isTableForHistory, boolean isMarked, String cssClass)
      {
         this.step = step;
         this.model = model;
         this.table = table;

         this.cssClass = cssClass;

         this.isTableForHistory = isTableForHistory;
         this.isMarked = isMarked;
      }


      private final String   step;
      private final MmdModel model;
      private final MmdTable table;
      private final boolean  isTableForHistory;
      private final boolean  isMarked;

      private final String   cssClass;
   }

   /**
    * Prune rule for cleanLeaves: a leaf survives only if it holds a table node. A model with no
    * candidate tables is therefore a leaf and is dropped.
    */
   private static final class NodeUIRemoveCondition
            implements
               com.valbenia.manager.core.uicomponent.utils.UIObjectTreeUtils.RemoveLeafCondition
   {

      public boolean isToRemove(Object leafValue)
      {
         // A leaf with no value carries nothing to display, so it is removed.
         if(leafValue == null)
         {
            return true;
         }
         
         // Non-null leaf values must be NodeUI instances for this cast to succeed.
         NodeUI nodeUI = (NodeUI) leafValue;
         
         // Remove if not a table node
         
         if(nodeUI.table != null)
         {
            return false;
         }
         else
         {
            return true;
         }

      }
   }


   /********************
    * Constructor      *
    ********************/

   public UICleanUp_MappedTables(ManagerContext managerContext, UIBuilder builder)
   {
      super(managerContext, builder);      
   }

   
   /********************
    * Protected methods*
    ********************/
   
   //inherited
   protected boolean hasSomethingToPurge(ManagerContext managerContext, UIBuilder builder)
   {
      // If needed, computes now:
      getTree(Mmd_Helper.getMappedDataModels(repository), repository, builder);

      // boolean set "as side effect" of UIObjectTree generation
      return atLeastOneTableCanBeMarkedForPurge;
   }
   
   
   //inherited
   protected boolean hasSomethingToDisplay(ManagerContext managerContext, UIBuilder builder)
   {
      // If needed, computes now:
      getTree(Mmd_Helper.getMappedDataModels(repository), repository, builder);

      // boolean set "as side effect" of UIObjectTree generation
      return atLeastOneTableToDisplay;
   }

   //inherited
   protected void displayContent(ManagerContext managerContext, UIBuilder builder)
   {
      // Renders the cached tree; getTree builds it here if neither query method has run yet.
      displayTablesToPurge(repository, builder);
   }
   

   private void displayTablesToPurge(Repository repository, UIBuilder builder)
   {
      // The mapped models are fetched on every call, but getTree ignores them once the tree is
      // cached.
      UIObjectTree<NodeUI> tree = getTree(Mmd_Helper.getMappedDataModels(repository),
                                          repository,
                                          builder);

      // The root itself has no value and is not rendered; only its children, the relational branch
      // and the history branch, become top-level items.
      Iterator<UIObjectTree<NodeUI>> iterator = tree.getChildrenIterator();
      while (iterator.hasNext())
      {
         UIObjectTree<NodeUI> child = iterator.next();
         displayTree(child, builder);
      }
   }


   private static void displayTree(UIObjectTree<NodeUI> tree, UIBuilder builder)
   {
      // The method is static, so the manager context is taken from the builder and cast rather
      // than passed in.
      ManagerContext managerContext = (ManagerContext) builder.getManagerContext();
      CleanUpContext cleanUpContext = managerContext.getAdministrationContext().getCleanUpContext();

      NodeUI nodeUI;
      Object value = tree.getValue();
      // The node value may be a plain string
      if (String.class.isInstance(value))
      {
         // A node whose value is a plain string is wrapped as a group node so it renders like the
         // labelled branch roots.
         nodeUI = new NodeUI((String)value, UICSSCatalog.FORM.FIELD_TYPE.GROUP);
      }
      else
      {
         nodeUI = (NodeUI) tree.getValue();
      }

      // Every node opens an li with its own CSS class plus "expanded"; the li is closed only after
      // any child list.
      builder.add_cr().add("<li class=\"");
      builder.add(nodeUI.cssClass);
      builder.add(" expanded\">");

      if (nodeUI.step != null)
      {
         builder.add(nodeUI.step);
      }
      else if (nodeUI.model != null)
      {
         builder.add(nodeUI.model.getXs_path());
      }
      else if (nodeUI.table != null)
      {
         MmdTable table = nodeUI.table;
         boolean isForHistory = nodeUI.isTableForHistory;
         // The table's TxsId becomes the checkbox value, and it is the identifier submitted for
         // the selected table.
         int id = table.getTxsId();

         builder.add("<div>");

         // An already-marked table shows a check icon instead of a checkbox. Otherwise the branch
         // (history or relational) decides which parameter the checkbox uses.
         if(nodeUI.isMarked)
         {
            // already marked for table purge
            addCheckIcon(builder);
         }
         else if (isForHistory)
         {
            addCheckBoxMarkTableHistoryForPurge(id, cleanUpContext, builder);
         }
         else
         {
            addCheckBoxMarkTableRelationnalForPurge(id, cleanUpContext, builder);
         }

         builder.add(FormLabelSpecUtils.getFormLabelSpecForMappedTable(table, isForHistory));
         
         // Display table errors if any
         if(table.getMetadataError() != null)
         {
            // A warning icon follows the label only when the table reports a metadata error;
            // inline styles keep it on the same line.
            builder.add("<div class=\"").add(UICSSClasses.ICONS.WARNING).add("\" style=\"display: inline-block; margin-left: 5px; vertical-align: top;\">");         
            builder.add("</div>");
         }

         builder.add(UICSSComponents.DIV_LINE_FLOAT_ELEMENTS_MAINTAINER);

         builder.add("</div>");

      }

      // The recursion depth matches the tree depth; each level adds one ul.
      if (tree.hasChildren())
      {
         builder.add("<ul>");
         Iterator<UIObjectTree<NodeUI>> iterator = tree.getChildrenIterator();
         while (iterator.hasNext())
         {
            UIObjectTree<NodeUI> child = iterator.next();
            displayTree(child, builder);
         }
         builder.add("</ul>");
      }

      builder.add("</li>");
   }


   private UIObjectTree<NodeUI> createTree(List mmdModels,
                                           Repository repository,
                                           UIBuilder builder)
   {
      // The root has no value. Children are added relational first and history second, which fixes
      // the order in which the two branches render.
      UIObjectTree<NodeUI> ret = new UIObjectTree<NodeUI>();
      
      // First build relational check:
      UIObjectTree<NodeUI> relationnalModeTree = createTreeModelsAndTablesToPurge(mmdModels,
                                                                                  false,
                                                                                  repository);
      
      String msg = builder.getMessageLocalized(AdminMessages.get_Admin_CleanUp_Tree_RelationalTablesRoot());
      // The sub-tree's empty root is given a localized label node, which replaces its value and
      // turns it into a group heading.
      relationnalModeTree.setValue(new NodeUI(msg, UICSSCatalog.FORM.FIELD_TYPE.GROUP));
      ret.addChild(relationnalModeTree);

      // Then build History check:
      UIObjectTree<NodeUI> historyTree = createTreeModelsAndTablesToPurge(mmdModels,
                                                                               true,
                                                                               repository);
      msg = builder.getMessageLocalized(AdminMessages.get_Admin_CleanUp_Tree_HistoryTablesRoot());
      // The history branch root uses the history CSS class instead of the group class.
      historyTree.setValue(new NodeUI(msg, UIAdminCSSConstants.HISTORY));
      ret.addChild(historyTree);

      return ret;


   }


   private UIObjectTree<NodeUI> createTreeModelsAndTablesToPurge(List mmdModels,
                                                                 boolean isForHistory,
                                                                 Repository repository)
   {
      // Every model gets a node even when it has no candidate tables; such empty model nodes are
      // pruned later in getTree.
      UIObjectTree<NodeUI> ret = new UIObjectTree<NodeUI>();

      Iterator iterator = mmdModels.iterator();

      while (iterator.hasNext())
      {
         MmdModel model = (MmdModel) iterator.next();
         UIObjectTree<NodeUI> modelTree = new UIObjectTree<NodeUI>();
         modelTree.setValue(new NodeUI(model, UIDataCSSConstants.DATA_SELECTOR_INSTANCE));

         // The same model list is processed twice, once per branch, so a table can appear in both
         // branches.
         List tablesTrees = getTablesToPurgeTreesForModel(isForHistory, model, repository);

         Iterator ite = tablesTrees.iterator();
         while (ite.hasNext())
         {
            UIObjectTree<NodeUI> tableTree = (UIObjectTree<NodeUI>) ite.next();
            modelTree.addChild(tableTree);
         }

         ret.addChild(modelTree);
      }

      return ret;
   }


   /**
    * Returns the list of top-level sub-trees built from the table paths. As a side effect it
    * raises the two flags used by the query methods.
    */
   private List getTablesToPurgeTreesForModel(boolean isForHistory,
                                              MmdModel model,
                                              Repository repository)
   {
      List tables = model.getTables(repository);
      List<UIObjectTree> tablesTrees = new ArrayList<UIObjectTree>();

      Iterator ite = tables.iterator();
      while (ite.hasNext())
      {
         MmdTable table = (MmdTable) ite.next();
         // Which predicate is used depends on the branch. For example, in the history pass a table
         // that is HV-disabled and not marked is shown and makes both flags true. A marked table
         // is shown but leaves atLeastOneTableCanBeMarkedForPurge unchanged. A table that is
         // neither is skipped.
         boolean isCandidate = isForHistory ? Mmd_Helper.isStateHVDisabledInModel(table)
               : Mmd_Helper.isStateDisabledInModel(table);
         boolean isMarked = isForHistory ? Mmd_Helper.isStateHVDisabledInModel_MarkedForPurged(table)
               : Mmd_Helper.isStateDisabledInModel_MarkedForPurged(table);

         if (!isCandidate && !isMarked)
         {
            // Nothing more to do for this table
            continue;
         }
         else
         {
            atLeastOneTableToDisplay = true;
         }
        
         // Only unmarked candidates can still be selected, so only they enable the bottom-bar
         // button.
         if(!isMarked)
         {
            atLeastOneTableCanBeMarkedForPurge = true;
         }

         // The table node is inserted into tablesTrees at the position given by its table path.
         UIObjectTreeUtils.addToTreeByPath(new NodeUI(table, isForHistory, isMarked, UICSSCatalog.FORM.FIELD_TYPE.TABLE),
                                           table.getTablePath(),
                                           tablesTrees);
      }
      return tablesTrees;
   }


   /**
    * The arguments are used only on the first call; later calls return the cached tree whatever is
    * passed.
    */
   private UIObjectTree<NodeUI> getTree(List mmdModels,
                                        Repository repository,
                                        UIBuilder builder)
   {
      if (tableTreeToPurge == null)
      {
         // The flags are reset before building because the build steps only ever set them to true.
         atLeastOneTableCanBeMarkedForPurge = false;
         atLeastOneTableToDisplay = false;
         // The tree is built in a local variable and stored in the field only after pruning. If
         // building throws, the cache stays null and the next call tries again.
         UIObjectTree<NodeUI> tableTreeToPurge = createTree(mmdModels, repository, builder);

         UIObjectTreeUtils.cleanLeaves(tableTreeToPurge, new NodeUIRemoveCondition());

         this.tableTreeToPurge = tableTreeToPurge;
      }
      return tableTreeToPurge;
   }


   /**
    * History tables use the cleanUp_selected_historyTables parameter. The selection lookup
    * compares the id as its decimal string, with false as the second argument; the relational
    * counterpart passes true.
    */
   private static void addCheckBoxMarkTableHistoryForPurge(int tableId,
                                                           CleanUpContext aCleanUpContext,
                                                           UIBuilder builder)
   {
      builder.add("<div class=\"").add(UICSSConstants.WORKSPACE.TREE.NODE_ACTIONS).add("\">");

      builder.add("<input");
      builder.add(" type=\"checkBox\"");

      builder.add(" name=\"")
            .add(FSMCleanUp.PARAMETERS.cleanUp_selected_historyTables.getName())
            .add("\"");
      builder.add(" value=\"").add(tableId).add("\"");

      if (aCleanUpContext.isContentSelected_forMappedTables(String.valueOf(tableId),
                                                            false))
      {
         builder.add(" checked=\"checked\"");
      }
      builder.add("/>");

      builder.add("</div>");

   }


   /**
    * Relational tables use the cleanUp_selected_relationalTables parameter; the selection lookup
    * passes true as the second argument.
    */
   private static void addCheckBoxMarkTableRelationnalForPurge(int tableId,
                                                               CleanUpContext aCleanUpContext,
                                                               UIBuilder builder)
   {
      builder.add("<div class=\"").add(UICSSConstants.WORKSPACE.TREE.NODE_ACTIONS).add("\">");

      builder.add("<input");
      builder.add(" type=\"checkBox\"");

      builder.add(" name=\"")
            .add(FSMCleanUp.PARAMETERS.cleanUp_selected_relationalTables.getName())
            .add("\"");
      builder.add(" value=\"").add(tableId).add("\"");

      if (aCleanUpContext.isContentSelected_forMappedTables(String.valueOf(tableId),
                                                            true))
      {
         builder.add(" checked=\"checked\"");
      }
      builder.add("/>");

      builder.add("</div>");
   }
   
   
   /********************
    * Abstract methods *
    *******************/

   @Override
   //inherited
   protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doHtmlEscape)
   {
      // The title joins the localized mapped-tables title and the step label with a single space.
      return new UIFormLabelSpec(builder.getMessageLocalized(AdminMessages.get_Admin_CleanUp_Title_MappedTables()) + " "
            + builder.getMessageLocalized(AdminMessages.get_Admin_CleanUp_Step1()));
   }

   //inherited
   protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext,
                                                      UIBuilder builder)
   {
      // With no unmarked candidate table, no bottom bar is returned (null).
      if (!hasSomethingToPurge(managerContext, builder))
      {
         return null;
      }

      UIFormBottomBarSpec formBottomBarSpec = new UIFormBottomBarSpec();

      // The button is labelled for deleting database tables but fires the same
      // cleanUp_deleteHistory event as the other clean-up steps.
      UIButtonSpecSubmit button = UIButtonSpecBridge.newUIButtonSpecSubmit(AdminMessages.get_Admin_CleanUp_Button_DeleteDBTables(),
                               FSMCleanUp.EVENTS.cleanUp_deleteHistory);
      formBottomBarSpec.addActionInplace(button);
      return formBottomBarSpec;
   }


   //inherited
   protected boolean isToSelectForPurge(AdaptationHome aHome)
   {
      // Not used in current context
      return false;
   }

   //inherited
   protected ParameterName getParameterName()
   {
      // Null here because the checkboxes use the two dedicated table parameters instead of a
      // single shared name.
      return null;
   }
}

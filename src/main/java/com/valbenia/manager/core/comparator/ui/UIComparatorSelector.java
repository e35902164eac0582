package com.valbenia.manager.core.comparator.ui;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.DcsHelper;
import com.onwbp.adaptation.DcsReconciliationStatement;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.comparator.DifferencesUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.main.UISubComponent;
import com.valbenia.manager.data.uicomponent.UIDataCSSConstants;
import com.valbenia.manager.dataSpaces.uicomponent.UIDataSpaceCSSConstants;
import com.valbenia.service.comparison.DifferenceBetweenInstances;
import com.valbenia.service.comparison.DifferenceBetweenTables;
import com.valbenia.service.comparison.ExtraInstanceOnLeft;
import com.valbenia.service.comparison.ExtraInstanceOnRight;
import com.valbenia.ui.UICSSCatalog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UIComparatorSelector extends UISubComponent
{
  private CompareContext compareContext;

  /**
   * Writes one tree line: a state icon div carrying the CSS class and an optional tooltip, then
   * the label. The label must already be HTML-escaped by the caller. A null or empty link gives
   * plain text with no anchor.
   */
  private void addLine(String label, String link, String comparatorStateCssClass, UIBuilder output)
  {
    UserMessageRef toolTipMessageForReconciliation = UIComparatorUtils
        .getToolTipForReconciliationClassName(comparatorStateCssClass);

    output.add("<div>");

    // On ajoute le statut du nœud
    output.add("<div class=\"").add(UICSSConstants.COMPARATOR.STATE.COMPARATOR_STATE_ICON).add(" ")
        .add(comparatorStateCssClass);

    // On ajoute le tips.
    if (toolTipMessageForReconciliation != null)
    {
      // The class attribute's quote is closed here and reopened by title, so the closing quote
      // written below ends whichever attribute came last.
      output.add("\" ").add("title=\"").add(toolTipMessageForReconciliation);
    }

    // On ferme proprement.
    output.add("\"></div>");

    if (!StringUtils.isEmpty(link))
    {
      output.add("<a href=\"").add(link).add("\">");
    }
    output.add(label);
    if (!StringUtils.isEmpty(link))
    {
      output.add("</a>");
    }
    output.add("</div>");
  }

  @Override
  public final void doResponse(ManagerContext managerContext, UIBuilder output)
  {
    // On initialise nos variables globales.
    this.compareContext = managerContext.getCompareContext();
    String selectedCssClasses = UICSSCatalog.SELECTED + " "
        + managerContext.getSessionSettings().getErgonomicSettings().getIconsBrightnessSettings()
            .getSelectedItemWithMainBackgroundCSS();

    // 0. on vérifie que la différence n'est pas vide
    if (this.isDifferenceEmpty())
    {
      return;
    }

    // 1. On récupère le lien vers la racine.
    String rootLink = output.getRequestLink(MainEventNames.comparator_selectDifferencesStuff);

    // 2. déterminons si la racine est sélectionnée
    boolean isRootSelected = this.isRootSelected();

    // 3. On affiche la racine
    if (!this.compareContext.isInstanceCompare())
    {
      output.add_cr().add("<ul>");
      output.add_cr().add("<li id=\"").add(output.getNewUniqueId()).add("\" class=\"expanded ")
          .add(UIDataSpaceCSSConstants.HOME_TREE_BRANCH);
      if (isRootSelected)
      {
        output.add(" ").add(selectedCssClasses);
      }
      output.add("\"><a href=\"").add(rootLink).add("\">");
      output.add(UiMessages.get_UICompare_Tree_Root_Text());
      output.add("</a>");
    }

    // 4. On initialise la liste des instances affichées dans l'arbre.
    Map<AdaptationName, String> instanceIdInTree = new HashMap<AdaptationName, String>();

    // 5. On affiche les instances ajoutées, modifiées et supprimées.
    output.add_cr().add("<ul>");
    this.displayInstanceDifferences_add(this.getListOfAddedInstances(), output, selectedCssClasses);
    // Order matters: modified instances go first and record their names in instanceIdInTree.
    // Header-only and permission-only instances already shown there are then skipped. Added and
    // deleted instances are never recorded in the map.
    this.displayInstanceDifferences_modify(this.getListOfModifiedInstances(), instanceIdInTree, output, selectedCssClasses);
    this.displayInstanceDifferences_headers(this.getListOfModifiedInstancesHeader(), instanceIdInTree, output, selectedCssClasses);
    this.displayInstanceDifferences_permissions(this.getListOfModifiedInstancesPermissions(),
        instanceIdInTree, output, selectedCssClasses);
    this.displayInstanceDifferences_delete(this.getListOfDeletedInstances(), output, selectedCssClasses);

    output.add("</ul>");

    // 6. On ferme la racine.
    if (!this.compareContext.isInstanceCompare())
    {
      output.add("</li>");
      output.add("</ul>");
    }

    // 7. On ajoute l'init de la tree.
    output
        .addJS_cr("function ebx_initComparatorNavigationTree()");
    output
        .addJS_cr("{");
    output
        .addJS_cr("var comparatorTree = new YAHOO.widget.TreeView('")
        .addJS(UILayoutConstants.NAVIGATION.DIV_NAVIGATION_TREE).addJS("');");
    output
        .addJS_cr("comparatorTree.subscribe(\"clickEvent\", EBX_Utils.returnFalse);");
    output
        .addJS_cr("comparatorTree.render();");
    output
        .addJS_cr("}");

    output
        .addJS_cr("YAHOO.util.Event.onContentReady('").addJS(
            UILayoutConstants.NAVIGATION.DIV_NAVIGATION_TREE)
        .addJS("',ebx_initComparatorNavigationTree, false);");
  }

  /**
   * 
   * @return true si la racine est sélectionnée
   * 
   */
  private boolean isRootSelected()
  {
    if (this.compareContext.getSelectedInstance() == null
        && this.compareContext.getSelectedTable() == null)
    {
      return true;
    }
    return false;
  }

  /**
   * Added, deleted, header and permission lists exist only for home comparisons; other cases get
   * an empty list so the loops do nothing.
   */
  private List<ExtraInstanceOnRight> getListOfAddedInstances()
  {
    if (this.compareContext.isHomeCompare())
    {
      // On renvoie la liste des instances
      return this.compareContext.getDifferenceBetweenHomes().getExtraInstancesOnRight();
    }

    return new ArrayList<ExtraInstanceOnRight>();
  }

  private List<DifferenceBetweenInstances> getListOfModifiedInstances()
  {
    if (this.compareContext.isHomeCompare())
    {
      return this.compareContext.getDifferenceBetweenHomes().getDeltaInstances();
    }
    else
    {
      // An instance comparison wraps its single difference in a one-element list so it goes
      // through the same rendering path.
      if (this.compareContext.isInstanceCompare())
      {
        List<DifferenceBetweenInstances> modifiedInstance = new ArrayList<DifferenceBetweenInstances>();
        modifiedInstance.add(this.compareContext.getDifferenceBetweenInstances());
        return modifiedInstance;
      }
    }

    return new ArrayList<DifferenceBetweenInstances>();
  }

  private Collection<DifferenceBetweenInstances> getListOfModifiedInstancesPermissions()
  {
    if (this.compareContext.isHomeCompare())
    {
      return DcsHelper.getDeltaInstancesForPermissions(this.compareContext.getDifferenceBetweenHomes());
    }

    return new ArrayList<DifferenceBetweenInstances>();
  }
  
  private Collection<DifferenceBetweenInstances> getListOfModifiedInstancesHeader()
  {
    if (this.compareContext.isHomeCompare())
    {
      return DcsHelper.getDeltaInstancesForHeader(this.compareContext.getDifferenceBetweenHomes());
    }

    return new ArrayList<DifferenceBetweenInstances>();
  }

  /**
   * The deprecation warning comes from getExtraInstancesOnLeft.
   */
  @SuppressWarnings("deprecation")
  private List<ExtraInstanceOnLeft> getListOfDeletedInstances()
  {
    if (this.compareContext.isHomeCompare())
    {
      // On renvoie la liste des instances
      return this.compareContext.getDifferenceBetweenHomes().getExtraInstancesOnLeft();
    }

    return new ArrayList<ExtraInstanceOnLeft>();
  }

  private void displayInstanceDifferences_add(List<ExtraInstanceOnRight> addedInstances,
      UIBuilder output, String selectedCssClasses)
  {
    DisplayPolicyImpl displayPolicy = output.getDisplayPolicy();

    // On parcours les instances ajoutés.
    for (ExtraInstanceOnRight addedInstance : addedInstances)
    {
      DcsReconciliationStatement instanceReconciliation = DifferencesUtils.getReconciliation(
          addedInstance, this.compareContext);

      // determinons si l'instance est selectionnée
      boolean isSelected = addedInstance.getExtraInstanceName().equals(
          this.compareContext.getSelectedInstance());

      Adaptation extraInstance = addedInstance.getExtraInstance();
      String eventLink = UIComparatorUtils.getLinkForInstance(addedInstance, output);

      // On ajoute la ligne de l'adaptation.
      output.add_cr().add("<li id=\"").add(output.getNewUniqueId()).add("\" class=\"expanded ")
          .add(UIDataCSSConstants.DATA_SELECTOR_INSTANCE);
      if (isSelected)
      {
        output.add(" ").add(selectedCssClasses);
      }
      output.add("\">");

      // 1. On récupère la cssClassName.
      String cssClassName;
      // An overwrite decision on the instance takes priority over its reconciliation state.
      if (this.compareContext.isDecisionTakenForInstance(extraInstance))
      {
        cssClassName = UICSSConstants.COMPARATOR.STATE.OVERWRITE_DECIDED;
      }
      else
      {
        cssClassName = UIComparatorUtils.getCssClassNameForReconciliation(
            instanceReconciliation, this.compareContext);
      }

      // 2. On ajoute la ligne de l'adaptation.
      this.addLine(ValueToHTMLEscaping.INNER_HTML.escape(displayPolicy
          .getAdaptationLabelOrName(extraInstance)), eventLink, cssClassName, output);

      output.add("</li>");
    }
  }

  private void displayInstanceDifferences_modify(List<DifferenceBetweenInstances> modifiedInstances,
      Map<AdaptationName, String> instanceIdInTree, UIBuilder output, String selectedCssClasses)
  {
    DisplayPolicyImpl displayPolicy = output.getDisplayPolicy();

    // On parcours les instances modifiées.
    for (DifferenceBetweenInstances modifiedInstance : modifiedInstances)
    {
      // On récupère la reconciliation
      DcsReconciliationStatement instanceReconciliation = DifferencesUtils.getReconciliation(
          modifiedInstance, this.compareContext);

      // On récupère l'id de la ligne courante.
      String currentInstanceIdInTree = output.getNewUniqueId();

      // On récupère l'instance
      Adaptation instance = modifiedInstance.getInstanceOnRight();
      
      // A modified instance with nothing on the right gets no line at all. The id drawn above is
      // simply left unused.
      if (instance == null)
      {
        // pas d'instance à droite : rien à afficher
        continue;
      }

      CfContent cfInstance = AdaptationBridge.toCfContent(instance);

      // An instance with a severe error is shown as a plain line with no link, a fixed
      // NOCHANGE_DECIDED state and no child tables, headers or permissions.
      if (cfInstance.hasSevereError())
      {
        output.add_cr().add("<li id=\"").add(currentInstanceIdInTree).add("\" class=\"expanded ")
            .add(UIDataCSSConstants.DATA_SELECTOR_INSTANCE);
        output.add("\">");
        this.addLine(ValueToHTMLEscaping.INNER_HTML.escape(displayPolicy
            .getAdaptationLabelOrName(instance)), null,
            UICSSConstants.COMPARATOR.STATE.NOCHANGE_DECIDED, output);
        output.add("</li>");
        continue;
      }

      // 1. determinons si l'instance est selectionnée
      boolean isInstanceSelected = instance.getAdaptationName().equals(
          this.compareContext.getSelectedInstance());
      // The instance line is highlighted only when the values view of the instance itself is
      // selected. Once a table or another content type such as header or rights is chosen, the
      // highlight moves to that child line.
      if (this.compareContext.getSelectedTable() != null
          || !this.compareContext.getSelectedContentType().isValues())
      {
        isInstanceSelected = false;
      }

      // on enregistre l'instance courante dans la liste des instances qui ont été affichés pour
      // évités
      // de les affichés plusieurs fois.
      if (!instanceIdInTree.containsKey(instance.getAdaptationName()))
      {
        instanceIdInTree.put(instance.getAdaptationName(), currentInstanceIdInTree);
      }

      // 2. On récupère le lien de l'instance.
      String eventLink = UIComparatorUtils.getLinkForInstance(instance, output);

      // On ajoute la ligne de l'adaptation.
      output.add_cr().add("<li id=\"").add(currentInstanceIdInTree).add("\" class=\"expanded ")
          .add(UIDataCSSConstants.DATA_SELECTOR_INSTANCE);
      // When a single instance is compared there is no root line, so selecting the root highlights
      // the instance instead.
      if (isInstanceSelected || (this.compareContext.isInstanceCompare() && isRootSelected()))
      {
        output.add(" ").add(selectedCssClasses);
      }
      output.add("\">");

      // 3. On récupère la cssClassName.
      String cssClassNameForInstance;
      if (this.compareContext.isDecisionTakenForInstance(instance))
      {
        cssClassNameForInstance = UICSSConstants.COMPARATOR.STATE.OVERWRITE_DECIDED;
      }
      else
      {
        cssClassNameForInstance = UIComparatorUtils.getCssClassNameForReconciliation(
            instanceReconciliation, this.compareContext);
      }

      // 4. On ajoute la ligne de l'adaptation.
      this.addLine(ValueToHTMLEscaping.INNER_HTML.escape(displayPolicy
          .getAdaptationLabelOrName(instance)), eventLink, cssClassNameForInstance, output);

      // 5. On descend d'un niveau
      output.add("<ul>");

      // 6. On affiche les tables modifiés.
      List<DifferenceBetweenTables> tablesDifferences = modifiedInstance.getDeltaTables();
      for (DifferenceBetweenTables tableDifferences : tablesDifferences)
      {
        // On récupère la table
        AdaptationTable theTable = UIComparatorUtils.getTable(tableDifferences,
            this.compareContext);
        if (theTable == null)
        {
          // A table whose UIComparatorUtils.getTable result is null is skipped; the other tables
          // and instances are still rendered.
          continue;
        }

        // determinons si la table est selectionnée
        boolean isTableSelected = false;
        // In a single-instance comparison the selected instance name is not checked; the table
        // path alone decides the highlight.
        if (this.compareContext.isInstanceCompare())
        {
          isTableSelected = theTable.getTablePath().equals(this.compareContext.getSelectedTable());
        }
        else
        {
          isTableSelected = theTable.getTablePath().equals(this.compareContext.getSelectedTable())
              && instance.getAdaptationName().equals(this.compareContext.getSelectedInstance());
        }

        String tableLink = UIComparatorUtils.getLinkForTableIfAllowed(this.compareContext,
            modifiedInstance, tableDifferences, output);

        // On ouvre la balise.
        output.add_cr().add("<li id=\"").add(output.getNewUniqueId()).add("\" class=\"expanded ")
            .add(UICSSCatalog.MODEL.TABLE);
        if (isTableSelected)
        {
          output.add(" ").add(selectedCssClasses);
        }
        output.add("\">");

        // 7. On calcule la classe de la table courante.
        String cssClassNameForTable;
        if (this.compareContext.isDecisionTakenForTable(theTable))
        {
          cssClassNameForTable = UICSSConstants.COMPARATOR.STATE.OVERWRITE_DECIDED;
        }
        else
        {
          // With no decision taken, a table always shows VOID_MODIFY; its own reconciliation state
          // is not consulted.
          cssClassNameForTable = UICSSConstants.COMPARATOR.STATE.VOID_MODIFY;
        }

        // On ajoute la node de la table.
        this.addLine(
            displayPolicy.getSchemaNodeLabelOrName(theTable.getTableNode()), tableLink,
            cssClassNameForTable, output);

        // On ferme la balise.
        output.add("</li>");
      }

      //on affiche les entetes
      this.displayInstanceDifferences_modify_header(instance, output, selectedCssClasses);
      
      // On affiche les differences de permissions
      this.displayInstanceDifferences_modify_permissions(instance, displayPolicy,
          output, selectedCssClasses);

      // On ferme proprement
      output.add("</ul>");
      output.add("</li>");
    }
  }

  private void displayInstanceDifferences_permissions(
      Collection<DifferenceBetweenInstances> deltaInstancesForPermissions,
      Map<AdaptationName, String> instanceIdInTree, UIBuilder output, String selectedCssClasses)
  {
    DisplayPolicyImpl displayPolicy = output.getDisplayPolicy();

    // On parcours les instances modifiées.
    for (DifferenceBetweenInstances instanceRightDiff : deltaInstancesForPermissions)
    {
      // on récupère la différence de droits
      DifferenceBetweenTables tableRightDiff = instanceRightDiff.getDeltaTables().get(0);

      DcsReconciliationStatement instanceReconciliation = DifferencesUtils.getReconciliation(
          instanceRightDiff, this.compareContext);

      Adaptation instance = instanceRightDiff.getContentOnRight();

      // determinons si l'instance est selectionnée
      boolean isInstanceSelected = instance.getAdaptationName().equals(
          this.compareContext.getSelectedInstance());
      // A selected table, even one under another instance, clears the instance highlight.
      if (this.compareContext.getSelectedTable() != null)
      {
        isInstanceSelected = false;
      }

      // on verifie que l'instance n'a pas été deja afficher.
      if (instanceIdInTree.containsKey(instance.getAdaptationName()))
      {
        continue;
      }

      // On récupère l'id de la ligne courante.
      String currentInstanceIdInTree = output.getNewUniqueId();
      instanceIdInTree.put(instance.getAdaptationName(), currentInstanceIdInTree);

      // On récupère le lien de l'instance.
      String eventLink = UIComparatorUtils.getLinkForInstance(instanceRightDiff, output);

      // On ajoute la ligne de l'adaptation.
      output.add_cr().add("<li id=\"").add(currentInstanceIdInTree).add("\" class=\"expanded ")
          .add(UIDataCSSConstants.DATA_SELECTOR_INSTANCE);
      if (isInstanceSelected)
      {
        output.add(" ").add(selectedCssClasses);
      }
      output.add("\">");

      // 1. On récupère la cssClassName.
      String cssClassNameForInstance;
      if (this.compareContext.isDecisionTakenForInstance(instance))
      {
        cssClassNameForInstance = UICSSConstants.COMPARATOR.STATE.OVERWRITE_DECIDED;
      }
      else
      {
        cssClassNameForInstance = UIComparatorUtils.getCssClassNameForReconciliation(
            instanceReconciliation, this.compareContext);
      }

      // 2. On ajoute la ligne de l'adaptation.
      this.addLine(ValueToHTMLEscaping.INNER_HTML.escape(displayPolicy
          .getAdaptationLabelOrName(instance)), eventLink, cssClassNameForInstance, output);

      // 3. on affiche la table modifée.
      // 3.b on récupère les droits modifés
      output.add("<ul>");

      AdaptationTable theTable = tableRightDiff.getRight();

      // When the right-hand table is missing, the table is looked up on the right content by its
      // left-hand path. This assumes the right content holds a table at that path; otherwise the
      // next line fails on null.
      if (theTable == null)
      {
        Adaptation contentOnRight = instanceRightDiff.getContentOnRight();
        theTable = contentOnRight.getTable(tableRightDiff.getPathOnLeft());
      }

      // determinons si la table est selectionnée
      boolean isTableSelected = theTable.getTablePath().equals(
          this.compareContext.getSelectedTable())
          && instance.getAdaptationName().equals(this.compareContext.getSelectedInstance());

      String tableRightNodeLink = UIComparatorUtils.getLinkForTableIfAllowed(this.compareContext,
          instanceRightDiff, tableRightDiff, output);

      // On ouvre la balise.
      output.add_cr().add("<li id=\"").add(currentInstanceIdInTree).add("\" class=\"expanded ")
          .add(UICSSCatalog.MODEL.TABLE);
      if (isTableSelected)
      {
        output.add(" ").add(selectedCssClasses);
      }
      output.add("\">");

      // 1. On calcule la classe de la table courante.
      String cssClassNameForTable;
      if (this.compareContext.isDecisionTakenForTable(theTable))
      {
        cssClassNameForTable = UICSSConstants.COMPARATOR.STATE.OVERWRITE_DECIDED;
      }
      else
      {
        cssClassNameForTable = UICSSConstants.COMPARATOR.STATE.VOID_MODIFY;
      }

      // On ajoute la node de la table.
      this.addLine(
          displayPolicy.getSchemaNodeLabelOrName(theTable.getTableOccurrenceRootNode()),
          tableRightNodeLink, cssClassNameForTable, output);

      // On ferme la balise.
      output.add("</li>");
      output.add("</ul>");

      // On ferme la balise.
      output.add("</li>");
    }
  }

  private void displayInstanceDifferences_delete(List<ExtraInstanceOnLeft> deletedInstances,
      UIBuilder output, String selectedCssClasses)
  {
    DisplayPolicyImpl displayPolicy = output.getDisplayPolicy();

    for (ExtraInstanceOnLeft deletedInstance : deletedInstances)
    {
      Adaptation instance = deletedInstance.getExtraInstance();

      DcsReconciliationStatement instanceReconciliation = DifferencesUtils.getReconciliation(
          deletedInstance, this.compareContext);

      // determinons si l'instance est selectionnée
      boolean isSelected = deletedInstance.getExtraInstanceName().equals(
          this.compareContext.getSelectedInstance());

      String adaptationTitle;

      // On calcule le nom de l'instance, si null on renvoie le nom de l'instance,
      // sinon on renvoi le label ou le nom par défaut si le label n'existe pas.
      if (instance == null)
      {
        adaptationTitle = deletedInstance.getExtraInstanceName().getStringName();
      }
      else
      {
        adaptationTitle = displayPolicy.getAdaptationLabelOrName(instance);
      }

      // On récupère le lien
      String instanceLink = UIComparatorUtils.getLinkForInstance(deletedInstance
          .getExtraInstanceName(), output);

      // On ajoute la ligne de l'adaptation.
      output.add_cr().add("<li id=\"").add(output.getNewUniqueId()).add("\" class=\"expanded ")
          .add(UIDataCSSConstants.DATA_SELECTOR_INSTANCE);
      if (isSelected)
      {
        output.add(" ").add(selectedCssClasses);
      }
      output.add("\">");

      // 1. On récupère la cssClassName.
      String cssClassName;
      // The instance can be null here, and it is passed on to the decision check as it stands.
      if (this.compareContext.isDecisionTakenForInstance(instance))
      {
        cssClassName = UICSSConstants.COMPARATOR.STATE.OVERWRITE_DECIDED;
      }
      else
      {
        cssClassName = UIComparatorUtils.getCssClassNameForReconciliation(
            instanceReconciliation, this.compareContext);
      }

      // 2. On ajoute la ligne de l'adaptation.
      this.addLine(ValueToHTMLEscaping.INNER_HTML.escape(adaptationTitle), instanceLink,
          cssClassName, output);

      // 3. On ferme la balise.
      output.add("</li>");
    }
  }

  private void displayInstanceDifferences_headers(
      Collection<DifferenceBetweenInstances> deltaInstancesForHeader,
      Map<AdaptationName, String> instanceIdInTree, UIBuilder output, String selectedCssClasses)
  {
    DisplayPolicyImpl displayPolicy = output.getDisplayPolicy();

    // On parcours les instances modifiées.
    for (DifferenceBetweenInstances instanceHeaderDiff : deltaInstancesForHeader)
    {
      // 1. On récupère l'instance
      Adaptation instance = instanceHeaderDiff.getContentOnRight();
      
      // 2. On récupère la reconciliation
      DcsReconciliationStatement instanceReconciliation = DifferencesUtils.getReconciliation(
          instanceHeaderDiff, this.compareContext);


      // 3. On calcule si l'instance est sélectionnée.
      boolean isInstanceSelected = instance.getAdaptationName().equals(
          this.compareContext.getSelectedInstance());
      
      // on vérifie que l'instance n'a pas été déjà affichée.
      if (instanceIdInTree.containsKey(instance.getAdaptationName()))
      {
        continue;
      }

      // On récupère l'id de la ligne courante.
      String currentInstanceIdInTree = output.getNewUniqueId();
      instanceIdInTree.put(instance.getAdaptationName(), currentInstanceIdInTree);

      // On récupère le lien de l'instance.
      String eventLink = UIComparatorUtils.getLinkForInstance(instanceHeaderDiff, output);

      // On ajoute la ligne de l'adaptation.
      output.add_cr().add("<li id=\"").add(currentInstanceIdInTree).add("\" class=\"expanded ")
          .add(UIDataCSSConstants.DATA_SELECTOR_INSTANCE);
      // The instance line is highlighted only for the values content type; the header child below
      // takes the highlight for the header type.
      if (isInstanceSelected && this.compareContext.getSelectedContentType().isValues())
      {
        output.add(" ").add(selectedCssClasses);
      }
      output.add("\">");

      // Calcul de la classe pour l'instance.
      String cssClassNameForInstance;
      if (this.compareContext.isDecisionTakenForInstance(instance))
      {
        cssClassNameForInstance = UICSSConstants.COMPARATOR.STATE.OVERWRITE_DECIDED;
      }
      else
      {
        cssClassNameForInstance = UIComparatorUtils.getCssClassNameForReconciliation(
            instanceReconciliation, this.compareContext);
      }

      // On ajoute la ligne de l'adaptation.
      this.addLine(ValueToHTMLEscaping.INNER_HTML.escape(displayPolicy
          .getAdaptationLabelOrName(instance)), eventLink, cssClassNameForInstance, output);

      // On descend d'un niveau
      output.add("<ul>");

      // On calcule le lien vers l'entête, donc vers le lien vers l'instance
      // + le type de contenu selectionné.
      String headerNodeLink = UIComparatorUtils
          .getLinkForInstance(instanceHeaderDiff, output)
          + "&"
          + MainParameterNames.comparator_content_type.getName()
          + "="
          + CfContentType.HEADER.format();

      // On ouvre la balise.
      output.add_cr().add("<li id=\"").add(currentInstanceIdInTree).add("\" class=\"expanded ")
          .add(UICSSCatalog.MODEL.DOMAIN);
      if (isInstanceSelected && this.compareContext.getSelectedContentType().isHeader())
      {
        output.add(" ").add(selectedCssClasses);
      }
      output.add("\">");

      // On ajoute la ligne pour l'entete.
      String cssClassNameForNode;
      if (this.compareContext.isDecisionTakenForInstance(instance))
      {
        cssClassNameForNode = UICSSConstants.COMPARATOR.STATE.OVERWRITE_DECIDED;
      }
      else
      {
        // The extra argument 2 selects the header level of the reconciliation for the state icon.
        cssClassNameForNode = UIComparatorUtils.getCssClassNameForReconciliation(
            instanceReconciliation, 2,
            this.compareContext);
      }

      this.addLine(output.getMessageLocalized(UiMessages.get_UIAdaptationTabs_Option_Infos()),
          headerNodeLink, cssClassNameForNode, output);

      // On ferme la balise.
      output.add("</li>");

      // On affiche les differences de permissions
      this.displayInstanceDifferences_modify_permissions(instance, displayPolicy,
          output, selectedCssClasses);

      // On ferme l'instance
      output.add("</ul>");
      output.add("</li>");
    }
  }

  private void displayInstanceDifferences_modify_header(Adaptation instance, UIBuilder output,
      String selectedCssClasses)
  {
    // 1. On parcours les deltas d'instances pour vérifier s'il y'a un node
    // header modifié.
    for (DifferenceBetweenInstances instanceHeaderDiff : this.getListOfModifiedInstancesHeader())
    {
      // 2. On vérifie si l'instance de l'entête est la même que l'instance
      // courante.
      if (!instanceHeaderDiff.getInstanceOnRightName().equals(instance.getAdaptationName()))
      {
        continue;
      }

      // 3. On récupère la reconciliation pour cette différence.
      DcsReconciliationStatement instanceHeaderReconciliation = DifferencesUtils.getReconciliation(
          instanceHeaderDiff, this.compareContext);

      // On calcule le lien vers le node d'entête, donc le lien vers
      // l'instance
      // + le type de contenu selectionné
      String instanceHeaderLink = UIComparatorUtils
          .getLinkForInstance(instanceHeaderDiff, output)
          + "&"
          + MainParameterNames.comparator_content_type.getName()
          + "=" + CfContentType.HEADER.getFlag();

      // On ouvre la balise.
      output.add_cr().add("<li id=\"").add(output.getNewUniqueId()).add("\" class=\"expanded ")
          .add(UICSSCatalog.MODEL.DOMAIN);
      if (instance.getAdaptationName().equals(this.compareContext.getSelectedInstance())
          && this.compareContext.getSelectedContentType().isHeader())
      {
        output.add(" ").add(selectedCssClasses);
      }
      output.add("\">");

      // On ajoute le lien pour l'entête.
      String cssClassNameForHead;
      // The decision is checked for the header content type only, so an overwrite on the values
      // does not mark the header line.
      if (this.compareContext.isDecisionTakenForInstance(instance.getAdaptationName(), CfContentType.HEADER))
      {
        cssClassNameForHead = UICSSConstants.COMPARATOR.STATE.OVERWRITE_DECIDED;
      }
      else
      {
        cssClassNameForHead = UIComparatorUtils.getCssClassNameForReconciliation(
            instanceHeaderReconciliation, 2,
            this.compareContext);
      }

      this.addLine(output.getMessageLocalized(UiMessages.get_UIAdaptationTabs_Option_Infos()),
          instanceHeaderLink, cssClassNameForHead, output);

      // On ferme cet node.
      output.add("</li>");
    }
  }
  
  
  private void displayInstanceDifferences_modify_permissions(Adaptation instance,
      DisplayPolicyImpl displayPolicy, UIBuilder output, String selectedCssClasses)
  {
    // 1. On parcours les deltas d'instances pour vérifier s'il y'a des
    // différences de droits.
    for (DifferenceBetweenInstances instanceRightsDiff : this
        .getListOfModifiedInstancesPermissions())
    {
      // Only the first delta table is read: a permissions delta is taken to carry its rights
      // difference as table 0. An empty delta table list throws here, before the instance-name
      // filter runs.
      DifferenceBetweenTables tableRightDiff = instanceRightsDiff.getDeltaTables().get(0);
      // 2. On vérifie si l'instance de droit est la même que l'instance de
      // droit courante.
      if (!instanceRightsDiff.getInstanceOnRightName().equals(instance.getAdaptationName()))
      {
        continue;
      }

      AdaptationTable theTable = tableRightDiff.getRight();

      if (theTable == null)
      {
        Adaptation contentOnRight = instanceRightsDiff.getContentOnRight();
        theTable = contentOnRight.getTable(tableRightDiff.getPathOnLeft());
      }

      // determinons si la table est selectionnée
      boolean isTableSelected = theTable.getTablePath().equals(
          this.compareContext.getSelectedTable())
          && instance.getAdaptationName().equals(this.compareContext.getSelectedInstance());

      // On calcule le lien vers les droits, donc le lien vers l'instance
      // + le type de contenu selectionné (droit ou données) + la table
      // selectionné.
      String tableRightsLink = UIComparatorUtils.getLinkForTableIfAllowed(this.compareContext,
          instanceRightsDiff, tableRightDiff, output);

      // On ouvre la balise.
      output.add_cr().add("<li id=\"").add(output.getNewUniqueId()).add("\" class=\"expanded ")
          .add(UICSSCatalog.MODEL.TABLE);
      if (isTableSelected)
      {
        output.add(" ").add(selectedCssClasses);
      }
      output.add("\">");

      // On ajoute le lien pour les droit.
      // 1. calcul de la classe pour la table modifié.
      String cssClassNameForPermission;
      // Only a decision on the rights content type marks this line; an instance-wide decision does
      // not.
      if (this.compareContext.isDecisionTakenForInstance(instance.getAdaptationName(), CfContentType.RIGHTS))
      {
        cssClassNameForPermission = UICSSConstants.COMPARATOR.STATE.OVERWRITE_DECIDED;
      }
      else
      {
        cssClassNameForPermission = UICSSConstants.COMPARATOR.STATE.VOID_MODIFY;
      }

      // On ajoute la node de la table.
      this.addLine(
          displayPolicy.getSchemaNodeLabelOrName(theTable.getTableOccurrenceRootNode()),
          tableRightsLink, cssClassNameForPermission, output);

      // On ferme cet node.
      output.add("</li>");
    }
  }
  
  /**
   * 
   * @return true si la différence est vide
   */
  private boolean isDifferenceEmpty()
  {
    if (this.compareContext.getDifferences() == null)
    {
      return true;
    }

    if (compareContext.isHomeCompare())
    {
      return compareContext.getDifferenceBetweenHomes().isEmpty();
    }

    if (compareContext.isInstanceCompare())
    {
      return compareContext.getDifferenceBetweenInstances().isEmpty();
    }

    return false;
  } 
}

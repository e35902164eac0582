/*
 * Backs the predicate editor for the single computation rule stored on a data model element's
 * record. initRule loads the existing rule when a rule id is set, and retrievePredicateSpec parses
 * its stored predicate into an editable spec. Saving serializes the edited spec into the loaded
 * rule, or into a new rule with a random UUID, and persists it through
 * ComputationRuleSaveProcedure on an element opened for update. Delete goes through the same
 * procedure class, and duplicate throws.
 */
package com.valbenia.manager.modeling.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.xpath.XPsHelper;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.adaptation.xpath.XPsSpecContext;
import com.onwbp.base.misc.ShouldNotBeCalledException;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.UUID;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.MessageWithSeverity;
import com.onwbp.base.schema.scripting.DMAComputationRule;
import com.onwbp.base.schema.scripting.Rule;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.procedure.ComputationRuleSaveProcedure;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>The <i>predicate editor context</i> to edit the criterion of a computed value.</p>
 */
public final class PredicateDMAComputationRuleContext extends PredicateDMAContext
{

  /**
   * Null for a new rule or after resetPredicate; this decides whether saving creates a rule or
   * updates this one.
   */
  private DMAComputationRule rule;

  public PredicateDMAComputationRuleContext(DmpElement anElement, String aPredicateId,
      ManagerContext aParentContext)
  {
    super(anElement, aPredicateId, aParentContext);
  }

  /**
   * Reopens the element's record for update in the session before deleting; any exception is
   * logged and reported as false.
   */
  @Override
  protected boolean handleDelete_core(ExpressionContext aContext)
  {

    try
    {
      Adaptation occurrence = currentElement.getRecord();
      DmpElement element = DmpFactory.newElementForUpdate(occurrence, getParentContext().getSession());

      ComputationRuleSaveProcedure.executeDeleteProcedure(element, rule);

      return true;
    }
    catch (Exception ex){

      aContext.logError("Error deleting computation rule.", ex);
      return false;

    }

  }

  @Override
  protected boolean handleDuplicate_core(ExpressionContext aContext)
  {
    // Duplicating is not offered for computation rules, so reaching this method raises
    // ShouldNotBeCalledException.
    throw new ShouldNotBeCalledException("");
  }


  @Override
  protected boolean handleSavePredicate_core(PredicateEditorContext predicateEditorContext, ExpressionContext exprContext)
  {
    XPsSpec conditionComponentSpec = predicateEditorContext.getCurrentPredicate();

    try
    {
      String xmlExpression = null;

      // Emptiness is checked twice, on the spec and on its serialized form, and both checks give
      // the same error.
      if (conditionComponentSpec == null)
      {
        exprContext.addErrorMessage(CompilationMessages.get_Rule_Editor_Criteria_Empty(Severity.ERROR));
        return false;
      }

      xmlExpression = XPsSpec.serialize(conditionComponentSpec);

      if (StringUtils.isEmpty(xmlExpression))
      {
        exprContext.addErrorMessage(CompilationMessages.get_Rule_Editor_Criteria_Empty(Severity.ERROR));
        return false;
      }

      // A new rule gets a UUID with a random repository id, while an existing rule object is
      // updated in place.
      boolean isNewRule = rule == null;
      
      DMAComputationRule newRule;
      if(isNewRule){
        newRule = new DMAComputationRule();
        UUID uuid = UUID.createWithRandomRepositoryId();
        newRule.setUuid(uuid.format());
      }else{
        newRule = rule;
      }

      newRule.setPredicate(xmlExpression);
      

      Adaptation occurrence = currentElement.getRecord();
      DmpElement element = DmpFactory.newElementForUpdate(occurrence, getParentContext().getSession());

      ComputationRuleSaveProcedure.executeSaveProcedure(element, newRule);

      return true;
    }
    catch (Exception ex){

      // The generic save-failure message always comes first, followed by a detail: the
      // malformed-predicate user message when one exists, and otherwise the raw exception message.
      exprContext.addErrorMessage(
          ModelingMessages.get_Service_Script_Save_Fail());

      if(ex instanceof MalformedXPathPredicateException)
      {
        UserMessage userMessage = ((MalformedXPathPredicateException)ex).getUserMessage();
        if (userMessage != null)
        {
          exprContext.addErrorMessage(userMessage);
        }
        else
        {
          exprContext.addErrorMessage(UserMessage.createError(ex.getMessage()));
        }
      }
      else
      {
        exprContext.addErrorMessage(UserMessage.createError(ex.getMessage()));
      }

      exprContext.logError("Error saving computation rule.", ex);

      return false;

    }

  }


  /**
   * Leaves rule unchanged when there is no rule id or the record holds no computation rule.
   */
  @Override
  protected void initRule()
  {

    if (ruleId == null)
      return;

    DMAComputationRule currentRule = (DMAComputationRule) currentElement.getRecord().get(
        MetaModel_All._Root_NodeRef._ComputationRule);
    if (currentRule == null)
      return;

    rule = currentRule;
  }

  @Override
  public boolean isComputedRuleContext()
  {
    return true;
  }

  @Override
  public boolean isValidationRuleContext()
  {
    return false;
  }

  public boolean isFieldsSelectorEnabled()
  {
    return true;
  }

  @Override
  public XPsSpec retrievePredicateSpec()
  {

    if (this.currentElement == null)
    {
      return null;
    }

    if (rule == null)
    {
      return null;
    }

    String stringExpression = rule.getPredicate();
    if (stringExpression == null)
    {
      return null;
    }

    try
    {
      // Order matters: XML is recognized first, then a non-conditional string is parsed as a
      // formula or literal, and only conditional expressions need the path types found by
      // getTypes.
      if (XPsHelper.isXMLExpression(stringExpression)) {
        return XPsSpec.deserialize(stringExpression, null);
      }

      boolean isFormulaOrLiteral = !XPsHelper.isConditionalExpression(stringExpression);

      if (isFormulaOrLiteral){
        return XPsSpec.deserialize(stringExpression, XPsSpecContext.getContextForFormulaOrLiteral());
      }

      Map<Path, SchemaTypeName> pathTypes = getTypes(stringExpression);

      return XPsSpec.deserialize(stringExpression, new XPsSpecContext(pathTypes));
    } catch (MalformedXPathPredicateException ex) {
      // A parse failure is logged and yields null, just as a missing element, rule or predicate
      // does.
      VM.log.kernelError("Error loading computation rule for: " + stringExpression, ex);
      return null;
    }

  }

  @Override
  public MessageWithSeverity retrievePredicateMessage()
  {
    return null;
  }

  @Override
  public void resetPredicate()
  {
    // After a reset, the next save creates a new rule with a fresh UUID instead of updating the
    // old one.
    this.predicate = null;
    this.rule = null;
    resetSelectedPredicateSection();
  }

  @Override
  public LabelDescription retrieveDocumentation()
  {
    return null;
  }

  @Override
  public List<Rule> getRules()
  {

    // Returns null rather than an empty list when no rule is stored, and otherwise a one-element
    // list.
    Rule o = (Rule) currentElement.getRecord().get(MetaModel_All._Root_NodeRef._ComputationRule);
    if (o == null)
      return null;

    List<Rule> rules = new ArrayList<Rule>();
    rules.add(o);
    return rules;

  }

  public UserMessage getModifyLastStepUserMessage()
  {
    return ModelingMessages.get_Service_Script_Service_Modify_ComputedValue();
  }

  @Override
  public String getYUIRootPredicateLabel(UIBuilder aUIBuilder)
  {
    return aUIBuilder.getMessageLocalized(
        ModelingMessages.get_Service_CreateScript_ComputationRule_Root_Label());
  }

  @Override
  public boolean isDisplayingField(Path aPath)
  {

    // Every path except the element's own path in its container is displayed, so the field being
    // computed is not offered.
    return ! aPath.equals(elementPathInContainer);

  }

}

package com.valbenia.manager.core.context;

import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.FacetGenericOnEnumeration;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.definition.TypeString;
import com.onwbp.base.schema.definition.Type_boolean;
import com.onwbp.base.schema.instance.SpecificAccess;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.base.text.DisplayPolicyFactory;
import com.onwbp.core.session.SessionContext;
import com.valbenia.i18n.manager.DataMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.extensions.AdaptationTreeOptimizerIterator;
import com.valbenia.service.extensions.AdaptationTreeOptimizerSpec_MutualizeCommons;
import com.valbenia.service.extensions.AdaptationTreeOptimizerSpec_RemoveDuplicates;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This context holds information for tree optimization.
 * 
 */
public final class TreeOptimizationContext implements SpecificAccess
  {
  /** Cleanup duplicate values. */
  public static final String HANDLE_DUPLICATED_VALUES = "handleDuplicatedValues"; //$NON-NLS-1$

  /** Refactor common values. */
  public static final String REFACTOR_COMMON_VALUES = "refactorCommonValues"; //$NON-NLS-1$

  /** Key corresponding to the optimization action to execute. */
  private String optimizationAction = HANDLE_DUPLICATED_VALUES;

  /** Key corresponding to the optimization options to apply. */
  private boolean applyForAllDescendants = false;

  /**
   * Optimization iterator for the selected action, created on first access.
   */
  private AdaptationTreeOptimizerIterator iterator = null;

  private final ManagerContext container;

  public TreeOptimizationContext(ManagerContext aContainer)
    {
    this.container = aContainer;
    }

  /**
   * The action and option values are reached as sub-paths of this context's path in the session
   * context.
   */
  public static final Path _treeOptimizationPath = SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._treeOptimizationContextKey);

  // ACTION PATHS
  public static final AspectKey _optimizationActionKey = AspectKey.forName("optimizationAction"); //$NON-NLS-1$

  public static final Path _optimizationActionPath = _treeOptimizationPath.add(_optimizationActionKey);

  // OPTIONS PATH
  public static final AspectKey _optimizationOptionsKey = AspectKey.forName("optimizationOptions"); //$NON-NLS-1$

  public static final Path _optimizationOptionsPath = _treeOptimizationPath.add(_optimizationOptionsKey);

  /**
   * This declares the schema for this context as two mandatory, non-customizable fields: the
   * action string and the boolean option for descendants.
   */
  public static void osdDefineType(Schema aSchema)
    {
    // The facade is a cursor: each setter below applies to the subtype created most recently.
    TypeFacade facade = aSchema.createTypeFacade(TreeOptimizationContext.class);
    // no customization for action and option
    facade.setIsCustomizable(false);

    // Action path
    facade.createSubType(_optimizationActionKey, new TypeString());
    facade.setLabel(DataMessages.get_DataSet_OptimizeAndRefactor_Action_Label());
    facade.setDescription(DataMessages.get_DataSet_OptimizeAndRefactor_Action_Description());
    facade.setDefaultValue(HANDLE_DUPLICATED_VALUES);
    // This restricts the action to the two constants listed by getFacetForAvailableActions.
    facade.addFacet(getFacetForAvailableActions());
    facade.setIsCustomizable(false);
    facade.setIsOptionalValue(false);
    facade.setCheckNullInput(true);

    // Options path (currently one option)
    facade.createSubType(_optimizationOptionsKey, new Type_boolean());
    facade.setDefaultValue(Boolean.FALSE);
    facade.setLabel(DataMessages.get_DataSet_OptimizeAndRefactor_ApplyToDescendants());
    facade.setIsOptionalValue(false);
    facade.setIsCustomizable(false);
    facade.setCheckNullInput(true);
    }

  /** Create enum for updating actions. */
  public static FacetGenericOnEnumeration getFacetForAvailableActions()
    {
    // This is a fixed enumeration of the two action keys. Setup and per-value checks are empty.
    ConstraintEnumeration<String> enumeration = new ConstraintEnumeration<String>()
      {
      @Override
      public void setup(ConstraintContext aContext)
        {
        // Nothing to do
        }

      @Override
      public List<String> getValues(ValueContext aContext) throws InvalidSchemaException
        {
        List<String> list = new ArrayList<String>();
        list.add(HANDLE_DUPLICATED_VALUES);
        list.add(REFACTOR_COMMON_VALUES);
        return list;
        }

      @Override
      public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException
        {
        return null; // no help for enum
        }

      @Override
      public String displayOccurrence(String aValue, ValueContext aContext, Locale aLocale) throws InvalidSchemaException
        {
        DisplayPolicy policy = DisplayPolicyFactory.getPolicyForLocale(aLocale);
        if (HANDLE_DUPLICATED_VALUES.equals(aValue))
          {
          return policy.formatUserMessage(DataMessages.get_DataSet_OptimizeAndRefactor_Action_HandleDuplicatedValues());
          }
        else if (REFACTOR_COMMON_VALUES.equals(aValue))
          {
          return policy.formatUserMessage(DataMessages.get_DataSet_OptimizeAndRefactor_Action_RefactorAdaptationValues());
          }
        // Any value outside the two keys is shown as an empty label.
        return ""; // $NON-NLS-1$
        }

      @Override
      public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException
        {
        // Nothing to do
        }
      };

    return new FacetGenericOnEnumeration(enumeration);
    }

  @Override
  public Object metaGet(AspectKey key) throws BasicAccessException
    {
    // AspectKeys are compared by identity, so only the key instances declared in this class match.
    if (key == _optimizationActionKey)
      {
      return this.optimizationAction;
      }
    else if (key == _optimizationOptionsKey)
      {
      return this.applyForAllDescendants;
      }
    // Any key other than the two declared here fails instead of being ignored.
    throw BasicAccessException.propertyNotDefined(key, this);
    }

  @Override
  public void metaSet(AspectKey key, Object newValue)
    {
    if (key == _optimizationActionKey)
      {
      // The cast expects a String. A value of another type throws ClassCastException.
      this.optimizationAction = (String) newValue;
      return;
      }
    else if (key == _optimizationOptionsKey)
      {
      // Unboxing a null value here would throw NullPointerException, and the schema declares the
      // field mandatory.
      this.applyForAllDescendants = (Boolean) newValue;
      return;
      }
    throw BasicAccessException.propertyNotDefined(key, this);
    }

  public String getOptimizationAction()
    {
    return this.optimizationAction;
    }
   
  

  public final void execute(ExpressionContext context)
    {
    try
      {
      // If the action is not a known key, getIterator returns null and this call throws
      // NullPointerException. Only OperationException is turned into an error message.
      getIterator().executeCurrent();
      }
    catch (OperationException ex)
      {
      // The error text uses the session locale of the owning manager context.
      context.addErrorMessage(RulesMessages.get__optimizeAndRefactorAdaptations_Error(ex.getMessageForLocale(container.getSession()
              .getLocale())));
      }
    }

  /**
   * Return true if user wants to propagates action to all descendants nodes and records.
   *
   * @return true if user wants to propagates action to all descendants nodes and records.
   */
  public final boolean isApplyForAllDescendants()
    {
    return this.applyForAllDescendants;
    }

  /**
   * Return true if user selected the "HANDLE_DUPLICATED_VALUES" option.
   *
   * @return true if user selected the "HANDLE_DUPLICATED_VALUES" option. 
   */
  public final boolean isHandleDuplicates()
    {
    return HANDLE_DUPLICATED_VALUES.equals(this.optimizationAction);
    }

  /**
   * Return true if user selected the "REFACTOR_COMMON_VALUES" option.
   *
   * @return true if user selected the "REFACTOR_COMMON_VALUES" option. 
   */
  public final boolean isRefactorValues()
    {
    return REFACTOR_COMMON_VALUES.equals(this.optimizationAction);
    }

  /**
   * Return the optimization iterator for the selected action, null if no known action was selected.
   *
   * @return the optimization iterator for the selected action, null if no known action was selected.
   */
  public final AdaptationTreeOptimizerIterator getIterator()
    {
    // The iterator is built once and then cached. Changing the action or the option afterward has
    // no effect on it.
    if (this.iterator == null)
      {
      if (this.isHandleDuplicates())
        {
        final AdaptationTreeOptimizerSpec_RemoveDuplicates spec =
                new AdaptationTreeOptimizerSpec_RemoveDuplicates(this.container.getCurrentInstance(), this.isApplyForAllDescendants());
        this.iterator = spec.createOptimizerIterator(this.container.getSession());
        }
      else if (this.isRefactorValues())
        {
        final AdaptationTreeOptimizerSpec_MutualizeCommons spec =
                new AdaptationTreeOptimizerSpec_MutualizeCommons(this.container.getCurrentInstance(), this.isApplyForAllDescendants());
        this.iterator = spec.createOptimizerIterator(this.container.getSession());
        }
      }
    // This returns null if the action matches neither known key.
    return this.iterator;
    }
  }

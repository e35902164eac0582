package com.valbenia.manager.dma.service.toolbars.associateToolbar;

import com.valbenia.i18n.UserToolbarMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.modeling.context.DataModelToolbarContext;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbAdapterNode;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;

import java.util.List;
import java.util.Locale;

/**
 * The enumeration of location values.
 */
public final class AssociateToolbarLocationEnumeration implements ConstraintEnumeration<String> {

  /**
   * Get list of possible values.
   *
   * @param aContext The current node instance that contains the user input
   *
   * @return The list of values
   * @throws InvalidSchemaException if there was a configuration problem
   */
  @Override
  public List<String> getValues(final ValueContext aContext) throws InvalidSchemaException {

    // The CtbContext parent node
    DataModelToolbarContext toolbarContext = (DataModelToolbarContext)aContext.getValue(Path.PARENT);
    // Assumes the parent value is a DataModelToolbarContext with a selected node; neither is
    // checked for null here.
    CtbAdapterNode selectedNode = toolbarContext.getSelectedNode();

    // The selected toolbar
    CtbBeanToolbar toolbar = selectedNode.getToolbar();
    
    // Get list of locations
    if (toolbar == null) {
    	// With no toolbar on the selected node the enumeration yields no list at all rather than
    	// an empty one.
    	return null;
    }
    // The association locations are removed from this list below, so any caller sharing this list
    // also sees them gone.
    final List<String> locations = toolbar.getLocation();
    
    // No location selected
    if (locations == null) {
    	// A toolbar with no locations likewise returns null, not an empty list.
    	return null;
    }
    
    // Remove not managed locations
    locations.remove(ToolbarLocation.ASSOCIATION_ROW.name());
    // Only the table, row, record and hierarchy locations remain; these are the ones the procedure
    // knows how to set.
    locations.remove(ToolbarLocation.ASSOCIATION_TOP.name());
    
    return locations;
  }

  /**
   * Displays a labels of a value.
   *
   * @param aValue The enumeration value
   * @param context The current node instance that contains the user input
   * @param aLocale The current locale
   *
   * @return The displayed value
   * @throws InvalidSchemaException if there was a configuration problem
   */
  @Override
  public String displayOccurrence(final String aValue,
                                  final ValueContext context,
                                  final Locale aLocale) throws InvalidSchemaException {

    // valueOf throws IllegalArgumentException for a value that is not an enum constant name, and a
    // null value fails too, so the default branch below is reached only by constants without a
    // case.
    final ToolbarLocation location = ToolbarLocation.valueOf(aValue);
    switch (location) {
	    case TABLE_VIEW_TOP:
	    	return UserToolbarMessages.get_Toolbar_Location_TableViewTop().formatMessage(aLocale);
	    case ASSOCIATION_TOP:
	    	return UserToolbarMessages.get_Toolbar_Location_AssociationTop().formatMessage(aLocale);
	    case ASSOCIATION_ROW:
	    	return UserToolbarMessages.get_Toolbar_Location_AssociationRow().formatMessage(aLocale);
	    case HIERARCHICAL_VIEW_TOP:
	    	return UserToolbarMessages.get_Toolbar_Location_HierarchicalViewTop().formatMessage(aLocale);
	    case RECORD_VIEW_TOP:
	    	return UserToolbarMessages.get_Toolbar_Location_RecordViewTop().formatMessage(aLocale);
	    case TABLE_VIEW_ROW:
	    	return UserToolbarMessages.get_Toolbar_Location_TableViewRow().formatMessage(aLocale);
	    default:
	    	return aValue;
	}
  }

  /**
   * Check for a value entered by the user.
   *
   * @param aValue The occurrence to check
   * @param context The context, containing the value.
   *
   * @throws InvalidSchemaException if there was a configuration problem
   */
  @Override
  public void checkOccurrence(final String aValue, final ValueContextForValidation context)
    throws InvalidSchemaException {

  }

  /**
   * Invoked at the first access to the values.
   *
   * @param context The context
   */
  @Override
  public void setup(final ConstraintContext context) {

  }

  /**
   * Returns a user-friendly documentation of this service.
   *
   * @param aLocale The locale for which the documentation has to be provided. Can be <code>null</code>, in which case it is up to the
   *          service to get the wanted locale.
   * @param context The context, giving access to the values
   *
   * @return The documentation help
   * @throws InvalidSchemaException if there was a configuration problem
   */
  @Override
  public String toUserDocumentation(final Locale aLocale, final ValueContext context) throws InvalidSchemaException {

    // No user documentation is provided for this enumeration.
    return null;
  }

}

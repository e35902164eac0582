package com.valbenia.manager.modeling.constraint;

import com.onwbp.adaptation.PrimaryKeySpec;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shared base for the internal and external simple type enumerations: subclasses supply the
 * candidate types, this class filters them and checks primary key suitability.
 */
abstract class DataModelSimpleTypesEnumerationConstraint implements ConstraintEnumeration<String>
{
	/**
	 * Returns the list of available simple types (internal or external) depending the context. 
	 */
	@Override
	public final List<String> getValues(ValueContext aContext) throws InvalidSchemaException
	{
		return getSimpleTypesOnCurrentContext(aContext);
	}
	
	/**
	 * Returns the list of available simple types ids (internal or external) depending the context. 
	 * Restriction about UDA catalog simple types:
	 * if parent is a table (or is under a table), the UDA catalog types are excluded.
	 */
	private final List<String> getSimpleTypesOnCurrentContext(ValueContext aContext)
	{
		// The parent node must hold a DataModelStructureContext; both getValues and
		// checkOccurrence rely on that.
		DataModelStructureContext dataModelContext=(DataModelStructureContext)aContext.getValue(Path.PARENT);

		List<? extends DataModelType> typeList=getSimpleTypes(aContext);
		
		// A null parent entity leaves both table flags false, so no type is filtered out.
		DmpEntity parentEntity=dataModelContext.getParentEntity();

		// Get the parent structure
		boolean isTable=false;
		boolean isUnderTable=false;
		if (parentEntity!=null)
		{
			isTable=parentEntity.isTable();
			// A type at the root has no enclosing element, so only the table flag applies.
			if (parentEntity.isType())
			{
				// Root element: no restriction

			}
			else
			{
				isUnderTable=parentEntity.toElement().isUnderTable();
			}
		}


		
		final List<String> availableSimpleTypes=new ArrayList<String>();
		for (DataModelType simpleType : typeList)
		{
			SchemaTypeName xsTypeName=simpleType.getSchemaTypeName();
			// The UDA catalog type is left out when the parent is a table or lies under one; every
			// other type is offered by id.
			if (SchemaTypeName.OSD_UDA_CATALOG.equals(xsTypeName)
				&& (isTable||isUnderTable))
			{
				// UDA catalog: inconsistent under a table or a table.
			}
			else
			{
				availableSimpleTypes.add(simpleType.getId());
			}
							
		}
		
		return availableSimpleTypes;
	}

	/**
	 * Returns the list of the available simple types depending the context. Implemented in subclasses.
	 * @param aContext The current value context
	 * @return the list of the available simple types depending the context. Implemented in subclasses.
	 */
	protected abstract List<? extends DataModelType> getSimpleTypes(ValueContext aContext);

	/**
	 * Validates only fields marked as primary key, rejecting a chosen simple type the primary key
	 * spec does not support; anything unresolved passes.
	 */
	@Override
	public final void checkOccurrence(String typeId, ValueContextForValidation aContext) throws InvalidSchemaException
	{
		// No type chosen yet: nothing to check.
		if (StringUtils.isEmpty(typeId))
		{
			return;
		}
		// Is it a Field?
		String kindOfElement=(String) aContext.getValue(Path.PARENT.add(DataModelStructureContext._elementKindPath.getLastStep()));
		if ("Field".equals(kindOfElement))
		{
			// OK, we are on a field
		}
		else
		{
			return;
		}

		// Is kind of a pk?
		final Boolean isPk=(Boolean)aContext.getValue(Path.PARENT.add(DataModelStructureContext._primaryKeyPath.getLastStep()));
		if (isPk==null)
		{
			return;
		}
		else if (isPk)
		{
			// Ok it is a PK, perform some controls
		}
		else
		{
			return;
		}

		// Is it using an internal simple Type?
		final Boolean useInternalType=(Boolean)aContext.getValue(Path.PARENT.add(DataModelStructureContext._isUsingInternalSimpleTypePath.getLastStep()));
		// Without the internal/external flag it is unknown which lookup to use, so the check is
		// skipped.
		if (useInternalType==null)
		{
			return;
		}
		
		// Get PK simple type to check:
		final DataModelStructureContext structureContext = (DataModelStructureContext) aContext.getValue(Path.PARENT);
		final DmpModel dataModel = structureContext.getDataModel();
		final DataModelType type;
		// Internal ids resolve among the model's own types, external ones among included schema
		// types.
		if (useInternalType)
		{
			type=dataModel.lookupTypeFromId(typeId);
		}
		else
		{
			// External:
			type=dataModel.lookupExternalType(typeId);
		}
		// An unknown id or a type without schema name cannot be judged and is accepted.
		if (type==null)
		{
			return;
		}
		final SchemaTypeName schemaTypeName = type.getSchemaTypeName();
		if (schemaTypeName==null)
		{
			return;
		}

		// Control supported type:
		if (PrimaryKeySpec.isSupportedType(schemaTypeName))
		{
			// OK
			return;
		}
		else
		{
			// The message is added with the severity it carries by default.
			aContext.addMessage(DMAErrorMessages.get_Dma_CreateElement_PrimaryKey_UnsupportedType());
			return;
		}
		

	}
	
	@Override
	public final void setup(ConstraintContext aContext)
	{
		// No Op
	}

	@Override
	public final String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException
	{
		return null;
	}
}

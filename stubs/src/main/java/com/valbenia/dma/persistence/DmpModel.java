// Stand-in for the host's DmpModel: only the members this module calls.
package com.valbenia.dma.persistence;

import com.valbenia.models.publication.DmvVersion;
import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.schema.definition.SchemaName;
import com.valbenia.dma.datamodelextension.DmeExtensionHolder;
import java.util.List;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.schema.definition.Schema;
import com.valbenia.ui.toolbar.internal.CtbAdapterNode;
import com.valbenia.dma.navigation.DntNode;
import com.valbenia.instance.Repository;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.models.publication.DmvPublication;
import com.valbenia.service.Session;
import com.onwbp.base.schema.definition.SchemaVirtualName;
import com.valbenia.dma.services.createSimpleType.SimpleTypeCreationSpec;
import com.valbenia.dma.services.createComplexType.ComplexTypeCreationSpec;
import com.valbenia.dma.services.convertAnonymousComplexToType.ConvertAnonymousComplexToTypeSpec;
import com.valbenia.dma.services.duplicateEntity.DuplicateEntitySpec;
import com.valbenia.dma.services.createElement.GroupCreationSpec;
import com.valbenia.service.ValidationSpec;
import com.onwbp.adaptation.AdaptationName;
import java.util.Locale;
import com.valbenia.dma.publication.DataModelPublicationSpec;
import com.valbenia.persistence.MdpAdapterToOccurrence;
import com.valbenia.dma.services.createElement.FieldCreationSpec;

public class DmpModel
{
	public DmvVersion getCurrentVersionOrNull()
	{
		return null;
	}

	public Adaptation getAdaptation()
	{
		return null;
	}

	public boolean isSchemaInModuleToPublish()
	{
		return false;
	}

	public SchemaName getTargetXsdSchemaName()
	{
		return null;
	}

	public List getLocationForClasses()
	{
		return null;
	}

	public boolean hasToolbars()
	{
		return false;
	}

	public boolean hasServices()
	{
		return false;
	}

	public boolean hasEntityMappings()
	{
		return false;
	}

	public List<DmeExtensionHolder> getDataModelExtensions()
	{
		return null;
	}

	public void importModel(DataModelImportSpec dataModelImportSpec)
	{
	}

	public String getModuleName()
	{
		return null;
	}

	public String getSchemaPathInModule()
	{
		return null;
	}

	public DmpType lookupTypeFromId(String string)
	{
		return null;
	}

	public DataModelExternalType lookupExternalType(String string)
	{
		return null;
	}

	public List<DmpService> getServices()
	{
		return null;
	}

	public Schema getSchema(boolean flag, SessionImpl sessionImpl)
	{
		return null;
	}

	public List<CtbAdapterNode> getToolBars()
	{
		return null;
	}

	public DntNode getDataModelTree()
	{
		return null;
	}

	public List<DmpType> getComplexTypes()
	{
		return null;
	}

	public List<DmpSchemaIncluded> getIncludedDataModels()
	{
		return null;
	}

	public Repository getRepository()
	{
		return null;
	}

	public List<? extends DataModelType> getSimpleTypes(SessionImpl sessionImpl)
	{
		return null;
	}

	public List<String> getIncludedComplexTypesNames()
	{
		return null;
	}

	public List<? extends DataModelType> getIncludedSimpleTypes()
	{
		return null;
	}

	public DmpType lookupTypeFromName(String string)
	{
		return null;
	}

	public List<String> getIncludedSimpleTypesNames()
	{
		return null;
	}

	public DmvVersion getMdpVersionOfHome(HomeKey homeKey)
	{
		return null;
	}

	public DataModelElement lookupElementFromAbsolutePath(Path path)
	{
		return null;
	}

	public List<DmvPublication> getDataModelPublications()
	{
		return null;
	}

	public DmpElement lookupElementFromId(String string)
	{
		return null;
	}

	public boolean hasIncludedSimpleTypes()
	{
		return false;
	}

	public boolean hasIncludedComplexTypes()
	{
		return false;
	}

	public DmpService lookupService(String string)
	{
		return null;
	}

	public com.onwbp.adaptation.validation.ExtendedValidationSummary getValidationSummary()
	{
		return null;
	}

	public void resetValidationReport()
	{
	}

	public void publishModelInModule(boolean flag, Session session)
	{
	}

	public DmvVersion createVersion(String string, String string2, Session session)
	{
		return null;
	}

	public SchemaVirtualName createVirtualSchemaForLocalExport(Session session)
	{
		return null;
	}

	public DmpType createSimpleType(SimpleTypeCreationSpec simpleTypeCreationSpec, Session session)
	{
		return null;
	}

	public DmpType createComplexType(ComplexTypeCreationSpec complexTypeCreationSpec, Session session)
	{
		return null;
	}

	public DmpType convertAnonymousComplexToType(ConvertAnonymousComplexToTypeSpec convertAnonymousComplexToTypeSpec, Session session)
	{
		return null;
	}

	public boolean deleteType(DmpType dmpType, Session session)
	{
		return false;
	}

	public boolean deleteElement(DmpElement dmpElement, Session session)
	{
		return false;
	}

	public DmpType duplicateType(DuplicateEntitySpec duplicateEntitySpec, Session session)
	{
		return null;
	}

	public DmpElement createGroup(GroupCreationSpec groupCreationSpec, Session session)
	{
		return null;
	}

	public DmpElement duplicateElement(DuplicateEntitySpec duplicateEntitySpec, Session session)
	{
		return null;
	}

	public DataModelValidationReport getValidationReport(ValidationSpec validationSpec, SessionImpl sessionImpl)
	{
		return null;
	}

	public void disablePreviousCurrentVersion(Session session)
	{
	}

	public void setCurrentVersion(DmvVersion dmvVersion, Session session)
	{
	}

	public List<DmpElement> getRoots()
	{
		return null;
	}

	public AdaptationName getDataModelName()
	{
		return null;
	}

	public String getLabelOrName(Locale locale)
	{
		return null;
	}

	public DmvPublication publishAsNewPublication(DataModelPublicationSpec dataModelPublicationSpec, SessionImpl sessionImpl)
	{
		return null;
	}

	public DmvPublication publishAndUpdatePublication(DataModelPublicationSpec dataModelPublicationSpec, SessionImpl sessionImpl)
	{
		return null;
	}

	public MdpAdapterToOccurrence mdpAdapter()
	{
		return null;
	}

	public List<DmvVersion> getDataModelVersions()
	{
		return null;
	}

	public SchemaVirtualName generateTmpModel(boolean flag, boolean flag2, SchemaName schemaName, SessionImpl sessionImpl)
	{
		return null;
	}

	public String getModulePath()
	{
		return null;
	}

	public DmpElement createField(FieldCreationSpec fieldCreationSpec, SessionImpl sessionImpl)
	{
		return null;
	}
}

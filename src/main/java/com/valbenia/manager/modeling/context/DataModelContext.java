/*
 * Holds the session state of the data modeling section of the manager. It owns five sub-contexts,
 * each created once with this object as owner. They are reachable through getters and through
 * metaGet, which maps aspect keys to them read-only; osdDefineType declares them as subtypes. It
 * reads the current dataset from the parent ManagerContext and builds a DmpModel from it only when
 * that dataset uses a DMA schema. A DataModelWatchdog for the watched model is created lazily,
 * kept across calls, replaced when a different dataset is registered, and cleared by resetContext.
 */
package com.valbenia.manager.modeling.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.instance.SpecificAccess;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.text.bean.LabelDescriptionForLocale;
import com.onwbp.boot.VM;
import com.onwbp.core.session.SessionContext;
import com.onwbp.core.ui.AbstractDataModelContext;
import com.valbenia.dma.navigation.DataModelNavigationTree;
import com.valbenia.dma.navigation.DataModelNavigationTreeBuilder;
import com.valbenia.dma.navigation.DntRoot;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.schema.DMADataModel;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.core.ajax.tree.AjaxTreeNames;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.modeling.extensions.DataModelExtensionContextThreadLocalHelper;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.ui.focus.FunctionalCategory;

import java.io.File;
import java.util.Iterator;
import java.util.Locale;

public final class DataModelContext extends AbstractDataModelContext implements SpecificAccess {

	private final ManagerContext parentContext;
	
	/**
	 * Location of this context under the session context path, built from the key ManagerContext
	 * uses for it.
	 */
	public static final Path _dataModelPath = SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._dataModelContextKey);
	
	private final DataModelPublicationContext dataModelPublicationContext = new DataModelPublicationContext(this);
	public static final AspectKey _dataModelPublicationContextKey = AspectKey.forName("dataModelPublicationContext");
	
	private final DataModelVersionImportExportContext dataModelVersionImportExportContext = new DataModelVersionImportExportContext(this);
	public static final AspectKey _dataModelVersionImportExportContextKey = AspectKey.forName("dataModelVersionImportExportContext");
	
	private final DataModelImportExportXSDContext dataModelImportExportXSDContext = new DataModelImportExportXSDContext(this);
	/**
	 * The aspect name here is "dataModelImportExportContext", not the field name, so anything
	 * resolving this key by name must use that string.
	 */
	public static final AspectKey _dataModelImportExportXSDContextKey= AspectKey.forName("dataModelImportExportContext");

	private final DataModelStructureContext dataModelStructureContext = new DataModelStructureContext(this);
	public static final AspectKey _dataModelStructureContextKey= AspectKey.forName("dataModelStructureContext");
	
	private final DataModelToolbarContext dataModelToolbarContext = new DataModelToolbarContext(this);
	public static final AspectKey _dataModelToolbarContextKey= AspectKey.forName("dataModelToolbarContext");

	/**
	 * Construct the data model context.
	 * 
	 * @param managerContext
	 *            Parent manager context.
	 */
	public DataModelContext(final ManagerContext managerContext) {
		parentContext = managerContext;
	}

	/**
	 * Each sub-context first defines its own type in the schema, then is attached under its key,
	 * and setIsCustomizable(false) is applied after every attach. A new sub-context needs its own
	 * key, a createSubType call here, and branches in metaGet and metaSet.
	 */
	public static void osdDefineType(final Schema aSchema) {
		final TypeFacade facade = aSchema.createTypeFacade(DataModelContext.class);
		DataModelStructureContext.osdDefineType(facade.getSchema());
		facade.createSubType(_dataModelStructureContextKey, DataModelStructureContext.class);
		facade.setIsCustomizable(false);
		DataModelPublicationContext.osdDefineType(facade.getSchema());
		facade.createSubType(_dataModelPublicationContextKey, DataModelPublicationContext.class);
		facade.setIsCustomizable(false);
		DataModelVersionImportExportContext.osdDefineType(facade.getSchema());
		facade.createSubType(_dataModelVersionImportExportContextKey, DataModelVersionImportExportContext.class);
		facade.setIsCustomizable(false);
		DataModelImportExportXSDContext.osdDefineType(facade.getSchema());
		facade.createSubType(_dataModelImportExportXSDContextKey, DataModelImportExportXSDContext.class);
		facade.setIsCustomizable(false);
		DataModelToolbarContext.osdDefineType(facade.getSchema());
		facade.createSubType(_dataModelToolbarContextKey, DataModelToolbarContext.class);
		facade.setIsCustomizable(false);
	}


	/**
	 * Keys are compared by reference, so only the constant instances declared in this class match.
	 * Any other key raises propertyNotDefined.
	 */
	@Override
	public Object metaGet(final AspectKey key) throws BasicAccessException {
		if (key == _dataModelPublicationContextKey) {
			return dataModelPublicationContext;
		} else if (key == _dataModelVersionImportExportContextKey) {
			return dataModelVersionImportExportContext;
		} else if (key == _dataModelImportExportXSDContextKey) {
			return dataModelImportExportXSDContext;
		} else if (key == _dataModelStructureContextKey) {
			return dataModelStructureContext;
		} else if (key == _dataModelToolbarContextKey) {
			return dataModelToolbarContext;
		} else {
			throw BasicAccessException.propertyNotDefined(key, this);
		}
	}

	/**
	 * All five known keys are read-only and throw propertyNotWritable. Unlike metaGet, an unknown
	 * key falls through with no exception and no effect.
	 */
	@Override
	public void metaSet(final AspectKey key, final Object newValue) throws BasicAccessException {
		if (key == _dataModelPublicationContextKey) {
			throw BasicAccessException.propertyNotWritable(key, this);
		} else if (key == _dataModelVersionImportExportContextKey) {
			throw BasicAccessException.propertyNotWritable(key, this);
		} else if (key == _dataModelImportExportXSDContextKey) {
			throw BasicAccessException.propertyNotWritable(key, this);
		} else if (key == _dataModelStructureContextKey) {
			throw BasicAccessException.propertyNotWritable(key, this);
		} else if (key == _dataModelToolbarContextKey) {
			throw BasicAccessException.propertyNotWritable(key, this);
		}
	}

	public DataModelPublicationContext getDataModelPublicationContext() {
		return dataModelPublicationContext;
	}

	public DataModelVersionImportExportContext getDataModelVersionImportExportContext() {
		return dataModelVersionImportExportContext;
	}
	
	public DataModelImportExportXSDContext getDataModelImportExportContext() {
		return dataModelImportExportXSDContext;
	}

	/**
	 * Resets four sub-contexts and leaves the toolbar context as it is. It removes the data model
	 * tree from the parent's Ajax tree register and drops the watchdog, so the next
	 * getSchemaForMinimalUse rebuilds it from whatever dataset is current then.
	 */
	public void resetContext() {
		dataModelPublicationContext.resetContext();
		dataModelVersionImportExportContext.resetContext();
		dataModelImportExportXSDContext.reset();
		dataModelStructureContext.reset();
		parentContext.getAjaxTreeRegister().unregisterTree(AjaxTreeNames.DATAMODEL_TREE_NAME);
		dataModelWatchDog = null;
	}

	public ManagerContext getManagerContext() {
		return parentContext;
	}


	@Override
	public DataModelToolbarContext getDataModelToolbarContext() {
		return dataModelToolbarContext;
	}


	/**
	 * Precondition: the modeling functional category must be selected, otherwise
	 * IllegalStateException. Returns null for a dataset without a DMA schema. Otherwise it asks
	 * DmpFactory for a read model on every call, with no caching.
	 */
	public DmpModel getDataModel() {
		if(parentContext.getSelectedFunctionalCategory() != FunctionalCategory.getModelingDMA()){
			throw new IllegalStateException("Should not be called outside of data modeling section.");
		}
		
		final Adaptation dataSet = parentContext.getCurrentInstance();
		
		if(!RepositoryConstants.isDMASchema((SchemaName) dataSet.getSchemaLocation())){
			return null;
		}
		
		return DmpFactory.newModelForRead(dataSet);
	}

	@Override
	public DataModelStructureContext getDataModelStructureContext() {
		return dataModelStructureContext;
	}
	
	/**
	 * getDataModel is evaluated twice, once for the builder and once for
	 * createDataModelNavigationTree, and each call checks the category precondition. The result is
	 * cast to DntRoot before being wrapped.
	 */
	public DataModelNavigationTree getDataModelNavigationTree() {
		final DataModelNavigationTreeBuilder dmaBuilder = new DataModelNavigationTreeBuilder(getDataModel());
		final DntRoot root = (DntRoot) dmaBuilder.createDataModelNavigationTree(getDataModel(), parentContext.getSession());
		return new DataModelNavigationTree(root);
	}

	/**
	 * An OperationException from locating the archives directory is rethrown unchecked. Returns
	 * true as soon as the directory holds at least one entry of any kind.
	 */
	public boolean hasExistingDataModelsArchiveFiles() {
		File archiveDir = null;
		try {
			archiveDir = VM.resourceLocator.getArchivesDirectory(true);
		} catch (OperationException ex) {
			throw new RuntimeException(ex);
		}
		return (archiveDir.listFiles().length > 0);
	}	
	
	/**
	 * Builds a new LabelDescription for a copied item, locale by locale. Each non-null label gets
	 * the copy prefix for that locale in front, e.g. "Customer" becomes the prefix followed by
	 * "Customer"; null labels stay null and descriptions are carried over unchanged. A null input
	 * yields null.
	 */
	protected LabelDescription prepareDocumentationToCopy(LabelDescription aDocumentation){
		if(aDocumentation==null){
			return null;
		}
		LabelDescription newDoc = new LabelDescription();
		Iterator<LabelDescriptionForLocale> iter =  aDocumentation.getLocalizedDocumentations().iterator();
		while(iter.hasNext()){
			LabelDescriptionForLocale sourceDocForLocale=iter.next();
			Locale locale = sourceDocForLocale.getLocale();
			String label = sourceDocForLocale.getLabel();
			if(label != null)
				label = CommonMessages.get_Copy_Prefix_Label().formatMessage(locale) + label;
			newDoc.setLocalizedDocumentations(locale, label, sourceDocForLocale.getDescription());
		}
		return newDoc;
	}
	
	/**
	 * Null until getSchemaForMinimalUse or registerDataModelInCurrentContext creates it, and set
	 * back to null by resetContext.
	 */
	private DataModelWatchdog dataModelWatchDog;
	
	/**
	 * Once a watchdog exists, its schema is returned without checking whether the current dataset
	 * has changed since. Without one, a watchdog is created only for a DMA-schema dataset; any
	 * other dataset returns null and leaves the field null. Unlike getDataModel, no functional
	 * category check is made.
	 */
	public Schema getSchemaForMinimalUse(){
		if(dataModelWatchDog!=null)
			return dataModelWatchDog.getSchemaForMinimalUse();
		
		final Adaptation currentDataset = parentContext.getCurrentInstance();
		if(!RepositoryConstants.isDMASchema((SchemaName) currentDataset.getSchemaLocation())){
			return null;
		}
		
		final DmpModel model = DmpFactory.newModelForRead(currentDataset);
		dataModelWatchDog = new DataModelWatchdog(model,this);
		return dataModelWatchDog.getSchemaForMinimalUse();
	}
	
	/**
	 * A no-op until a watchdog exists. It then re-registers the watched model by its dataset
	 * reference, so the lookups and checks of registerDataModelInCurrentContext all apply again.
	 */
	@Override
	public void registerCurrentDataModelInCurrentContext() {
		if(dataModelWatchDog==null)
			return;
		
		final DmpModel dataModel = dataModelWatchDog.getDataModel();
		if(dataModel == null)
			return;
		registerDataModelInCurrentContext(dataModel.getAdaptation().getDatasetReference());
	}
	
	/**
	 * Returns with no effect when there is no current home, the reference is not found there, or
	 * the dataset lacks a DMA schema. The watchdog is replaced only when the dataset differs from
	 * the one already watched, so repeated calls for the same dataset keep it.
	 */
	@Override
	public void registerDataModelInCurrentContext(final AdaptationReference aDatamodelRef){
		
		final AdaptationHome currentHome = parentContext.getCurrentHome();
		if(currentHome==null)
			return;
		
		final Adaptation dataset = currentHome.findAdaptationOrNull(aDatamodelRef);
		if(dataset==null)
			return;
		
		if(!RepositoryConstants.isDMASchema((SchemaName) dataset.getSchemaLocation())){
			return;
		}
		
		final DmpModel model = DmpFactory.newModelForRead(dataset);
		if(dataModelWatchDog!=null){
			if(!dataset.equalsToAdaptation(dataModelWatchDog.getDataModel().getAdaptation())){
				// An other model was open -> reset for the new one.
				dataModelWatchDog = new DataModelWatchdog(model,this);
			}
		}else{
			dataModelWatchDog = new DataModelWatchdog(model,this);
		}
		
		// Schema for minimal use of the watched model
		Schema schemaForMinimalUse = dataModelWatchDog.getSchemaForMinimalUse();
		// With a null schema, nothing is registered in the thread context, yet the watchdog above
		// has still been set.
		if(schemaForMinimalUse != null){
			// Register the model in the current thread context
			DataModelExtensionContextThreadLocalHelper.registerDataModel(new DMADataModel(schemaForMinimalUse,dataset.getDatasetReference()));
		}
		
	}

}

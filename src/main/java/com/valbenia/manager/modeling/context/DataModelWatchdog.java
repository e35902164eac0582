/*
 * Caches the schema of a data model and decides when it must be rebuilt. getSchemaForMinimalUse
 * asks isObsolete and calls refresh when any watched part has changed. refresh reloads the schema
 * and rebuilds watchdogs for the model dataset, each included schema and each extension dataset. A
 * dataset counts as changed when it has a severe error, when its last modification time differs,
 * or when a table's view count differs from the recorded one. The watchdog maps are also compared
 * by size with the current lists, so adding or removing an inclusion or an extension forces a
 * refresh.
 */
package com.valbenia.manager.modeling.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.base.schema.definition.SchemaNameBridge;
import com.onwbp.base.schema.definition.SchemaWatchdog;
import com.onwbp.base.schema.definition.TNodeRootForInstance;
import com.onwbp.base.schema.definition.TNodeRootForOccurrence;
import com.valbenia.cce.cache.table.AdaptationTableBridge;
import com.valbenia.dma.datamodelextension.DmeExtensionHolder;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpSchemaIncluded;
import com.valbenia.instance.Repository;
import com.valbenia.modeling.extensions.DataModelExtensionKey;
import com.valbenia.schema.Path;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Helper class to manage the schema reference of the data model.</p>
 */
final class DataModelWatchdog
{
  private final DmpModel dataModel;
  private final DataModelContext context;
  /**
   * Null until the first refresh, which makes the first isObsolete call return true.
   */
  private Schema schema;

  private final DatasetWatchDog datamodelAdaptationWatchdog;
  /**
   * Holds entries only for included schemas whose name is non-null.
   */
  private final Map<SchemaName, SchemaWatchdog> includedDataModelsWatchDogs = new HashMap<SchemaName, SchemaWatchdog>();
  /**
   * Holds entries only for extensions whose dataset is non-null.
   */
  private final Map<DataModelExtensionKey, DatasetWatchDog> extensions = new HashMap<DataModelExtensionKey, DatasetWatchDog>();

  DataModelWatchdog(DmpModel aDataModel, DataModelContext aContext)
  {
    this.dataModel = aDataModel;
    this.context = aContext;
    // Created at once, so it records the model dataset's state as of construction.
    datamodelAdaptationWatchdog  = new DatasetWatchDog(dataModel.getAdaptation());
  }

  private boolean isObsolete()
  {
    if (schema == null)
    {
      return true;
    }

    if (datamodelAdaptationWatchdog.isObsolete())
    {
      return true;
    }

    List<DmpSchemaIncluded> includedDataModels = dataModel.getIncludedDataModels();
    // Example: a model watched with two included schemas that now has three gives 2 != 3 and
    // triggers a refresh before any per-entry check.
    if (includedDataModelsWatchDogs.size() != includedDataModels.size())
    {
      return true;
    }

    for (DmpSchemaIncluded includedSchema : includedDataModels)
    {
      if (isIncludedSchemaObsolete(includedSchema))
      {
        return true;
      }
    }

    // The local list shadows the field, so this.extensions below refers to the watchdog map.
    List<DmeExtensionHolder> extensions = dataModel.getDataModelExtensions();
    if (this.extensions.size() != extensions.size())
    {
      return true;
    }

    for (DmeExtensionHolder extension : extensions)
    {
      if (isExtensionObsolete(extension))
      {
        return true;
      }
    }

    return false;
  }

  /**
   * An extension counts as changed when it has no dataset, has a severe error, has no watchdog
   * yet, or its watchdog reports a change.
   */
  private boolean isExtensionObsolete(DmeExtensionHolder anExtension)
  {
    Adaptation extensionDataset = anExtension.getDataset();
    if (extensionDataset == null)
    {
      return true;
    }

    if (extensionDataset.hasSevereError())
    {
      return true;
    }

    DatasetWatchDog extensionWatchdog = extensions.get(anExtension.getKey());
    if (extensionWatchdog == null)
    {
      return true;
    }

    return extensionWatchdog.isObsolete();
  }

  private boolean isIncludedSchemaObsolete(DmpSchemaIncluded anIncludedSchema)
  {
    SchemaName schemaName = anIncludedSchema.getSchemaName();
    if (schemaName == null)
    {
      return true;
    }

    SchemaWatchdog schemaWatchdog = includedDataModelsWatchDogs.get(schemaName);
    if (schemaWatchdog == null)
    {
      return true;
    }

    // Defers to the framework's schema watchdog for the included schema.
    return schemaWatchdog.isSchemaObsolete();
  }

  /**
   * Both maps are cleared before they are rebuilt, so keys of removed inclusions or extensions do
   * not survive a refresh.
   */
  private void refresh()
  {
    this.schema = this.dataModel.getSchema(false, context.getManagerContext().getSession());
    // Re-records the model dataset's modification time and table view counts.
    datamodelAdaptationWatchdog.refresh();

    includedDataModelsWatchDogs.clear();

    List<DmpSchemaIncluded> includedDataModels = dataModel.getIncludedDataModels();
    Repository repository = dataModel.getRepository();
    for (DmpSchemaIncluded dmpSchemaIncluded : includedDataModels)
    {
      SchemaName schemaName = dmpSchemaIncluded.getSchemaName();
      if (schemaName == null)
      {
        continue;
      }
      // The watchdog is obtained per schema name within the model's repository.
      SchemaWatchdog watchDog = SchemaNameBridge.getWatchDog(schemaName, repository);
      this.includedDataModelsWatchDogs.put(schemaName, watchDog);
    }

    extensions.clear();
    List<DmeExtensionHolder> extensions = dataModel.getDataModelExtensions();
    for (DmeExtensionHolder extension : extensions)
    {
      DataModelExtensionKey key = extension.getKey();
      Adaptation extensionDataset = extension.getDataset();
      if (extensionDataset == null)
      {
        continue;
      }
      this.extensions.put(key, new DatasetWatchDog(extensionDataset));
    }
  }

  protected Schema getSchemaForMinimalUse()
  {
    if (isObsolete())
    {
      refresh();
    }

    return schema;
  }

  protected DmpModel getDataModel()
  {
    return dataModel;
  }

  /**
   * Snapshot of a dataset's last modification time and of the view count of each of its tables.
   */
  final class DatasetWatchDog
  {
    private final Adaptation dataset;
    /**
     * Entries are overwritten per table path on refresh and never removed.
     */
    private final Map<Path, Integer> tablesViewCount = new HashMap<Path, Integer>();
    public Date timeOfLastModification;

    DatasetWatchDog(Adaptation aDataset)
    {
      this.dataset = aDataset;
      refresh();
    }

    protected final boolean isObsolete()
    {
      if (dataset.hasSevereError())
      {
        return true;
      }

      // Any difference from the recorded time, in either direction, counts as a change.
      if (!dataset.getTimeOfLastModification().equals(timeOfLastModification))
      {
        return true;
      }

      // The cast requires the dataset's schema node to be an instance root.
      TNodeRootForInstance root = (TNodeRootForInstance)dataset.getSchemaNode();
      List<TNodeRootForOccurrence> tableRoots = root.getTableRoots();
      for (TNodeRootForOccurrence tableNode : tableRoots)
      {
        Path tablePath = tableNode.getPathInSchema();
        Integer viewCount = tablesViewCount.get(tablePath);
        // A table with no recorded count, such as one added since the last refresh or one skipped
        // because of a severe error, counts as a change.
        if (viewCount == null)
        {
          return true;
        }

        AdaptationTable table = dataset.getTable(tablePath);
        int newCount = AdaptationTableBridge.getViewCount(table);
        if (newCount != viewCount.intValue())
        {
          return true;
        }
      }

      return false;
    }

    protected final void refresh()
    {
      // The time is recorded even for a dataset with a severe error, and the table counts are then
      // skipped, so isObsolete keeps reporting true.
      timeOfLastModification = dataset.getTimeOfLastModification();
      if (dataset.hasSevereError())
      {
        return;
      }

      TNodeRootForInstance root = (TNodeRootForInstance)dataset.getSchemaNode();
      List<TNodeRootForOccurrence> tableRoots = root.getTableRoots();
      for (TNodeRootForOccurrence tableNode : tableRoots)
      {
        Path tablePath = tableNode.getPathInSchema();
        AdaptationTable table = dataset.getTable(tablePath);
        int viewCount = AdaptationTableBridge.getViewCount(table);
        tablesViewCount.put(tablePath, viewCount);
      }
    }
  }
}

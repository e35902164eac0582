/*
 * Collects pending changes to the objects of a user service instance and applies them in one pass.
 * Each register method checks its key and argument, then maps the key to a builder for a bean, an
 * existing record or data set, a new record or a duplicated record. Unregistering maps the key to
 * null instead. build removes from the instance every object whose key is pending, builds the
 * non-null entries and stores their paths, then records the watched current record key. Only one
 * current record can be registered here until it is unregistered.
 */
package com.valbenia.manager.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.validation.ValidationContextBridge;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.schema.dynamic.internal.BeanDefinitionImpl;
import com.valbenia.schema.dynamic.internal.DynamicSchemaDefinition;
import com.valbenia.ui.dynamictyping.TypedExtensionsHelper;
import com.valbenia.ui.dynamictyping.TypedExtensionsRegistryBridge;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.internal.UserServiceObjectContextBuilderInternal;

import java.util.HashMap;
import java.util.Map;

final class UserServiceObjectContextBuilderImpl
        implements
        UserServiceObjectContextBuilder,
        UserServiceObjectContextBuilderInternal {

    private final UserServiceInstanceImpl<?> userServiceInstance;
    /**
     * Pending changes by key: a builder that creates the object, or null to only remove it. A
     * later call for the same key replaces the earlier entry.
     */
    private final Map<ObjectKey, UserServiceObjectBuilderImpl> objects =
        new HashMap<ObjectKey, UserServiceObjectBuilderImpl>();
    private final UIBuilder builder;
    /**
     * Key of the record registered as current. While it is non-null, a second current registration
     * throws, and build copies it to the instance.
     */
    private ObjectKey currentRecordKey;

    UserServiceObjectContextBuilderImpl(
            UIBuilder aBuilder,
            UserServiceInstanceImpl<?> aUserServiceInstance) {
        this.builder = aBuilder;
        this.userServiceInstance = aUserServiceInstance;
    }

    public BeanDefinition createBeanDefinition() {
        return new BeanDefinitionImpl();
    }

    public BeanDefinition createBeanDefinition(Class<?> aClassToInstantiate) {
        return new BeanDefinitionImpl((Class<Object>) aClassToInstantiate);
    }

    public void registerBean(ObjectKey anObjectKey, BeanDefinition aBeanDefinition) {
        registerBean(anObjectKey, aBeanDefinition, null);
    }

    public void registerBean(
            ObjectKey anObjectKey,
            BeanDefinition aBeanDefinition,
            Object anObject) {
        checkObjectKey(anObjectKey);
        if (aBeanDefinition == null) {
            throw new IllegalArgumentException("Bean definition cannot be null");
        }

        // The definition is cast to DynamicSchemaDefinition, so other BeanDefinition
        // implementations fail with ClassCastException. anObject may be null, which is what the
        // two-argument overload passes.
        objects.put(
            anObjectKey,
            new UserServiceDynamicSchemaObjectBuilderImpl(
                    (DynamicSchemaDefinition) aBeanDefinition,
                    anObject));
    }

    public void registerRecordOrDataSet(ObjectKey anObjectKey, Adaptation aRecordOrDataSet) {
        registerRecordOrDataSet(anObjectKey, aRecordOrDataSet, false);
    }

    public void registerCurrentRecord(ObjectKey anObjectKey, Adaptation aCurrentRecord) {
        registerRecordOrDataSet(anObjectKey, aCurrentRecord, true);
    }

    public void registerRecordOrDataSet(
                    ObjectKey anObjectKey,
                    Adaptation aRecordOrDataSet,
                    boolean isCurrentRecord) {
        checkObjectKey(anObjectKey);
        if (aRecordOrDataSet == null) {
            throw new IllegalArgumentException("Record or dataset cannot be null");
        }

        // A current record must be a record, not a schema instance, and no other current record
        // may be registered yet. The UI must have a table context, and a selected record, if there
        // is one, must equal this one. When no record is selected, any record passes.
        if (isCurrentRecord) {

            if (aRecordOrDataSet.isSchemaInstance()) {
                throw new IllegalArgumentException("Only records should be watched");
            }

            if (currentRecordKey != null) {
                throw new IllegalStateException("A record is already being watched");
            }

            ManagerContext managerContext = ManagerContext.getManagerContext(builder);
            TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
            if (tableManagerContext == null) {
                throw new IllegalStateException(
                    "Only a record of the current table may be watched");
            }
            Adaptation selectedRecord = managerContext.getSelectedRecordAdaptation();
            if (selectedRecord != null && !selectedRecord.equals(aRecordOrDataSet)) {
                throw new IllegalStateException("Only the current record may be watched");
            }

            currentRecordKey = anObjectKey;
        }

        // Current or not, the adaptation gets the same builder; only currentRecordKey marks it as
        // watched.
        objects.put(anObjectKey, new UserServiceAdaptationObjectBuilderImpl(aRecordOrDataSet));
    }

    public void registerNewRecord(ObjectKey anObjectKey, AdaptationTable aTable) {
        registerNewRecord(anObjectKey, aTable, false);
    }

    public void registerNewCurrentRecord(ObjectKey anObjectKey, AdaptationTable aCurrentTable) {
        registerNewRecord(anObjectKey, aCurrentTable, true);
    }

    public void registerNewRecord(
                    ObjectKey anObjectKey,
                    AdaptationTable aTable,
                    boolean isCurrentRecord) {
        checkObjectKey(anObjectKey);
        if (aTable == null) {
            throw new IllegalArgumentException("Table cannot cannot be null");
        }

        if (isCurrentRecord) {

            if (currentRecordKey != null) {
                throw new IllegalStateException("A record is already being watched");
            }

            ManagerContext managerContext = ManagerContext.getManagerContext(builder);
            TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
            if (tableManagerContext == null) {
                throw new IllegalStateException(
                    "Only a record of the current table may be watched");
            }

            // A new current record needs a table context with no selected record, so it is refused
            // when the service was opened on a record.
            Adaptation selectedRecord = managerContext.getSelectedRecordAdaptation();
            if (selectedRecord != null) {
                throw new IllegalStateException(
                    "A new current record can be selected on a service on table only");
            }

            currentRecordKey = anObjectKey;
        }

        objects.put(anObjectKey, new UserServiceNewRecordObjectBuilderImpl(aTable));
    }

    public void registerNewDuplicatedRecord(ObjectKey anObjectKey, Adaptation aRecord) {
        checkObjectKey(anObjectKey);
        if (aRecord == null) {
            throw new IllegalArgumentException("Record cannot be null");
        }
        // Only table occurrences are accepted, so a data set throws here.
        if (!aRecord.isTableOccurrence()) {
            throw new IllegalArgumentException("Adaptation is not a record");
        }

        objects.put(anObjectKey, new UserServiceNewDuplicatedRecordObjectBuilderImpl(aRecord));
    }

    /**
     * Stores null rather than removing the entry, so build still deletes the object the instance
     * holds for this key. Clearing currentRecordKey lets another current record be registered.
     */
    public void unregisterObject(ObjectKey anObjectKey) {
        checkObjectKey(anObjectKey);

        objects.put(anObjectKey, null);
        if (anObjectKey.equals(currentRecordKey)) {
            currentRecordKey = null;
        }
    }

    /**
     * Drops every pending registration, then marks each key the instance already knows for
     * removal, so build deletes them all and adds only what is registered after this call.
     */
    public void unregisterAllObjects() {
        objects.clear();
        currentRecordKey = null;
        for (ObjectKey objectKey : userServiceInstance.getAllObjectKeys()) {
            objects.put(objectKey, null);
        }
    }

    /**
     * Runs in two passes so that every old object is gone before any key is stored again. First,
     * each pending key, whether null or not, has its old object unregistered from the UI state and
     * removed, and the instance's current key is cleared if it was one of them. Then each non-null
     * builder creates a path that is stored. Example: after unregisterObject(a) and
     * registerBean(b, ...), the old a and b are removed and only b is rebuilt.
     */
    void build(ModuleName aServiceModuleName) {

        ObjectKey previousCurrentObjectKey = userServiceInstance.getCurrentRecordKey();
        for (Map.Entry<ObjectKey, UserServiceObjectBuilderImpl> entry : objects.entrySet()) {
            ObjectKey objectKey = entry.getKey();
            Path objectPath = userServiceInstance.getObjectPath(objectKey);
            // A key with no object in the instance has nothing to remove.
            if (objectPath == null) {

                // nothing to do
                continue;
            }
            unregister(objectPath.getFirstStep());
            userServiceInstance.removeObject(objectKey);

            if (objectKey.equals(previousCurrentObjectKey)) {
                userServiceInstance.setCurrentRecordKey(null);
            }
        }

        for (Map.Entry<ObjectKey, UserServiceObjectBuilderImpl> entry : objects.entrySet()) {
            if (entry.getValue() == null) {

                // nothing to do
                continue;
            }
            Path objectPath = entry.getValue().build(builder, aServiceModuleName, entry.getKey());
            userServiceInstance.putObject(entry.getKey(), objectPath);
        }

        // Set only when non-null, so the instance keeps its existing current key unless the first
        // pass cleared it.
        if (currentRecordKey != null) {
            userServiceInstance.setCurrentRecordKey(currentRecordKey);
        }
    }

    /**
     * Releases the UI state held under an object's first step: the typed extension entry or the
     * content holder, depending on the kind of step, and in every case the value wrapper in the
     * validation context. The step is cast to AspectKey without a check.
     */
    private void unregister(Step anObjectFirstStep) {
        if (TypedExtensionsHelper.isExtensionKey(anObjectFirstStep)) {
            TypedExtensionsRegistryBridge.unregisterEntry(
                TypedExtensionsHelper.extractKeyFromExtensionStep(anObjectFirstStep),
                builder);
        } else if (_PathServices.isCfNodeForKey(anObjectFirstStep)) {
            builder.getManagerContext()
                   .getContentHolderRegistry()
                   .removeContentHolder(_PathServices.getCfNodeIdFor(anObjectFirstStep));
        }

        ValidationContextBridge.removeValueWrapper(
            builder.getValidationContext(),
            (AspectKey) anObjectFirstStep);
    }

    /**
     * Shared null check run first by each register and unregister method in this class.
     */
    static void checkObjectKey(ObjectKey anObjectKey) {
        if (anObjectKey == null) {
            throw new IllegalArgumentException("Object key cannot cannot be null");
        }
    }

}
